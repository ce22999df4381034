/*
 * Declares an empty class with no fields or methods.
 */
package org.zendeto.bsapp.plugin.im.location;

public class LocationMapActivity {
	
}
