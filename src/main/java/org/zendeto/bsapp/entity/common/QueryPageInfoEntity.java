/*
 * Paging state returned alongside a list: the total row count and whether another page exists.
 * toString prints both values.
 */
package org.zendeto.bsapp.entity.common;

/**
 * 分页信息
 */
public class QueryPageInfoEntity {

    private int totalRows; // 总条数
    private boolean hasNextPage; // 是否还有下一页

    public int getTotalRows() {
        return totalRows;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    @Override
    public String toString() {
        return "QueryPageInfoEntity{" +
                "totalRows=" + totalRows +
                ", hasNextPage=" + hasNextPage +
                '}';
    }
}
