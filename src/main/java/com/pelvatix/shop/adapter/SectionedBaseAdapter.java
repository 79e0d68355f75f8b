/*
 * Flattens sections into one list in which each section takes one header position followed by its
 * items, and answers the list view's queries by walking section sizes from the top. Subclasses
 * supply counts, items, ids and views per section; the final overrides here turn a flat position
 * into a section and in-section index before calling them. Section count, per-section item counts,
 * total count and position lookups are memoized and reset only by notifyDataSetChanged or
 * notifyDataSetInvalidated, so a subclass must call one of these after its data changes.
 */
package com.pelvatix.shop.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelvatix.shop.ui.view.PinnedHeaderListView.PinnedHeaderProvider;

public abstract class SectionedBaseAdapter extends BaseAdapter implements PinnedHeaderProvider {
    /**
     * Both stay 0, so item rows use type 0 and headers use getChildViewTypeCount() plus 0, which
     * is 1.
     */
    private static int sectionHeaderType;
    private static int sectionItemType;
    /**
     * Keyed by flat position; the values are a section index or an in-section index.
     */
    private SparseArray<Integer> sectionIndexCache = new SparseArray<>();
    private SparseArray<Integer> positionInSectionCache = new SparseArray<>();
    private SparseArray<Integer> itemCountCache = new SparseArray<>();
    /**
     * -1 means not yet computed, and any value of 0 or more is reused as it is.
     */
    private int cachedCount = -1;
    private int cachedSectionCount = -1;

    public int getHeaderViewTypeCount() {
        return 1;
    }

    public int getChildViewTypeCount() {
        return 1;
    }

    @Override
    public int getSectionHeaderViewType(int section) {
        return sectionHeaderType;
    }

    private int getCachedSectionCount() {
        if (cachedSectionCount >= 0) {
            return cachedSectionCount;
        } else {
            cachedSectionCount = getSectionCount();
            return cachedSectionCount;
        }
    }

    /**
     * SparseArray.get returns null for a missing key, which triggers the real call and stores its
     * result.
     */
    private int getCachedSectionItemCount(int section) {
        Integer itemCount = itemCountCache.get(section);
        if (itemCount != null) {
            return itemCount.intValue();
        } else {
            int i = getSectionItemCount(section);
            itemCountCache.put(section, i);
            return i;
        }
    }

    public abstract int getSectionItemCount(int section);

    public abstract int getSectionCount();

    public abstract Object getItemForSection(int section, int position);

    public abstract long getItemIdForSection(int section, int position);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup ViewGroup);

    @Override
    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    public int getSectionItemViewType(int section, int position) {
        return sectionItemType;
    }

    /**
     * Section s covers offset through offset plus its item count, header included. With sections
     * of 2 and 3 items, positions 0-2 belong to section 0 and 3-6 to section 1, so position 4
     * gives 1. A position past the end is not cached and returns 0.
     */
    @Override
    public final int getSectionForPosition(int position) {
        Integer sectionIndex = sectionIndexCache.get(position);
        if (sectionIndex != null) {
            return sectionIndex.intValue();
        } else {
            int offset = 0;
            for (int i = 0; i < getCachedSectionCount(); i++) {
                if ((position >= offset)
                        && (position < (offset + getCachedSectionItemCount(i) + 1))) {
                    sectionIndexCache.put(position, i);
                    return i;
                } else {
                    offset += getCachedSectionItemCount(i) + 1;
                }
            }
        }

        return 0;
    }

    @Override
    public final boolean isSectionHeader(int position) {
        int offset = 0;
        for (int i = 0; i < getCachedSectionCount(); i++) {
            if (position == offset) {
                return true;
            } else if (position < offset) {
                return false;
            }
            offset += getCachedSectionItemCount(i) + 1;
        }
        return false;
    }

    /**
     * Subtracts the section start and one more for the header, so position 4 in the example above
     * gives 4-3-1 = 0 and a header position gives -1; positions out of range return 0 without
     * caching.
     */
    public int getPositionInSection(int position) {
        Integer positioninsecton = positionInSectionCache.get(position);
        if (positioninsecton != null) {
            return positioninsecton.intValue();
        }
        int offset = 0;
        for (int i = 0; i < getCachedSectionCount(); i++) {
            if ((position >= offset) && (position < (offset + getCachedSectionItemCount(i) + 1))) {
                positioninsecton = position - offset - 1;
                positionInSectionCache.put(position, positioninsecton.intValue());
                return position - offset - 1;
            } else {
                offset += getCachedSectionItemCount(i) + 1;
            }
        }
        return 0;
    }

    @Override
    public final int getCount() {
        if (cachedCount >= 0) {
            return cachedCount;
        }
        int count = 0;
        for (int i = 0; i < getCachedSectionCount(); i++) {
            count += (getCachedSectionItemCount(i) + 1);
        }
        cachedCount = count;
        return count;
    }

    @Override
    public final Object getItem(int position) {
        return getItemForSection(getSectionForPosition(position), getPositionInSection(position));
    }

    @Override
    public final long getItemId(int position) {
        return getItemIdForSection(getSectionForPosition(position),
                getPositionInSection(position));
    }

    @Override
    public final int getItemViewType(int position) {
        // Header types are shifted by getChildViewTypeCount so they never overlap item types; item
        // types must fall in 0 to childCount-1 and header types in 0 to headerCount-1 to stay
        // below getViewTypeCount.
        if (isSectionHeader(position)) {
            return getChildViewTypeCount() + getSectionHeaderViewType(getSectionForPosition(position));
        } else {
            return getSectionItemViewType(getSectionForPosition(position),
                    getPositionInSection(position));
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (isSectionHeader(position)) {
            return getSectionHeaderView(getSectionForPosition(position), convertView, parent);
        } else {
            return getItemView(getSectionForPosition(position),
                    getPositionInSection(position), convertView, parent);
        }
    }

    @Override
    public final int getViewTypeCount() {
        return getHeaderViewTypeCount() + getChildViewTypeCount();
    }

    @Override
    public void notifyDataSetChanged() {
        sectionIndexCache.clear();
        positionInSectionCache.clear();
        itemCountCache.clear();
        cachedCount = -1;
        cachedSectionCount = -1;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        sectionIndexCache.clear();
        positionInSectionCache.clear();
        itemCountCache.clear();
        cachedCount = -1;
        cachedSectionCount = -1;
        super.notifyDataSetInvalidated();
    }

}
