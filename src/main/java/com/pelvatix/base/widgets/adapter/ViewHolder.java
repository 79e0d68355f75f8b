/*
 * Per-row holder. It inflates the row layout and stores itself as the root view's tag, so a
 * recycled row leads back to it. It caches child views by id, so findViewById runs once per id.
 * Its setters look up the view, change it and return the holder, so calls can be chained.
 */
package com.pelvatix.base.widgets.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row of a {@link CommonAdapter}: keeps the row's views found so far, and sets their text, images
 * and visibility by id.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflated without attaching, so the parent only supplies layout params; the tag lets
        // get() find this holder when the row is recycled.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /** The recycled row's holder, or a new one with the layout inflated. */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A recycled convertView must have been made here, since its tag is cast to ViewHolder.
        ViewHolder holder = convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
        // The position is updated on every bind, because one holder serves different rows over
        // time.
        holder.position = position;
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A lookup that finds nothing stores null, and the next call treats null as not cached and
        // looks again.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The caller's expected type is not checked here, so a wrong type fails with
        // ClassCastException where the result is used.
        return (T) view;
    }

    /** The same as {@link #getView}. */
    public <T extends View> T getItemView(int viewId) {
        return getView(viewId);
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public ViewHolder setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden view takes no space in the row.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
