/*
 * Builds the footer row of a pull-to-load list by inflating a footer layout into itself and
 * keeping references to three of its views: a content area, a hint text and a loading area. The
 * owning list calls collapse and expand to hide or show the content area, reads and writes its
 * bottom margin, and calls setState as the pull progresses. Every method assumes init has already
 * looked up those views.
 */
package com.pelvatix.order.ui.view.refreshlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvatix.order.R;

public class XListViewFooter extends LinearLayout {
	private Context context;
	private LinearLayout loadLayout;
	private TextView hintTextView;	
	private RelativeLayout contentLayout;

	public XListViewFooter(Context context) {
		super(context);
		init(context);
	}

	public void collapse()
	{
		// The cast to LinearLayout.LayoutParams holds only while contentLayout's parent in the
		// inflated layout is a LinearLayout. A height of 0 hides the content while the footer
		// itself stays attached.
		LayoutParams lp = (LayoutParams)contentLayout.getLayoutParams();
		lp.height = 0;
		contentLayout.setLayoutParams(lp);
	}
	
	public void expand()
	{
		LayoutParams lp = (LayoutParams)contentLayout.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentLayout.setLayoutParams(lp);
	}

	public int getBottomMargin()
	{		
		LayoutParams lp = (LayoutParams)contentLayout.getLayoutParams();
		return lp.bottomMargin;
	}
	public void setBottomMargin(int height)
	{
		
		// Negative values are ignored, so the margin set here never drops below 0.
		if (height < 0) return ;
		LayoutParams lp = (LayoutParams)contentLayout.getLayoutParams();
		lp.bottomMargin = height;
		contentLayout.setLayoutParams(lp);		
	}

	// 1: 松开即可加载, 2: 正在加载, 其余: 普通状态
	public void setState(int state)
	{
		// Both views are hidden first, so exactly one of them is visible after any call, whatever
		// state is passed.
		hintTextView.setVisibility(View.INVISIBLE);
		loadLayout.setVisibility(View.INVISIBLE);
		if ( state == 1) {
			hintTextView.setVisibility(View.VISIBLE);
			hintTextView.setText("松开加载");
		} else if ( state == 2 )  {
			loadLayout.setVisibility(View.VISIBLE);
		} else {
			hintTextView.setVisibility(View.VISIBLE);
			hintTextView.setText("查看更多");
		}
	}
	
	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
        this.context = context;
		LinearLayout moreView = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
		addView(moreView);
		// The inflated root fills the footer's width and wraps its height.
		moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		contentLayout = (RelativeLayout)moreView.findViewById(R.id.xlistview_footer_content);
		loadLayout = (LinearLayout)moreView.findViewById(R.id.xlistview_footer_load);
		hintTextView = (TextView)moreView.findViewById(R.id.xlistview_footer_hint_textview);
    }
}
