/*
 * Wheel built on NumberPicker, whose value is the index of the current adapter item. setAdapter
 * turns the adapter's items, each with the label added, into the picker's displayed texts.
 * NumberPicker's single change listener is passed on to any number of listeners, and
 * setCurrentItem reports changes made from code as well.
 */
package com.pelvatix.base.widgets.newtimepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of its adapter's items (each followed by the label); the current item is an index into the
 * adapter. Changed listeners hear every change of the current item.
 */
public class WheelView extends NumberPicker {
    /** Text size in pixels the dialogs ask for. */
    public int textSize;
    private WheelAdapter adapter;
    private String label = "";
    private final List<OnWheelChangedListener> changedListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stops the picker's text field from taking focus, so the wheel is scrolled and cannot be
        // typed in.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> notifyChanged(oldVal, newVal));
    }

    private void notifyChanged(int oldValue, int newValue) {
        // Loops over a copy, so a listener may add or remove listeners during its callback.
        for (OnWheelChangedListener l : new ArrayList<>(changedListeners)) l.onChanged(this, oldValue, newValue);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] items = new String[count];
        // Item "12" with label "时" shows as "12时".
        for (int i = 0; i < count; i++) items[i] = adapter.getItem(i) + label;
        int current = getValue();
        // The texts are cleared before the range changes and set again after it, since
        // NumberPicker rejects a text array shorter than its range. An empty adapter leaves the
        // range at 0 to 0 with no texts.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, count - 1));
        if (count > 0) setDisplayedValues(items);
        // Keeps the old index where it still fits, so index 30 becomes 27 for 28 items. This clamp
        // is not reported to the listeners.
        setValue(Math.min(current, Math.max(0, count - 1)));
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        // Rebuilds the texts so a new label shows at once. Setting the label before the adapter
        // also works, because setAdapter reads it.
        if (adapter != null) setAdapter(adapter);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        int old = getValue();
        setValue(index);
        // NumberPicker's setValue does not fire its change listener, so the change is reported
        // here. It is reported only if the index actually moved once the picker has clamped or
        // wrapped it.
        if (old != getValue()) notifyChanged(old, getValue());
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void addChangedListener(OnWheelChangedListener listener) {
        changedListeners.add(listener);
    }

    public void removeChangedListener(OnWheelChangedListener listener) {
        changedListeners.remove(listener);
    }
}
