/*
 * Action sheet with one item per printer type, labelled by that type's label, and cancel last.
 * Tapping item i hands the i-th entry of the list to the listener.
 */
package com.pelvatix.base.widgets;

import android.content.Context;

import com.pelvatix.base.data.protocol.response.BusinessModeRes;

import java.util.List;

/** Printer makers to pick from, by label; the picked one goes to the listener. */
public class PrinterTypeDialog extends ActionSheetDialog {
    public interface OnItemSelectedListener {
        void onItemSelected(BusinessModeRes.List itemBean);
    }

    private final List<BusinessModeRes.List> types;

    public PrinterTypeDialog(Context context, List<BusinessModeRes.List> types) {
        super(context, labels(types));
        this.types = types;
        setCancelClickListener(v -> dismiss());
    }

    /**
     * Static because it runs as the argument of the super call, before any field exists. Two types
     * give [label0, label1, 取消], with cancel at index 2.
     */
    private static String[] labels(List<BusinessModeRes.List> types) {
        String[] labels = new String[types.size() + 1];
        for (int i = 0; i < types.size(); i++) labels[i] = types.get(i).getLabel();
        labels[types.size()] = "取消";
        return labels;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        for (int i = 0; i < types.size(); i++) {
            final BusinessModeRes.List type = types.get(i);
            // Unlike cancel and the other sheets, an item tap here calls the listener without
            // dismissing the sheet.
            setItemClickListener(i, v -> listener.onItemSelected(type));
        }
    }
}
