package org.zendeto.bsapp.util;

import java.util.Comparator;

/**
 * 拼音排序，"@"排最后，"#"排最前
 */
public class PinyinComparator implements Comparator<Object> {

	private String topString;

	public PinyinComparator(String topString) {
		this.topString = topString;
	}

	public PinyinComparator() {

	}

	@Override
	public int compare(Object o1, Object o2) {
		// When o2 is topString, o1 sorts after it, so topString moves forward.
		if (StringUtils.isNotEmpty(topString) && topString.equals(o2.toString())) {
			return 1;
		}
		if (o1.toString().equals("@") || o2.toString().equals("#")) {
			return 1;
		} else if (o1.toString().equals("#") || o2.toString().equals("@")) {
			return -1;
		} else {
			// Other strings use String.compareTo, which orders by character code.
			return o1.toString().compareTo(o2.toString());
		}
	}

}
