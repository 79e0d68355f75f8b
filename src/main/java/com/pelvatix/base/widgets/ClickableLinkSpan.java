/*
 * A text span that passes clicks to an optional View.OnClickListener and draws its text in a set
 * colour, by default #6293F8 with no underline.
 */
package com.pelvatix.base.widgets;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableLinkSpan extends ClickableSpan {

    private String linkColor="#6293F8";
    private boolean underline=false;
    private View.OnClickListener clickListener;

    public ClickableLinkSpan(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ClickableLinkSpan( String linkColor, boolean underline, View.OnClickListener clickListener) {
        this.linkColor = linkColor;
        this.underline = underline;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View widget) {
        if(clickListener != null) {
            clickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour string is parsed on every draw, so a string that Color.parseColor rejects
        // throws here, not in the constructor.
        ds.setColor(Color.parseColor(linkColor));
        ds.setUnderlineText(underline);
    }
}
