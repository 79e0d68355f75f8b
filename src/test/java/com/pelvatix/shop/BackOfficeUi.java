package com.pelvatix.shop;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;
import org.robolectric.shadows.ShadowDialog;

/** Reading the cashier back-office screens as a person sees them: texts, list rows, the dialog on top. */
final class BackOfficeUi {
    private BackOfficeUi() { }

    static View view(Object screen) {
        return screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
    }

    static String text(Object screen, int id) {
        return ((TextView) view(screen).findViewById(id)).getText().toString();
    }

    static void type(Object screen, int id, String text) {
        ((EditText) view(screen).findViewById(id)).setText(text);
    }

    /** The adapter of a list, without the pull-to-refresh header and footer. */
    static Adapter rows(Object screen, int listId) {
        Adapter adapter = ((AbsListView) view(screen).findViewById(listId)).getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static View row(Object screen, int listId, int position) {
        ViewGroup list = view(screen).findViewById(listId);
        return rows(screen, listId).getView(position, null, list);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The view on the dialog on top, or on this screen, that shows this label. */
    static View labelled(Object screen, String label) {
        return find(screen == null ? dialog().getWindow().getDecorView() : view(screen), label);
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
