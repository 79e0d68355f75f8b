// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition position = XAxisPosition.TOP;

    /**
     * Only TOP and BOTTOM exist in this stub, while MPAndroidChart's XAxisPosition also has
     * BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
