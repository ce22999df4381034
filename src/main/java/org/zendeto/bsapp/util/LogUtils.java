/*
 * Wraps android.util.Log so messages are written only while the static isDebug flag is true,
 * tagging each one with the simple name of the given class. The "" prefix turns a null msg into
 * "null" rather than passing null to Log.
 */
package org.zendeto.bsapp.util;

import android.util.Log;

public class LogUtils {

	/**
	 * False by default, so nothing is logged until it is set.
	 */
	public static boolean isDebug;

	public static void e(Class<?> tag, String msg) {
		if (isDebug) {
			Log.e(tag.getSimpleName(), "" + msg);
		}
	}

	public static void i(Class<?> tag, String msg) {
		if (isDebug) {
			Log.i(tag.getSimpleName(), "" + msg);
		}
	}

	public static void d(Class<?> tag, String msg) {
		if (isDebug) {
			Log.d(tag.getSimpleName(), "" + msg);
		}
	}

	public static void w(Class<?> tag, String msg) {
		if (isDebug) {
			Log.w(tag.getSimpleName(), "" + msg);
		}
	}

}
