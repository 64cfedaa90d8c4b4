package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK (package com.amap.api.location), which is not served here.
 *
 * One location fix. errorCode 0 means success; any other code means there is no fix and
 * errorInfo says why. The coordinates are the ones inherited from {@link Location}.
 * Only the members the app calls are here; {@link AMapLocationClient} fills the fields.
 */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String province = "";
    private String city = "";
    private String district = "";
    private String cityCode = "";
    private String adCode = "";
    private String address = "";
    private String poiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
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

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    void setError(int code, String info) {
        this.errorCode = code;
        this.errorInfo = info;
    }

    void setPlace(String province, String city, String district, String cityCode, String adCode,
            String address, String poiName) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.address = address;
        this.poiName = poiName;
    }

    @Override
    public String toString() {
        return "AMapLocation[errorCode=" + errorCode + ", errorInfo=" + errorInfo
                + ", lat=" + getLatitude() + ", lon=" + getLongitude() + ", province=" + province
                + ", city=" + city + ", district=" + district + ", cityCode=" + cityCode
                + ", address=" + address + ", poiName=" + poiName + "]";
    }
}
