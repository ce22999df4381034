/*
 * Contract for a per-layout binder: fill one row from a field item, given the owning adapter, the
 * row position, the full item list and the change listener.
 */
package org.zendeto.bsapp.ui.adapter.common;

import java.util.List;

import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.DynamicFieldItem;

/**
 * @desc 接口，便于绑定数据
 */

public interface IDynamicAdapter {

    void bindsHolder(DynamicFieldAdapter applyDynamicAdapter, RevBaseHolder holder, DynamicFieldItem applyItem,
                     int position, List<DynamicFieldItem> allList,
                     DynamicFieldAdapter.OnItemDataChangeListener onItemDataChangeListener);
}
