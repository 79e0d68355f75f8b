/*
 * Adds long-press drag reordering to an XListView. A press records the row under the finger,
 * snapshots it as a bitmap and starts a timer. If the finger stays within the slop until the timer
 * fires, a translucent copy of the row is added to the window and the real row is hidden. Moves
 * then reposition that copy, report row changes to a DragListener and auto-scroll near the top and
 * bottom edges. Lifting or cancelling calls endDrag, which resets all of this, and nothing happens
 * until setOnOff(true) is called.
 */
package com.pelvatix.order.ui.view.refreshlist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvatix.order.R;

import java.lang.reflect.Field;

public class CustomDragListView extends XListView {
    /**
     * Set true only by longPressRunnable and cleared only in endDrag.
     */
    private boolean dragging ;// 是否进入拖动排序
    /**
     * In pixels; initView sets it to 12.
     */
    private int dragSlop;// 移动手势的最小识别距离
    /**
     * -1 means no row is tracked; setDragItemVisibility ignores any negative value.
     */
    private int dragPosition = -1; // 正在拖动的item的position
    private Bitmap dragBitmap;// 拖拽对象的Bitmap
    private View dragItemView = null;// 正在拖拽的view
    private DragListener listener;// 监听item顺序改变的接口
    private long dragResponseMs = 1000L;// 长按进入拖动排序的响应时间,default is 1S
    private boolean dragEnabled = false;
    private DragScroller scroller;
    private TextView dragTextView = null;
    /**
     * Recomputed on each ACTION_DOWN: topEdge is 50dp in pixels and bottomEdge is the list height
     * minus that, forming the auto-scroll bands.
     */
    private float topEdge;
    private float bottomEdge;
    private ImageView dragView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Difference between raw screen coordinates and list-local coordinates at the press, used to
     * place the floating copy in screen space.
     */
    private int rawOffsetX;
    private int rawOffsetY;
    private int downX;
    private int downY;
    private int moveX;
    private int moveY;
    /**
     * Set by moveDragView before calling updateDragPosition and cleared at the end of
     * updateDragPosition.
     */
    private boolean scrollPending = false;
    /**
     * Distance from the touch point to the pressed row's top-left corner, so the grabbed point
     * stays under the finger.
     */
    private int touchOffsetY;
    private int touchOffsetX;
    private int statusBarHeight;
    private Handler handler = new Handler();
    /**
     * Fires only if no move beyond the slop, lift or second pointer removed it first; shows the
     * copy at the press point and hides the source row.
     */
    private Runnable longPressRunnable = new Runnable() {
        public void run() {
            dragging = true;
            createDragView(dragBitmap, downX, downY);
            setDragItemVisibility(View.INVISIBLE);
        }
    };
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                int offset = 0;
                // Example: list 800px high at density 2 gives topEdge 100 and bottomEdge 700;
                // moveY 750 gives offset -10 and reposts every 20ms while the finger stays in the
                // band. Moving back between the edges stops the loop.
                if (moveY > bottomEdge) {
                    if (moveY < getHeight())
                        offset = -10;
                    handler.postDelayed(scrollRunnable, 20);
                } else if (moveY < topEdge) {
                    offset = 10;
                    handler.postDelayed(scrollRunnable, 20);
                } else {
                    handler.removeCallbacks(scrollRunnable);
                }
                // The drop target is updated first, then the scroller is asked to keep that row at
                // its current top plus offset, so the list creeps 10px per tick.
                updateDragPosition();

                View v = getChildAt(dragPosition - getFirstVisiblePosition());
                if (scroller == null)
                    scroller = new DragScroller();
                scroller.scrollToPosition(dragPosition, v.getTop() + offset);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    public int getCurrentPosition() {
        return dragPosition;
    }

