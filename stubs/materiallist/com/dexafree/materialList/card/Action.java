// Stand-in for MaterialList's Action (com.dexafree.materialList): something bound to one view of a card.
package com.dexafree.materialList.card;

import android.content.Context;
import android.view.View;

public abstract class Action {

    /**
     * Context ignored, unlike the library's Action.
     */
    public Action(Context context) {
    }

    protected abstract void onRender(View view, Card card);
}
