// Stand-in for the AMap 3D map SDK's Marker (com.amap.api.maps.model): a marker on the map, made from
// its MarkerOptions.
package com.amap.api.maps.model;

public final class Marker {
    private LatLng position;
    private final BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /**
     * This stub only sets a flag. The SDK's marker shows its info window on the map.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
