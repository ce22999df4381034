/*
 * Extends ShareVO with a city name, so it inherits every ShareVO field and stays Serializable.
 */
package org.zendeto.bsapp.vo.resource;

import org.zendeto.bsapp.vo.common.ShareVO;

/**
 * 分享资源（带城市）
 */
public class ShareResVO extends ShareVO {

    private String cityName; // 城市

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
