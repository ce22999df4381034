package org.zendeto.bsapp.constants;

/**
 * 搜索常量
 */
public class SearchConstant {
}
