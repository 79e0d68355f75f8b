/*
 * Shows a list of text labels in which each row is highlighted according to a parallel `selected`
 * array. Selected rows get a white background and the others a transparent one. Row views are
 * reused through a tag-stored holder.
 */
package com.pelvatix.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvatix.shop.R;

public class SelectableListAdapter extends BaseAdapter {
    private Context context;
    private String[] labels;
    /**
     * Parallel to `labels`: `selected[i]` flags row `i`, so it must be at least as long as
     * `labels`. The array is kept by reference, so the caller can change flags and refresh the
     * list.
     */
    boolean[] selected;

    public SelectableListAdapter(Context context, String[] labels,boolean[] selected) {
        this.labels = labels;
        this.context = context;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LabelViewHolder holder;
        View rowView;
        if (convertView == null) {
            /* create a new view of my layout and inflate it in the row */
            holder = new LabelViewHolder();
            rowView = (View) LayoutInflater.from(context).inflate(R.layout.left_list_item, null);
            holder.labelView = (TextView) rowView.findViewById(R.id.left_list_item);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (LabelViewHolder) convertView.getTag();
        }
        holder.bind(position);
        return rowView;
    }

    private class LabelViewHolder {
        private TextView labelView;

        public LabelViewHolder() {

        }

        public void bind(final int position) {
            // Both branches set the background, so a recycled row never keeps the previous row's
            // highlight.
            labelView.setText(labels[position]);
            if (selected[position])
                labelView.setBackgroundColor(Color.rgb(255, 255, 255));
            else
                labelView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
