/*
 * Parsed reply from the Tencent Maps reverse-geocoding service, nested the same way as its JSON.
 * Status and message sit at the top. Below them, a result holds the full address text and its
 * province, city and district parts.
 */
package org.zendeto.bsapp.entity.common;

/**
 * 腾讯地图逆地址解析结果
 */
public class TencentAddressEntity {

    private int status; // 0 为成功
    private String message;
    /**
     * Read status before using this, since only a status of 0 marks a successful lookup.
     */
    private TencentResult result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public TencentResult getResult() {
        return result;
    }

    /**
     * 解析结果
     */
    public static class TencentResult {

        private String address; // 地址
        /**
         * The underscore name mirrors the JSON key, because Gson matches field names by default.
         */
        private AddressComponent address_component; // 省市区

        public String getAddress() {
            return address;
        }

        public AddressComponent getAddress_component() {
            return address_component;
        }
    }

    /**
     * 地址成分
     */
    public static class AddressComponent {

        private String province;
        private String city;
        private String district;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }
}
