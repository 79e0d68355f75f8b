// Stand-in for MaterialList's OnActionClickListener (com.dexafree.materialList).
package com.dexafree.materialList.card;

import android.view.View;

public interface OnActionClickListener {
    void onActionClicked(View view, Card card);
}
