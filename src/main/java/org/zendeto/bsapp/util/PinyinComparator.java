/*
 * Orders objects by their toString text: an optional topString comes first, then "#", then the
 * rest by String.compareTo, with "@" last.
 */
package org.zendeto.bsapp.util;

import java.util.Comparator;

/**
 * 拼音排序，"@"排最后，"#"排最前
 */
public class PinyinComparator implements Comparator<Object> {

	/**
	 * Null with the no-argument constructor, which turns off the top check.
	 */
	private String topString;

	public PinyinComparator(String topString) {
		this.topString = topString;
	}

	public PinyinComparator() {

	}

	@Override
	public int compare(Object o1, Object o2) {
		// topString sorts before any other string, so topString moves forward.
		if (StringUtils.isNotEmpty(topString) && topString.equals(o1.toString())) {
			return topString.equals(o2.toString()) ? 0 : -1;
		}
		if (StringUtils.isNotEmpty(topString) && topString.equals(o2.toString())) {
			return 1;
		}
		if (o1.toString().equals(o2.toString())) {
			return 0;
		} else if (o1.toString().equals("@") || o2.toString().equals("#")) {
			return 1;
		} else if (o1.toString().equals("#") || o2.toString().equals("@")) {
			return -1;
		} else {
			return o1.toString().compareTo(o2.toString());
		}
	}

}
