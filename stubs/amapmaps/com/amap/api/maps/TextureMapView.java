// Stand-in for the AMap 3D map SDK's TextureMapView (com.amap.api.maps): the same stand-in map view as
// MapView (the SDK draws this one on a TextureView; this draws nothing).
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
