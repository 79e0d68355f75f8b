/*
 * Declares only the nested PinnedHeaderProvider contract. For a position, it tells whether that
 * position is a header and which section holds it. For a section, it builds or reuses its header
 * view from convertView and gives that view's type.
 */
package com.pelvatix.shop.ui.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the contract a sectioned adapter (SectionedBaseAdapter) offers a list that pins the current
 * section's header; no screen here shows such a list.
 */
public class PinnedHeaderListView {

    public interface PinnedHeaderProvider {
        boolean isSectionHeader(int position);

        int getSectionForPosition(int position);

        View getSectionHeaderView(int section, View convertView, ViewGroup parent);

        int getSectionHeaderViewType(int section);
    }
}
