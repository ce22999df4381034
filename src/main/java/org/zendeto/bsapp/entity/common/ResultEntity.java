/*
 * Generic response envelope, typed by the list element T. The payload field is named dataList, so
 * JSON parsing fills it under that key, while callers use getData and setData. All fields except
 * queryPage and timestamp have setters, so a failure result can also be built locally.
 */
package org.zendeto.bsapp.entity.common;

import java.util.List;

/**
 * 接口返回的统一外层结构：code 为 2000 且 success 为 true 时成功，数据在 dataList 中，
 * 分页信息在 queryPage 中，失败时 error 为提示文字。
 */
public class ResultEntity<T> {

    private int code;
    private boolean success;
    private String error;
    private List<T> dataList;
    private QueryPageInfoEntity queryPage;
    /**
     * Server time in the response, read-only because there is no setter.
     */
    private long timestamp;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<T> getData() {
        return dataList;
    }

    public void setData(List<T> dataList) {
        this.dataList = dataList;
    }

    public QueryPageInfoEntity getQueryPage() {
        return queryPage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        // Prints the whole list, so the output grows with the number and size of elements.
        return "ResultEntity{" +
                "code=" + code +
                ", success=" + success +
                ", error='" + error + '\'' +
                ", dataList=" + dataList +
                ", queryPage=" + queryPage +
                ", timestamp=" + timestamp +
                '}';
    }
}
