/*
 * Base adapter for the paged lists. The rows live in one list that is never null. A fresh row is
 * inflated from the layout the subclass gives for its position, and getItemView binds every row.
 * The getters return that live list, so items added to it become the adapter's rows once the list
 * view is notified.
 */
package com.pelvatix.base.widgets.pagerlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the paged lists: holds the rows, inflates the row layout a subclass names and lets the
 * subclass bind it. A setter replaces the rows; the next page is added to the list it returns.
 * Callers name the list and its rows in several ways; each accessor below reads the one list.
 */
public abstract class PagerListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * Starts empty, and setItems turns null into a new empty list, so getCount never meets null.
     */
    protected List<T> items = new ArrayList<>();

    public PagerListAdapter() {
    }

    /**
     * The no-argument constructor leaves mContext null; getView uses the parent's context instead.
     */
    public PagerListAdapter(Context context) {
        mContext = context;
    }

    /** Layout of the row at this position. */
    protected abstract int getItemLayoutId(int position);

    /** Binds the row at this position into the inflated (or recycled) view and returns it. */
    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a fresh row is inflated, using the parent's context; a recycled view is passed
            // to getItemView unchanged.
            convertView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(position), parent, false);
        }
        return getItemView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> list) {
        // Keeps the caller's list rather than a copy; notifying the list view is left to the
        // caller.
        items = list == null ? new ArrayList<T>() : list;
    }

    /**
     * These pairs, and the position getters below, all read or replace the same items list.
     */
    public List<T> getData() { return items; }
    public void setData(List<T> list) { setItems(list); }
    public List<T> getDataList() { return items; }
    public void setDataList(List<T> list) { setItems(list); }
    public List<T> getDatas() { return items; }
    public void setDatas(List<T> list) { setItems(list); }

    public T getItemData(int position) { return getItem(position); }
    public T getDataItem(int position) { return getItem(position); }
    public T getItemAt(int position) { return getItem(position); }
    public T itemAt(int position) { return getItem(position); }
}
