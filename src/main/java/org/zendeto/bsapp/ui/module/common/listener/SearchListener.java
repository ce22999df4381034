package org.zendeto.bsapp.ui.module.common.listener;

public interface SearchListener {
	public void  onSearch(String content);
}
