package org.zendeto.bsapp.ui.module.resource.view;

/**
 * @describe 搜索结果的view
 */
public interface ISearchResView extends IBosumCircleView {


}
