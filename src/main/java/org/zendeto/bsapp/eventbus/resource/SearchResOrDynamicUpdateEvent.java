/*
 * Same shape as the user search event, but its list holds MySupplyEntity items. The four fields
 * move through plain setters and getters with no copying or checks, so the flag, type, text and
 * list arrive exactly as the sender set them.
 */
package org.zendeto.bsapp.eventbus.resource;

import java.util.List;

import org.zendeto.bsapp.entity.resource.MySupplyEntity;

/**
 * 搜索界面资源/达人  列表是否为空
 *
 */

public class SearchResOrDynamicUpdateEvent {
    private boolean isChange;   //true:数据不为空   false:数据为空
    private String searchType; //搜索类型
    private String textChange; //内容改变
    /**
     * Kept as the caller's own list, not a copy, and null until setList is called.
     */
    private List<MySupplyEntity> list;

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getTextChange() {
        return textChange;
    }

    public void setTextChange(String textChange) {
        this.textChange = textChange;
    }

    public List<MySupplyEntity> getList() {
        return list;
    }

    public void setList(List<MySupplyEntity> list) {
        this.list = list;
    }

}
