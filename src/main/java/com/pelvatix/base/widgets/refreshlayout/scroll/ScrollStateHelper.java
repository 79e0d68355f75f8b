/*
 * Static helpers that report whether a scrollable view sits at its top or bottom edge, and that
 * post scroll-to-end requests, for AbsListView, RecyclerView, ScrollView, WebView and
 * BGAStickyNavLayout. The top checks combine the first visible position with the first child's
 * offset from the padded content start. The bottom checks compare the last visible position with
 * the item count. When findStickyNavLayout finds a BGAStickyNavLayout ancestor, they also compare
 * screen positions against that layout's bottom edge. The class keeps no state, and the scroll and
 * check methods return false or do nothing for a null view.
 */
package com.pelvatix.base.widgets.refreshlayout.scroll;

import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.pelvatix.base.widgets.refreshlayout.BGAStickyNavLayout;

import java.lang.reflect.Field;

/**
 * 描述：此类主要是对滚动状态的一些判断
 */
public class ScrollStateHelper {

    /**
     * 判断 View 的 scrollY 是否为 0
     */
    public static boolean isScrollAtTop(View view) {
        // A null view gives false instead of an exception; only this view's own scroll offset is
        // read, not that of its children.
        return view != null ? view.getScrollY() == 0 : false;
    }

    /**
     * 滚动 ListView 到底部
     */
    public static void scrollListToBottom(final AbsListView absListView) {
        // A non-empty adapter is required so the target index count - 1 is never -1.
        if (absListView != null && absListView.getAdapter() != null && absListView.getAdapter().getCount() > 0) {
            // Posting runs setSelection later on the UI thread's message queue instead of inside
            // the caller, and the count is read again at that time.
            absListView.post(new Runnable() {
                @Override
                public void run() {
                    absListView.setSelection(absListView.getAdapter().getCount() - 1);
                }
            });
        }
    }

    /**
     * 判断 ListView 是否滚动到顶部了
     */
    public static boolean isListAtTop(AbsListView absListView) {
        if (absListView != null) {
            int top = 0;
            //第一个条目的偏移量
            if (absListView.getChildCount() > 0) {
                // top is the first child's offset below the padded content edge; e.g. child top 20
                // with paddingTop 20 gives 0, meaning flush. With no children top stays 0 and the
                // answer rests on the first visible position alone.
                top = absListView.getChildAt(0).getTop() - absListView.getPaddingTop();
            }
            //获取第一个条目的索引值
            int firstVisiblePosition = absListView.getFirstVisiblePosition();
            // Row 0 must be visible and flush; a partly scrolled row 0 (top -15) returns false.
            return firstVisiblePosition == 0 && top == 0;
        }
        return false;
    }

