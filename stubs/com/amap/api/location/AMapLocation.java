// Stand-in for the AMap location SDK (not served by any registry): a location result. A fix carries Location's latitude and
// longitude, error code 0 and the address parts the Geocoder found ("" for the rest); a failure carries a non-zero code
// and its reason.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";
    private String district = "";
    private String street = "";
    private String streetNum = "";
    private String aoiName = "";

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setAddress(String district, String street, String streetNum, String aoiName) {
        this.district = district == null ? "" : district;
        this.street = street == null ? "" : street;
        this.streetNum = streetNum == null ? "" : streetNum;
        this.aoiName = aoiName == null ? "" : aoiName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getAoiName() {
        return aoiName;
    }

    /** Android's Geocoder knows no building ids: always "". */
    public String getBuildingId() {
        return "";
    }
}
