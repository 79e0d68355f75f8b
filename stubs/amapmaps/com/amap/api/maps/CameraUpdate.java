// Stand-in for the AMap 3D map SDK's CameraUpdate (com.amap.api.maps): a camera move, worked out
// against the camera it starts from and the map view's size (Web Mercator, 256-pixel tiles).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    private final CameraPosition position;
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int[] padding;

    CameraUpdate(CameraPosition position, LatLng target, float zoom, LatLngBounds bounds, int[] padding) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition from, int width, int height) {
        if (position != null) {
            return position;
        }
        if (target != null) {
            return new CameraPosition(target, clamp(zoom), from.tilt, from.bearing);
        }
        // An empty bounds (nothing included) leaves the camera where it is.
        if (bounds.southwest.latitude > bounds.northeast.latitude) {
            return from;
        }
        double west = x(bounds.southwest.longitude), east = x(bounds.northeast.longitude);
        double north = y(bounds.northeast.latitude), south = y(bounds.southwest.latitude);
        int spaceX = width - padding[0] - padding[1];
        int spaceY = height - padding[2] - padding[3];
        float z = from.zoom;
        if (spaceX > 0 && spaceY > 0) {
            double scale = Math.min(spaceX / (east - west), spaceY / (south - north)) / 256;
            z = clamp((float) (Math.log(scale) / Math.log(2)));
        }
        // The bounds' centre goes to the centre of the padded area, not of the whole view.
        double worldPx = 256 * Math.pow(2, z);
        double cx = (west + east) / 2 - (padding[0] - padding[1]) / 2.0 / worldPx;
        double cy = (north + south) / 2 - (padding[2] - padding[3]) / 2.0 / worldPx;
        LatLng centre = new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * cy)))), cx * 360 - 180);
        return new CameraPosition(centre, z, from.tilt, from.bearing);
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static float clamp(float z) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z));
    }
}
