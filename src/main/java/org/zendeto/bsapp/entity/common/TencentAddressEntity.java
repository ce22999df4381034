package org.zendeto.bsapp.entity.common;

/**
 * 腾讯地图逆地址解析结果
 */
public class TencentAddressEntity {

    private int status; // 0 为成功
    private String message;
    private TencentResult result;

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

    public TencentResult getResult() {
        return result;
    }

    public void setResult(TencentResult result) {
        this.result = result;
    }

    /**
     * 解析结果
     */
    public static class TencentResult {

        private String address; // 地址
        private AddressComponent address_component; // 省市区

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public AddressComponent getAddress_component() {
            return address_component;
        }

        public void setAddress_component(AddressComponent address_component) {
            this.address_component = address_component;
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
    }
}