    public CustomDragListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public CustomDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomDragListView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 拖动中抬起手指时拦截事件并结束拖动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While a drag is active, the lift is taken from child views here so endDrag runs and the
        // event is consumed.
        if (event.getAction() == MotionEvent.ACTION_UP && dragEnabled && dragging && dragView != null) {
            if (isDragging()) {
                endDrag(event);
            }
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragEnabled) {
            // A second pointer before the drag starts cancels the pending long press and falls
            // back to normal list handling.
            if (!isDragging() && event.getPointerCount() >= 2) {
                endDrag(event);
                return super.onTouchEvent(event);
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getX();
                    downY = (int) event.getY();

                    dragPosition = pointToPosition(downX, downY);
                    // A press outside any row schedules nothing.
                    if (dragPosition == AdapterView.INVALID_POSITION) {
                        return super.onTouchEvent(event);
                    }
                    dragItemView = getChildAt(dragPosition - getFirstVisiblePosition());

                    // Timer starts here; it is removed if the finger moves past dragSlop or lifts
                    // first.
                    handler.postDelayed(longPressRunnable, dragResponseMs);
                    touchOffsetY = downY - dragItemView.getTop();
                    touchOffsetX = downX - dragItemView.getLeft();

                    // Example: list top at raw y 300 and a press at y 40 (raw 340) gives
                    // rawOffsetY 300.
                    rawOffsetY = (int) (event.getRawY() - downY);
                    rawOffsetX = (int) (event.getRawX() - downX);

                    topEdge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                    bottomEdge = getHeight() - topEdge;

                    // The bitmap is taken now, so the floating copy shows the row as it looked at
                    // press time.
                    dragItemView.setDrawingCacheEnabled(true);
                    // 创建拖动view的 Bitmap
                    dragBitmap = Bitmap.createBitmap(dragItemView.getDrawingCache());
                    dragItemView.destroyDrawingCache();
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (dragging && dragView != null) {
                        // Once dragging, the parent may not intercept, so an outer container
                        // cannot steal the gesture.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        moveX = (int) event.getX();
                        moveY = (int) event.getY();
                        moveDragView((int) event.getRawX() - touchOffsetX, (int) event.getRawY() - touchOffsetY - statusBarHeight);
                    } else {
                        // Moving beyond the slop before the timer fires turns the gesture into a
                        // normal scroll.
                        if (Math.abs(event.getX() - downX) > dragSlop || Math.abs(event.getY() - downY) > dragSlop) {
                            handler.removeCallbacks(longPressRunnable);
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    endDrag(event);
                    break;
            }
            // 如果在拖动移动item时，不传递事件给listview，防止滑动
            if (isDragging()) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 创建手指触摸拖动的View
     */
    private void createDragView(Bitmap bitmap, int downX, int downY) {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Example: downY 40, touchOffsetY 15, rawOffsetY 300, statusBarHeight 50 gives y 275, the
        // row's screen top less the status bar.
        layoutParams.x = downX - touchOffsetX + rawOffsetX;
        layoutParams.y = downY - touchOffsetY + rawOffsetY - statusBarHeight;
        layoutParams.alpha = 0.65f;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dragView = new ImageView(getContext());
        dragView.setImageBitmap(bitmap);
        windowManager.addView(dragView, layoutParams);
    }

    /**
     * 设置长按进入拖拉模式的响应时间
     */
    public void setDragResponseMS(long dragResponseMs) {
        this.dragResponseMs = dragResponseMs;
    }

    public void setOrientation(int orientation) {
    }

    /**
     * 移动拖动的对象
     */
    private void moveDragView(int x, int y) {
        // Moves the copy, updates the drop target once, then requeues scrollRunnable so only one
        // instance is pending on the handler.
        layoutParams.x = x;
        layoutParams.y = y;
        windowManager.updateViewLayout(dragView, layoutParams);

        if (!scrollPending) {
            scrollPending = true;
            updateDragPosition();
        }
        handler.removeCallbacks(scrollRunnable);
        handler.post(scrollRunnable);
    }

    /**
     * 更新拖动item的位置
     */
    private void updateDragPosition() {
        int position = pointToPosition(moveX, moveY);
        // Swaps only over a different valid row that is not the last visible one. Example:
        // dragging row 3 onto row 4 calls onMove(3, 4), shows row 3, hides row 4 and sets
        // dragPosition to 4.
        if (position != AdapterView.INVALID_POSITION && position != getLastVisiblePosition() && position != dragPosition) {
            if (listener != null) {
                listener.onMove(dragPosition, position);
            }
            setDragItemVisibility(View.VISIBLE);
            // 将当前item的Visibility设置为可见 ，防止dragPosition改变后，前一个Invisibly项没有设置回来
            dragPosition = position;
            setDragItemVisibility(View.INVISIBLE);
        }
        scrollPending = false;
    }

    /**
     * INVISIBLE re-reads the child for the current dragPosition; VISIBLE reuses the last hidden
     * view, restoring the previous row before the new one is hidden.
     */
    private void setDragItemVisibility(int visibility) {
        if (dragPosition >= 0) {
            if (visibility == View.INVISIBLE)
                dragItemView = getChildAt(dragPosition - getFirstVisiblePosition());
            if (dragItemView != null)
                dragItemView.setVisibility(visibility);
        }
    }

    /**
     * 拖动状态改变后的回调接口
     */
    public interface DragListener {
        /**
         * pos is the previous drag index; currentPos is the row now under the finger.
         */
        void onMove(int pos, int currentPos);

        void onDragEnd();
    }

    /**
     * 拖动时自动滚动的Scroller
     *
     */
    class DragScroller implements Runnable {
        /**
         * Scroll state kept between smoothScrollTo and the posted run calls.
         */
        private int duration;
        private int targetPosition;
        private int offset;
        private int lastFirstPosition;
        private int mode;

        void scrollToPosition(int position, int offset) {
            // Each auto-scroll tick uses a 20ms duration.
            smoothScrollTo(position, offset, 20);
        }

        void smoothScrollTo(int position, int offset, int duration) {
            cancelScroll();
            targetPosition = position;
            this.offset = offset;
            lastFirstPosition = -1;
            mode = 5;

            final int firstPos = getFirstVisiblePosition();
            final int childCount = getChildCount();
            final int lastPos = firstPos + childCount - 1;
            int distance;
            // A visible target is scrolled straight to its offset; otherwise the row distance to
            // the visible range is measured and stepped through run.
            if (position < firstPos) {
                distance = firstPos - position;
            } else if (position <= lastPos) {
                int top = getChildAt(position - firstPos).getTop();
                smoothScrollBy(top - offset, duration);
                return;
            } else {
                distance = position - lastPos;
            }
            // 目标越远，每次滚动的时长按比例缩放
            final float ratio = (float) distance / childCount;
            this.duration = ratio < 1.0F ? (int) (ratio * duration) : (int) (duration / ratio);
            lastFirstPosition = -1;
            post(this);
        }

        void cancelScroll() {
            removeCallbacks(this);
        }

        @Override
        public void run() {
            // smoothScrollTo resets lastFirstPosition to -1 before posting, and run records the
            // first visible position on entry.
            if (lastFirstPosition != -1) {
                return;
            }
            final int firstPos = getFirstVisiblePosition();
            if (mode == 5) {
                int last = firstPos;
                if (lastFirstPosition == last) {
                    post(this);
                    return;
                }
                lastFirstPosition = last;
                int childCount = getChildCount();
                int targetPos = targetPosition;
                int lastPos = last + childCount - 1;
                int distance;

                if (targetPos < last) {
                    distance = last - targetPos + 1;
                } else if (targetPos > lastPos) {
                    distance = targetPos - lastPos;
                } else {
                    final int targetTop = getChildAt(targetPos - last)
                            .getTop();
                    final int dist = targetTop - offset;
                    smoothScrollBy(dist, (int) (duration * ((float) dist / getHeight())));
                    return;
                }

                // The step is distance over child count, capped at one screen; 3 rows away with 10
                // children scrolls 30% of the list height.
                float p = Math.min(Math.abs((float) distance / childCount), 1.0F);
                if (targetPos < last) {
                    smoothScrollBy((int) (-getHeight() * p), duration);
                    post(this);
                } else if (targetPos > lastPos) {
                    smoothScrollBy((int) (getHeight() * p), duration);
                    post(this);
                }
            }
        }

    }

    /**
     * 隐藏拖动的view及条父指示器
     */
    private void hideDragViews() {
        removeDragViews();
    }

    /**
     * Nulling the fields makes repeat calls do nothing.
     */
    private void removeDragViews() {
        if (dragView != null) {
            windowManager.removeView(dragView);
            dragView = null;
        }
        if (dragTextView != null) {
            windowManager.removeView(dragTextView);
            dragTextView = null;
        }
    }

    /**
     * 释放竖直方向移动的滚动对象
     */
    public void stopDrag() {
        // Stops the auto-scroll loop before the copy is removed from the window.
        handler.removeCallbacks(scrollRunnable);
        hideDragViews();
    }

    public boolean isDragging() {
        return dragging;
    }

    private void initView(Context context) {
        setCacheColorHint(this.getResources().getColor(R.color.transparent));
        // Measured once at construction, and getStatusBarHeight casts the context to Activity, so
        // the view must be created with an Activity context.
        statusBarHeight = getStatusBarHeight(context);
        setFadingEdgeLength(0);
        setVerticalScrollBarEnabled(false);
        setSelector(R.drawable.seletorfuntionbg);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dragSlop = 12;
    }

    private static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        Rect rect = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        statusBarHeight = rect.top;

        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object dimens = c.newInstance();
                //获取status_bar_height资源的ID
                Field field = c.getField("status_bar_height");
                int resourceId = Integer.parseInt(field.get(dimens).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * 设置手势拖动监听器
     */
    public void setOnChangeListener(DragListener l) {
        listener = l;
    }

    /**
     * 是否执行长按进入拖拽的方法
     *
     * @param on 打开-->true,反之-->false
     */
    public void setOnOff(boolean on) {
        // Gates all drag handling in onTouchEvent and onInterceptTouchEvent.
        dragEnabled = on;
    }

    /**
     * 设置当前拖拉对象的position
     */
    public void setmDragPosition(int mDragPosition) {
        // setDragItemVisibility reads this index to pick the row it shows or hides.
        this.dragPosition = mDragPosition;
    }

    public void endDrag(MotionEvent event) {
        // The pending long press is always removed; the rest runs only for an active drag with a
        // floating copy.
        handler.removeCallbacks(longPressRunnable);
        if (isDragging() && dragView != null) {
            if (listener != null) listener.onDragEnd();
            stopDrag();
            dragging = false;
            // The row is shown before dragPosition becomes -1, because setDragItemVisibility
            // ignores negative positions.
            setDragItemVisibility(View.VISIBLE);
            dragPosition = -1;
        }
    }
}