    /**
     * 滚动 RecyclerView 到底部
     */
    public static void scrollRecyclerToBottom(final RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                }
            });
        }
    }

    /**
     * 判断 RecyclerView 是否滚动到顶部了
     */
    public static boolean isRecyclerAtTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Unlike the bottom check, a missing layout manager or an empty adapter counts as
            // being at the top.
            if (layoutManager == null) {
                return true;
            }
            if (layoutManager.getItemCount() == 0) {
                return true;
            }
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int top = 0;
                if (recyclerView.getChildCount() > 0) {
                    View firstVisiItemView = recyclerView.getChildAt(0);
                    //如果条目高度超过屏幕高度，则以第一个条目到达顶部判断
                    if (firstVisiItemView != null && firstVisiItemView.getMeasuredHeight() >= recyclerView.getMeasuredHeight()) {
                        // Below API 14, scrollY <= 0 is also required on top of the
                        // canScrollVertically(-1) test.
                        if (Build.VERSION.SDK_INT < 14) {
                            return !ViewCompat.canScrollVertically(recyclerView, -1) && recyclerView.getScrollY() <= 0;
                        } else {
                            return !ViewCompat.canScrollVertically(recyclerView, -1);
                        }
                    } else {
                        // top subtracts the child's top margin, its item-decoration top inset and
                        // the list's top padding, so 0 means flush; e.g. getTop 28, margin 8,
                        // inset 10, padding 10 gives 0.
                        View child = recyclerView.getChildAt(0);
                        RecyclerView.LayoutParams childLayoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                        top = child.getTop() - childLayoutParams.topMargin
                                - getDecorInsetTop(childLayoutParams)
                                - recyclerView.getPaddingTop();
                    }
                }
                //获取第一个完整条目的索引值
                int firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // findFirstCompletelyVisibleItemPosition returns -1 (NO_POSITION) when no item is
                // fully visible, so < 1 accepts both 0 and -1.
                return firstVisiblePosition < 1 && top == 0;

            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // Only the first span's entry is tested; any other kind of layout manager falls
                // through to false.
                int[] firstVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null);
                // 判断第一个可见条目
                return firstVisibleItemPositions[0] < 1;

            }
        }
        return false;
    }

    /**
     * 判断 BGAStickyNavLayout 是否滚动到顶部了
     */
    public static boolean isStickyNavAtTop(BGAStickyNavLayout bgaStickyNavLayout) {
        // The layout itself must be unscrolled and its content view must report being at the top;
        // a null argument stops at isScrollAtTop and gives false.
        return isScrollAtTop(bgaStickyNavLayout) && bgaStickyNavLayout.isContentViewToTop();
    }

    /**
     * 判断 WebView 是否滚动到底部
     */
    public static boolean isWebViewAtBottom(WebView webView) {
        // Content height is multiplied by the zoom scale before it is compared with scrollY plus
        // visible height, using exact equality; e.g. content 1000 at scale 1.5 gives 1500, which
        // matches scrollY 700 plus height 800.
        return webView != null ? webView.getContentHeight() * webView.getScale() == webView.getScrollY() + webView.getMeasuredHeight() : false;
    }

    /**
     * 判断 ScrollView 是否滚动到底部了
     */
    public static boolean isScrollViewAtBottom(ScrollView scrollView) {
        // The visible height minus both paddings, plus scrollY, must equal the first child's
        // height; e.g. scrollY 600, height 1000, padding 20 + 20 gives 1560, which matches a child
        // 1560 tall.
        return scrollView != null ? (scrollView.getScrollY() + scrollView.getMeasuredHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom()) == scrollView.getChildAt(0).getMeasuredHeight() : false;
    }

    /**
     * 判断 ListView 是否滚动到底部了
     */
    public static boolean isListAtBottom(AbsListView absListView) {
        // An adapter and at least one laid-out child are needed; otherwise the result is false.
        if (absListView != null && absListView.getAdapter() != null && absListView.getChildCount() > 0) {
            //获取最后一个可见条目的索引值
            int lastVisiblePosition = absListView.getLastVisiblePosition();
            // The bottom edge is measured only when the last adapter row is the last visible one.
            if (lastVisiblePosition == absListView.getAdapter().getCount() - 1) {
                View lastVisibleItemView = absListView.getChildAt(absListView.getChildCount() - 1);
                BGAStickyNavLayout bgaStickyNavLayout = findStickyNavLayout(absListView);
                if (bgaStickyNavLayout != null) {
                    // 如果 ListView 的最后一个条目底部不大于 StickyNavLayout 底部，则判断到底部了
                    int[] location1 = new int[2];
                    // Screen coordinates let the list and the sticky layout be compared even at
                    // different depths of the hierarchy; the list's bottom padding is added so
                    // that it too must fit above the layout's bottom.
                    lastVisibleItemView.getLocationOnScreen(location1);
                    int lastItemBottom = location1[1] + lastVisibleItemView.getMeasuredHeight();
                    int[] location2 = new int[2];
                    bgaStickyNavLayout.getLocationOnScreen(location2);
                    int navBottom = location2[1] + bgaStickyNavLayout.getMeasuredHeight();
                    return lastItemBottom + absListView.getPaddingBottom() <= navBottom;
                } else {
                    // With no sticky ancestor, the last child's bottom, which is relative to the
                    // list, is compared with the list's own height.
                    return lastVisibleItemView.getBottom() <= absListView.getMeasuredHeight();
                }
            }
        }
        return false;
    }

    /**
     * 判断 RecyclerView 是否滚动到底部了
     */
    public static boolean isRecyclerAtBottom(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Unlike the top check, a missing layout manager or an empty adapter means not at the
            // bottom.
            if (layoutManager == null) {
                return false;
            }
            if (layoutManager.getItemCount() == 0) {
                return false;
            }

            if (layoutManager instanceof LinearLayoutManager) {
                // With no children the index is -1 and ViewGroup.getChildAt returns null, which
                // skips the tall-item branch.
                View lastVisibleItemView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                // 如果条目高度超过屏幕高度，则以最后一个条目到底部判断
                if (lastVisibleItemView != null && lastVisibleItemView.getMeasuredHeight() >= recyclerView.getMeasuredHeight()) {
                    if (Build.VERSION.SDK_INT < 14) {
                        // Below API 14, scrollY >= 0 is also required on top of
                        // canScrollVertically(1).
                        return !ViewCompat.canScrollVertically(recyclerView, 1) && recyclerView.getScrollY() >= 0;
                    } else {
                        return !ViewCompat.canScrollVertically(recyclerView, 1);
                    }
                } else {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    //获取最后一个完整可见条目的索引值和总条目数
                    int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    // If the last fully visible item is not the final item, control falls through
                    // to the false at the end.
                    if (lastVisibleItemPosition == totalItemCount - 1) {
                        BGAStickyNavLayout bgaStickyNavLayout = findStickyNavLayout(recyclerView);
                        if (bgaStickyNavLayout != null) {
                            // 如果 RecyclerView 的最后一个条目底部不大于 StickyNavLayout 底部，则判断到底部了
                            View lastItemView = linearLayoutManager.findViewByPosition(linearLayoutManager.findLastCompletelyVisibleItemPosition());
                            if (lastItemView == null) return true;
                            int[] location1 = new int[2];
                            lastItemView.getLocationOnScreen(location1);
                            int lastItemBottom = location1[1] + lastItemView.getMeasuredHeight();
                            int[] location2 = new int[2];
                            bgaStickyNavLayout.getLocationOnScreen(location2);
                            int navBottom = location2[1] + bgaStickyNavLayout.getMeasuredHeight();
                            return lastItemBottom <= navBottom;
                        }
                        // With no sticky ancestor, a fully visible final item is enough.
                        return true;
                    }
                }

            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // There is one entry per span, and the check is true once any span's last fully
                // visible item is the final one; e.g. 3 spans reporting [9, 10, 8] with 11 items
                // match on 10.
                int[] lastVisibleItemPositions = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null);
                int totalItemCount = staggeredGridLayoutManager.getItemCount();
                //上拉的时候条目的移动是交替移动的，lastVisibleItemPositions 数组里面存放的是最后一行每一列的条目索引值
                int itemIndex = totalItemCount - 1;
                for (int endPosition : lastVisibleItemPositions) {
                    if (endPosition == itemIndex) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 滚动 ScrollView 到底部
     */
    public static void scrollViewToBottom(final ScrollView scrollView) {
        if (scrollView != null) {
            // Posted like the list scrolls, so fullScroll(FOCUS_DOWN) runs later on the UI thread.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    // 获取 RecyclerVIew 条目中偏移量，即 inset
    private static int getDecorInsetTop(RecyclerView.LayoutParams childLayoutParams) {
        // Reads the private mDecorInsets Rect of RecyclerView.LayoutParams by reflection to get
        // the decoration's top inset. Any exception is printed and gives 0, and the top check then
        // ignores decorations.
        try {
            Class layoutParamsClazz = RecyclerView.LayoutParams.class;
            Field mDecorInsetstField = layoutParamsClazz.getDeclaredField("mDecorInsets");
            mDecorInsetstField.setAccessible(true);
            Rect rect = (Rect) mDecorInsetstField.get(childLayoutParams);
            return rect.top;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 从 view 中遍历向上查找根布局 BGAStickyNavLayout
     */
    public static BGAStickyNavLayout findStickyNavLayout(View view) {
        // The search starts at the direct parent, so the view itself is never matched. It returns
        // the nearest BGAStickyNavLayout ancestor, or null at the root, and view must not be null.
        ViewParent parentView = view.getParent();
        while (parentView != null) {
            if (parentView instanceof BGAStickyNavLayout) {
                return (BGAStickyNavLayout) parentView;
            }
            parentView = parentView.getParent();
        }
        return null;
    }
}
