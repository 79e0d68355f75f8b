/*
 * Preset ActionSheetDialog with a header and three item rows, exposing one setter per row that
 * delegates to the base class's index-based setters.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.view.View;

/** Ways to bind a takeaway shop: full authorisation, read-only authorisation, or the printer brands. */
public class BindOptionDialog extends ActionSheetDialog {
    public BindOptionDialog(Context context) {
        super(context, "授权绑定", "只读授权", "支持打印的品牌", "关闭");
    }

    /**
     * Targets item 0, the first row below the header.
     */
    public void setBindClickListener(View.OnClickListener listener) {
        setFirstClickListener(listener);
    }

    public void setReadOnlyClickListener(View.OnClickListener listener) {
        setSecondClickListener(listener);
    }

    public void setPrinterClickListener(View.OnClickListener listener) {
        setThirdClickListener(listener);
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        setCancelClickListener(listener);
    }
}
