package org.zendeto.bsapp.entity.common;

import java.util.List;

/**
 * 腾讯地图关键词搜索结果
 */
public class TencentKeywordResultEntity {

    private int status; // 0 为成功
    private String message;
    private List<TencentKeywordEntity> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<TencentKeywordEntity> getData() {
        return data;
    }

    public void setData(List<TencentKeywordEntity> data) {
        this.data = data;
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

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public Location getLocation() {
            return location;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        /**
         * 坐标
         */
        public static class Location {

            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }
        }
    }
}
