// Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting): settings shared by axes,
// legend and description.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected int textColor = Color.BLACK;
    protected float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        // Stored as given, while the library clamps the size and converts it from dp to pixels.
        textSize = size;
    }
}
