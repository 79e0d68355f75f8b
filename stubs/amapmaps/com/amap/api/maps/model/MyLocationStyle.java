// Stand-in for the AMap 3D map SDK's MyLocationStyle (com.amap.api.maps.model): how the my-location
// layer follows the device.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private long interval;
    private int myLocationType;
    private boolean showMyLocation = true;

    public MyLocationStyle interval(long intervalMs) {
        interval = intervalMs;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }
}
