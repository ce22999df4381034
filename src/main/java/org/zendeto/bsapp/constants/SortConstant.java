/*
 * Declares an empty class with no fields or methods.
 */
package org.zendeto.bsapp.constants;

public class SortConstant {
}
