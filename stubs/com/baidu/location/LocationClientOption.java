/*
 * Stand-in for Baidu's LocationClientOption: the settings of a LocationClient.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    boolean openGps;
    boolean isNeedAddress;

    /** The device's own last known location serves every mode. */
    public void setLocationMode(LocationMode locationMode) {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Coordinates are passed on as the device gives them. */
    public void setCoorType(String coorType) {
    }

    /** A span under 1000 ms asks for a single fix, which is all that the stand-in gives. */
    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /** The address is always the device's whole address line. */
    public void setAddrType(String addrType) {
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }
}
