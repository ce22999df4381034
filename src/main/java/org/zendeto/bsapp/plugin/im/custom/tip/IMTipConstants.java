/*
 * Holds the key names for custom tip payloads and the tip type value that requests a banner
 * refresh.
 */
package org.zendeto.bsapp.plugin.im.custom.tip;

public class IMTipConstants {
	public static final String KEY_TIP_CONTENT = "content";
	public static final String KEY_TIP_TYPE = "customType";
	
	public static final String VALUE_TIP_BANNER_REFRESH = "refreshBanner";
}
