/*
 * An empty class that declares no fields or methods of its own.
 */
package org.zendeto.bsapp.network;

public class RxHelper {
}
