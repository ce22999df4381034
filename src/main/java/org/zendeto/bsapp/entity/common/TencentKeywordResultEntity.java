/*
 * Parsed reply from a Tencent Maps keyword search: status and message, then a list of matching
 * places. Each place carries a name, address, region names and a latitude and longitude pair
 * nested in Location.
 */
package org.zendeto.bsapp.entity.common;

import java.util.List;

/**
 * 腾讯地图关键词搜索结果
 */
public class TencentKeywordResultEntity {

    private int status; // 0 为成功
    private String message;
    /**
     * Each element is one place, kept in the order of the reply. The list is null when the key is
     * absent.
     */
    private List<TencentKeywordEntity> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<TencentKeywordEntity> getData() {
        return data;
    }

    /**
     * 搜索到的地点
     */
    public static class TencentKeywordEntity {

        private String title; // 名称
        private String address; // 地址
        private String province;
        private String city;
        private String district;
        private Location location; // 坐标

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public Location getLocation() {
            return location;
        }

        /**
         * 坐标
         */
        public static class Location {

            /**
             * Plain doubles that read 0 when missing. Because 0 is also a valid coordinate, a
             * missing value cannot be told apart from a real one.
             */
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
