// Stand-in for MaterialList's ViewAction (com.dexafree.materialList): a click on the card's view reports
// the view and the card to the listener.
package com.dexafree.materialList.card.action;

import android.content.Context;
import android.view.View;

import com.dexafree.materialList.card.Action;
import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.OnActionClickListener;

public class ViewAction extends Action {
    private OnActionClickListener listener;

    public ViewAction(Context context) {
        super(context);
    }

    public ViewAction setListener(OnActionClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onRender(View view, final Card card) {
        view.setOnClickListener(v -> {
            if (listener != null) listener.onActionClicked(v, card);
        });
    }
}
