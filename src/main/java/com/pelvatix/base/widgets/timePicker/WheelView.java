/*
 * Builds on NumberPicker. setAdapter turns the adapter's items plus the label into displayed
 * strings over the range 0 to count minus 1, and keeps the current index inside that range.
 * Changes made by scrolling reach the changing listeners through the picker's own callback, while
 * setCurrentItem reports its own changes. When a scroll comes to rest, the selected listeners are
 * told the current index.
 */
package com.pelvatix.base.widgets.timePicker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of its adapter's items (each followed by the label); the current item is an index into the
 * adapter. Changing listeners hear every change; selected listeners hear the item the wheel stops on.
 */
public class WheelView extends NumberPicker {
    /** Text size in pixels the dialog asks for. */
    public int textSize;
    private WheelAdapter adapter;
    private String label = "";
    private final List<WheelChangeListener> changingListeners = new ArrayList<>();
    private final List<WheelChangeListener> selectedListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the picker's inner text field from taking focus, so items can be picked only by
        // scrolling.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> notify(changingListeners, oldVal, newVal));
        setOnScrollListener((view, state) -> {
            if (state == OnScrollListener.SCROLL_STATE_IDLE) notify(selectedListeners, getValue(), getValue());
        });
    }

    private void notify(List<WheelChangeListener> listeners, int oldValue, int newValue) {
        // Iterating over a copy lets a listener add listeners during the call without breaking the
        // loop.
        for (WheelChangeListener l : new ArrayList<>(listeners)) l.onChanged(this, oldValue, newValue);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getCount();
        String[] items = new String[count];
        for (int i = 0; i < count; i++) items[i] = adapter.getItem(i) + label;
        int current = getValue();
        // Clearing the old strings first means they never have to match the new range while it
        // changes.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, count - 1));
        if (count > 0) setDisplayedValues(items);
        // A current index of 10 with a new count of 5 becomes 4; an empty adapter leaves a range
        // of just 0 with no strings.
        setValue(Math.min(current, Math.max(0, count - 1)));
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        if (adapter != null) setAdapter(adapter);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        int old = getValue();
        setValue(index);
        // setValue does not fire the picker's change callback, so the change is reported here, and
        // only when the value actually moved.
        if (old != getValue()) notify(changingListeners, old, getValue());
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    /** Colour of the items' text. */
    public void setSelectColor(int color) {
        // setTextColor exists from API 29; on older systems the colour is left as it is.
        if (Build.VERSION.SDK_INT >= 29) setTextColor(color);
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    public void addSelectedListener(WheelChangeListener listener) {
        selectedListeners.add(listener);
    }
}
