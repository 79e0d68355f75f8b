// Stand-in for AlertView's OnItemClickListener (com.bigkoo.alertview): position counts the destructive
// items, then the others, from 0; the cancel item is -1.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
