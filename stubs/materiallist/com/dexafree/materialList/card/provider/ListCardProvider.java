// Stand-in for MaterialList's ListCardProvider (com.dexafree.materialList): a card whose ListView (id
// name listView in the card layout) shows the given adapter.
package com.dexafree.materialList.card.provider;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;

public class ListCardProvider extends CardProvider<ListCardProvider> {
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;

    public ListCardProvider setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public ListCardProvider setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    @Override
    public void render(View view, Card card) {
        super.render(view, card);
        View list = findByName(view, "listView");
        if (list instanceof ListView) {
            ((ListView) list).setAdapter(adapter);
            ((ListView) list).setOnItemClickListener(onItemClickListener);
        }
    }
}
