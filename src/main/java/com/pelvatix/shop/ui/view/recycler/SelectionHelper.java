/*
 * Implements the drag listener's three callbacks against a SelectionCallback. onSelectionStarted
 * snapshots the current selection and sets target to the opposite of the pressed item's state.
 * Each onSelectChange then writes target for positions entering the range, and the snapshot's
 * state for positions leaving it.
 */
package com.pelvatix.shop.ui.view.recycler;

import java.util.HashSet;
import java.util.Set;

/**
 * Turns a drag selection into selection changes. In Simple mode the long-pressed item's state is
 * flipped and every item the drag covers takes that same state; an item the drag leaves again
 * gets back the state it had when the drag began.
 */
public class SelectionHelper implements SelectTouchListener.OnSelectListener {

    public enum SelectMode {
        Simple
    }

    /**
     * Implemented by the screen over its adapter's selected positions.
     */
    public interface SelectionCallback {
        Set<Integer> getSelection();

        boolean isSelected(int position);

        void updateSelection(int start, int end, boolean isSelected, boolean calledFromOnStart);
    }

    private final SelectionCallback callback;
    private SelectMode mode = SelectMode.Simple;
    /**
     * Snapshot taken at the drag's start. It is a fresh copy, so changes made during the drag do
     * not alter it.
     */
    private Set<Integer> original = new HashSet<>();
    /**
     * The state every covered item takes, fixed for the whole drag.
     */
    private boolean target;

    public SelectionHelper(SelectionCallback callback) {
        this.callback = callback;
    }

    public void setMode(SelectMode mode) {
        this.mode = mode;
    }

    @Override
    public void onSelectionStarted(int start) {
        original = new HashSet<>(callback.getSelection());
        // Example: pressing an unselected item makes target true, so the drag selects. Pressing a
        // selected item makes the drag deselect.
        target = !callback.isSelected(start);
        callback.updateSelection(start, start, target, true);
    }

    @Override
    public void onSelectChange(int start, int end, boolean isInRange) {
        for (int i = start; i <= end; i++) {
            callback.updateSelection(i, i, isInRange ? target : original.contains(i), false);
        }
    }

    /**
     * Nothing is left to commit here, because every change was applied as it happened.
     */
    @Override
    public void onSelectionFinished(int end) {
    }
}
