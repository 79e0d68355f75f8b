/*
 * Base list adapter. getView reuses or creates a ViewHolder for the single row layout, then
 * convert binds the item at that position into it. Rows are read straight from the held list.
 */
package com.pelvatix.base.widgets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a given list: every row inflates the same layout, and the subclass fills the
 * row's views through a {@link ViewHolder}.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        mContext = context;
        mDatas = datas;
        mItemLayoutId = itemLayoutId;
    }

    /** Replaces the rows (the list itself is kept, not copied). */
    public void setData(List<T> datas) {
        // Does not notify the list; call notifyDataSetChanged afterwards for the rows to redraw.
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list reads as no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // A position outside the list throws, as List.get does.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder comes back with convertView when the row is recycled, so convert must set
        // every view it uses, not only the ones that differ.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item, int position);
}
