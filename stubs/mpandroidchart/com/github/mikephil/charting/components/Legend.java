// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    private LegendForm form = LegendForm.SQUARE;

    /**
     * Only NONE and SQUARE exist in this stub, while MPAndroidChart's LegendForm also has EMPTY,
     * DEFAULT, CIRCLE and LINE.
     */
    public enum LegendForm {
        NONE, SQUARE
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
