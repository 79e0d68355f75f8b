/*
 * Shows a two-level list in which `groups` supplies one header per section and `children[section]`
 * supplies that section's rows, through the section-based overrides of `SectionedBaseAdapter`. The
 * section count comes from `groups.length`, but row lookups index `children`, so `children` needs
 * an entry for every group index or an `ArrayIndexOutOfBoundsException` follows. Header and row
 * views are reused when a `convertView` is passed in. Tapping a row shows its text in a short
 * toast.
 */
package com.pelvatix.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvatix.shop.R;

public class CategoryListAdapter extends SectionedBaseAdapter {
    private String[] groups;
    /**
     * Row texts per section: `children[s][p]` is row `p` of section `s`, and each inner array's
     * length is that section's row count.
     */
    private String[][] children;
    private Context context;


    public CategoryListAdapter(Context context, String[] groups, String[][] children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getSectionItemCount(int section) {
        return children[section].length;
    }

    @Override
    public Object getItemForSection(int section, int position) {
        return children[section][position];
    }

    @Override
    public int getSectionCount() {
        return groups.length;
    }

    @Override
    public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
        // A recycled view is assumed to be the `RelativeLayout` inflated below; any other view
        // type would fail the cast.
        RelativeLayout layout = null;
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (RelativeLayout)inflator.inflate(R.layout.right_list_item, null);
        } else {
            layout = (RelativeLayout) convertView;
        }

        ((TextView) layout.findViewById(R.id.textItem)).setText(children[section][position]);
        // A new listener is attached on every bind, replacing the old one, so a recycled view
        // toasts the text of the row it now shows.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context,children[section][position], Toast.LENGTH_SHORT).show();
            }
        });
        return layout;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout)inflator.inflate(R.layout.header_item, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        // Headers are made non-clickable so taps on them do not act like row taps.
        layout.setClickable(false);
        ((TextView) layout.findViewById(R.id.textItem)).setText(groups[section]);
        return layout;
    }

    @Override
    public long getItemIdForSection(int section, int position) {
        // The id is only the position inside the section, so rows in different sections share ids;
        // for example, the first row of every section gets id 0.
        return position;
    }
}
