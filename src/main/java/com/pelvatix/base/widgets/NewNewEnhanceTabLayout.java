/*
 * Wraps a TabLayout inflated from a layout resource and fills it with custom tab views, each with
 * a text and an indicator, built by createTabView. The listener set up in initViews colors the
 * selected tab's text, shows its indicator, hides the others and passes the position to an
 * OnTabPositionListener. setupWithViewPager adds a second listener that moves a ViewPager to the
 * selected position and also switches text sizes. customViews is kept in tab order, so a tab's
 * position is its index in that list; this holds as long as tabs are added through addTab.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvatix.base.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NewNewEnhanceTabLayout extends FrameLayout {

    private TabLayout tabLayout;
    private List<String> titles;

    private int selectedTextColor, unselectedTextColor;
    /**
     * Text sizes in sp for the selected and unselected tab, both 12 by default.
     */
    private Float textSize, unselectedTextSize;
    private int indicatorWidth, indicatorHeight, tabMode;

    private OnTabPositionListener listener;
    /**
     * Custom views in tab order, shared with ViewPagerSyncListener, which styles them by index.
     */
    private List<View> customViews;

    //获取自定义view
    public List<View> getCustomViewList() {
        // Returns the field itself, so changes made through the result reach the lists the
        // listeners walk.
        return customViews;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public interface OnTabPositionListener {
        void onPositionSelected(int position);
    }

    public void setListener(OnTabPositionListener listener) {
        this.listener = listener;
    }

    public NewNewEnhanceTabLayout(Context context) {
        super(context);
        initViews(context, null);
    }

    public NewNewEnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public NewNewEnhanceTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public NewNewEnhanceTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Adds to the listener from initViews rather than replacing it; each call registers one
        // more pager listener.
        tabLayout.addOnTabSelectedListener(new ViewPagerSyncListener(viewPager, this));
    }

    private void initViews(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        titles = new ArrayList<>();
        customViews = new ArrayList<>();
        // With attachToRoot true, the layout becomes a child of this FrameLayout before the
        // TabLayout is looked up inside it.
        tabLayout = LayoutInflater.from(getContext()).inflate(R.layout.enhance_tab_layout, this, true).findViewById(R.id.enhance_tab_view);
        // tabMode 1, the default, gives fixed tabs; any other value gives scrollable ones.
        tabLayout.setTabMode(tabMode == 1 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Walks the tabs in position order. A tab with no custom view ends the walk there
                // and leaves the later tabs as they were.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    View customView = tabLayout.getTabAt(i).getCustomView();
                    if (customView == null)
                        return;
                    TextView tabItemText = customView.findViewById(R.id.tab_item_text);
                    View indicator = customView.findViewById(R.id.tab_item_indicator);
                    if (i == tab.getPosition()) {
                        tabItemText.setTextColor(selectedTextColor);
                        indicator.setVisibility(VISIBLE);
                        // The listener is told once per selection, when the loop reaches the
                        // selected position.
                        if (listener != null) {
                            listener.onPositionSelected(tab.getPosition());
                        }
                    } else {
                        tabItemText.setTextColor(unselectedTextColor);
                        indicator.setVisibility(INVISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Only the reselected position matches, so a set listener gets one call per
                // reselection.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (i == tab.getPosition()) {
                        if (listener != null) {
                            listener.onPositionSelected(tab.getPosition());
                        }
                    }
                }
            }
        });
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NewEnhanceTabLayout);
        array.getColor(R.styleable.NewEnhanceTabLayout_tabIndicatorColor, context.getResources().getColor(R.color.colorAccent));
        unselectedTextColor = array.getColor(R.styleable.NewEnhanceTabLayout_tabTextColor, Color.parseColor("#666666"));
        selectedTextColor = array.getColor(R.styleable.NewEnhanceTabLayout_tabSelectTextColor, context.getResources().getColor(R.color.colorAccent));
        // Pixel sizes for the indicator. createTabView applies them only when the width is above
        // 0, so the default width of 0 keeps the item layout's own size.
        indicatorHeight = array.getDimensionPixelSize(R.styleable.NewEnhanceTabLayout_tabIndicatorHeight, 1);
        indicatorWidth = array.getDimensionPixelSize(R.styleable.NewEnhanceTabLayout_tabIndicatorWidth, 0);
        // getFloat reads plain numbers, and later code uses them as sp sizes.
        textSize = array.getFloat(R.styleable.NewEnhanceTabLayout_tabTextSize, 12);
        unselectedTextSize = array.getFloat(R.styleable.NewEnhanceTabLayout_tabUnSelectTextSize, 12);
        tabMode = array.getInt(R.styleable.NewEnhanceTabLayout_tab_Mode, 1);
        array.recycle();
    }

    /**
     * Each call appends, so the title, the custom view and the tab all end up at the same index.
     */
    public void addTab(String title) {
        titles.add(title);
        View customView = createTabView(this.getContext(), title, indicatorWidth, indicatorHeight, textSize);
        customViews.add(customView);
        tabLayout.addTab(tabLayout.newTab().setCustomView(customView));

    }

    /**
     * Static, so it needs no instance; every size comes in as an argument.
     */
    public static View createTabView(Context context, String title, int indicatorWidth, int indicatorHeight, Float textSize) {
        View tabItemView = LayoutInflater.from(context).inflate(R.layout.tab_item_layout_new_new, null);
        TextView tabItemText = (TextView) tabItemView.findViewById(R.id.tab_item_text);

        // Both width and height are overridden only here. A width of 0 or less leaves the
        // indicator as the layout defines it.
        if (indicatorWidth > 0) {
            ImageView tabItemIndicator = (ImageView) tabItemView.findViewById(R.id.tab_item_indicator);
            ViewGroup.LayoutParams layoutParams = tabItemIndicator.getLayoutParams();
            layoutParams.width = indicatorWidth;
            layoutParams.height = indicatorHeight;
            tabItemIndicator.setLayoutParams(layoutParams);
        }
        // Every tab starts at the selected size; ViewPagerSyncListener is the only place that
        // applies the unselected size.
        tabItemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tabItemText.setText(title);
        return tabItemView;
    }

    /**
     * Holds the pager directly but the layout through a WeakReference, so this listener alone does
     * not keep the layout from being collected.
     */
    public static class ViewPagerSyncListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager viewPager;

        private final WeakReference<NewNewEnhanceTabLayout> layoutRef;

        public ViewPagerSyncListener(ViewPager viewPager, NewNewEnhanceTabLayout layout) {
            this.viewPager = viewPager;
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The pager moves first, then the tab views are restyled.
            viewPager.setCurrentItem(tab.getPosition());
            NewNewEnhanceTabLayout layout = layoutRef.get();
            if (layoutRef != null) {
                List<View> customViewList = layout.getCustomViewList();
                if (customViewList == null || customViewList.size() == 0)
                    return;

                // Styles by index into customViews and switches text sizes on top of the colors
                // set by the inner listener. A null entry ends the pass.
                for (int i = 0; i < customViewList.size(); i++) {
                    View customView = customViewList.get(i);
                    if (customView == null)
                        return;
                    TextView tabItemText = customView.findViewById(R.id.tab_item_text);
                    View tab_item_indicator = customView.findViewById(R.id.tab_item_indicator);

                    if (i == tab.getPosition()) {
                        // A static nested class can read the enclosing class's private fields
                        // directly.
                        tabItemText.setTextColor(layout.selectedTextColor);
                        tabItemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.textSize);
                        tab_item_indicator.setVisibility(VISIBLE);
                    } else {
                        tabItemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.unselectedTextSize);
                        tabItemText.setTextColor(layout.unselectedTextColor);
                        tab_item_indicator.setVisibility(INVISIBLE);
                    }
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
