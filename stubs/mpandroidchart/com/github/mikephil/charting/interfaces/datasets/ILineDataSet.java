// Stand-in for MPAndroidChart's ILineDataSet (com.github.mikephil.charting).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
    void setDrawValues(boolean enabled);
}
