/*
 * Shared extra keys for passing a location (coordinates, address, image URL, zoom level, callback)
 * between screens, plus two static-map URL parts and a default zoom level.
 */
package org.zendeto.bsapp.plugin.im.location;

public interface LocationExtras {
	String LONGITUDE = "longitude";
	String LATITUDE = "latitude";
	String ADDRESS = "address";
	String IMG_URL = "img_url";
	
	final String STATIC_MAP_URL_1 = "http://maps.google.cn/maps/api/staticmap"
			+ "?size=200x100&zoom=13&markers=color:red|label:YourPosition|";
	final String STATIC_MAP_URL_2 = "&maptype=roadmap&sensor=false&format=jpg";
	final String ZOOM_LEVEL = "zoom_level";
	final String CALLBACK = "callback";
	
	// 腾讯地图默认缩放级别
	final int DEFAULT_ZOOM_LEVEL = 15;
	
}
