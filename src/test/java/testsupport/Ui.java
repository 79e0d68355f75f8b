/*
 * Static helpers that find views on an activity, a view or the latest dialog: by id, by shown
 * text, as list rows or as a dialog's positive button. Each takes its screen as either an
 * Activity, read through its decor view, or a View.
 */
package testsupport;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;
import org.robolectric.shadows.ShadowDialog;

/** Reading the screens the way a person sees them: list rows, texts, the dialog on top. */
public final class Ui {
    private Ui() { }

    public static View view(Object screen) {
        // Anything that is neither an Activity nor a View fails with a ClassCastException.
        return screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
    }

    public static String text(Object screen, int id) {
        return ((TextView) view(screen).findViewById(id)).getText().toString();
    }

    public static void type(Object screen, int id, String text) {
        ((EditText) view(screen).findViewById(id)).setText(text);
    }

    /** The adapter of a list or grid, without the pull-to-refresh header and footer. */
    public static Adapter rows(Object screen, int listId) {
        Adapter adapter = ((AbsListView) view(screen).findViewById(listId)).getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    public static View row(Object screen, int listId, int position) {
        ViewGroup list = view(screen).findViewById(listId);
        // Builds a new row from the unwrapped adapter, so position counts data rows only and skips
        // any header.
        return rows(screen, listId).getView(position, null, list);
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The view on the dialog on top that shows this label. */
    public static View labelled(String label) {
        return find(dialog().getWindow().getDecorView(), label);
    }

    /** The view on this screen that shows this label. */
    public static View labelled(Object screen, String label) {
        return find(view(screen), label);
    }

    private static View find(View view, String label) {
        // Depth first in child order: the first TextView whose whole text equals label wins, and
        // the result is null when none matches.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static View positiveButton() {
        Dialog dialog = dialog();
        // Checked first because the support AlertDialog is not an android.app.AlertDialog; any
        // other dialog fails the cast below.
        if (dialog instanceof android.support.v7.app.AlertDialog)
            return ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        return ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
    }
}
