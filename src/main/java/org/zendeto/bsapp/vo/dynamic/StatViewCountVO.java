/*
 * Holds two concurrent maps of view counts, one keyed by dynamic id and one by resource id. The
 * getters hand back the stored map instances themselves, so callers share and can mutate them.
 */
package org.zendeto.bsapp.vo.dynamic;

import java.util.concurrent.ConcurrentHashMap;

public class StatViewCountVO {
    private ConcurrentHashMap<String, Integer> dynamicBrowseNumber;//动态id：浏览次数
    private ConcurrentHashMap<String, Integer> resourceBrowseNumber;//资源id：浏览次数

    public ConcurrentHashMap<String, Integer> getDynamicBrowseNumber() {
        return dynamicBrowseNumber;
    }

    public void setDynamicBrowseNumber(ConcurrentHashMap<String, Integer> dynamicBrowseNumber) {
        this.dynamicBrowseNumber = dynamicBrowseNumber;
    }

    public ConcurrentHashMap<String, Integer> getResourceBrowseNumber() {
        return resourceBrowseNumber;
    }

    public void setResourceBrowseNumber(ConcurrentHashMap<String, Integer> resourceBrowseNumber) {
        this.resourceBrowseNumber = resourceBrowseNumber;
    }

    @Override
    public String toString() {
        // Prints each map through its own toString, so an unset map shows as null.
        return "StatViewCountVO{" +
                "dynamicBrowseNumber=" + dynamicBrowseNumber +
                ", resourceBrowseNumber=" + resourceBrowseNumber +
                '}';
    }
}
