/*
 * Plain data holders for the discover page: a titled group and the entries listed under it.
 */
package org.zendeto.bsapp.ui.adapter.item;

import java.util.List;

/**
 * 发现页的一个分组：标题和分组下的入口
 */
public class DiscoverTabItem {

    private String title;
    /**
     * Null until setTabList is called.
     */
    private List<DiscoverySubTab> tabList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DiscoverySubTab> getTabList() {
        return tabList;
    }

    public void setTabList(List<DiscoverySubTab> tabList) {
        // Keeps the given list itself, not a copy.
        this.tabList = tabList;
    }

    /**
     * 一个入口：名称和图标
     */
    public static class DiscoverySubTab {

        private String name;
        /**
         * Icon resource id for the entry; 0 when never set.
         */
        private int resId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }
    }
}
