/*
 * A ListView subclass built on XListView that adds two touch gestures: sweeping down a column of
 * row checkboxes to set them all to one state, and long-pressing a row to drag it to a new
 * position. dispatchTouchEvent handles the checkbox sweep and consumes those events before the
 * list sees them. When drag is switched on, onTouchEvent snapshots the pressed row and schedules
 * longClickRunnable. Once that runs, a translucent copy of the row floats in the WindowManager and
 * follows the finger, and updateDragPosition reports row changes through OnDragChangeListener.
 * scrollRunnable and PositionScroller scroll the list while the finger stays near an edge.
 * onStopDrag ends the drag, removes the floating copy and shows the real row again.
 */
package com.pelvatix.shop.ui.view.refreshlist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvatix.shop.R;

import java.lang.reflect.Field;

/**
 * 带CheckBox滑动勾选与长按拖动排序功能的自定义ListView
 */
public class CheckBoxDragListView extends XListView {

    /**
     * 拖动改变项目顺序的接口
     */
    public interface OnDragChangeListener {

        /**
         * Called from updateDragPosition with the dragged row's current adapter position and the
         * row now under the finger. The view never touches the adapter, so any reordering of the
         * data has to happen in this callback.
         */
        void onMove(int fromPosition, int toPosition);
        /**
         * Called from onStopDrag only when drag mode is active and the floating copy exists,
         * before that copy is removed.
         */
        void onDragFinished();
    }

    /**
     * 自动滚动到指定位置的滚动模式
     */
    private static final int SCROLL_MODE_TO_POSITION = 5;

    /**
     * Delay passed to handler.postDelayed for longClickRunnable on each drag ACTION_DOWN.
     * setDragResponseMS replaces it.
     */
    private long dragResponseMS = 1000;  //多久识别为拖动，默认1秒
    private boolean isDragging = false;  //标志此刻拖动是否正在发生
    private boolean dragEnabled = false; //标志拖动功能是否开启，默认关闭
    /**
     * Filled once in init from getStatusBarHeight. It is subtracted from every window y of the
     * floating copy.
     */
    private int statusBarOffset;        //拖动镜像的纵向偏移量

    /**
     * Adapter position of the dragged row. It is set on drag ACTION_DOWN, moved by
     * updateDragPosition and reset to -1 by onStopDrag.
     */
    private int dragPosition = -1;        //拖动项目的位置(position)，-1代表无效的position
    private int lastTouchY;                //上次触摸点的Y坐标值
    /**
     * downX and downY are view-local coordinates of the drag ACTION_DOWN. moveX and moveY hold the
     * latest drag move and are read by updateDragPosition and scrollRunnable.
     */
    private int downX;
    private int downY;
    private int moveX;
    private int moveY;

    /**
     * Raw minus local coordinates at ACTION_DOWN, which is where the list sits on screen. For
     * example, a touch at local y 50 and raw y 250 gives rawOffsetY 200.
     */
    private int rawOffsetY, rawOffsetX;
    /**
     * Distance from the touch point to the pressed row's top-left corner. It keeps the floating
     * copy under the finger at the same grab point.
     */
    private int offsetY, offsetX;
    private Bitmap dragBitmap;        //拖动项目的图片
    private OnDragChangeListener onChangeListener;    //拖动回调接口
    private View dragItemView = null;            //拖动项目的视图
    private ImageView dragImageView;            //拖动项目的镜像图片
    private WindowManager windowManager;
    private WindowManager.LayoutParams dragLayoutParams;

    private TextView dragTextView = null;

    /**
     * 支持上下滚动的滚动线
     */
    private float scrollThresholdTop;
    /**
     * Both thresholds are set on drag ACTION_DOWN: the top one is 50dp converted to pixels, and
     * the bottom one is the view height minus that amount.
     */
    private float scrollThresholdBottom;    //判定可以进行上下滚动的界限

    /**
     * Pixel distance a finger may move before the pending long press is cancelled.
     */
    private int touchSlop = 12;//默认值
    /**
     * Set by onDragItem before it calls updateDragPosition and cleared at the end of that method.
     */
    private boolean isUpdatingPosition = false;    //在移动时等到完成项目顺序更新之后才进行下一步的移动
    /**
     * Created on the constructing thread's looper. It runs both longClickRunnable and
     * scrollRunnable.
     */
    private Handler handler = new Handler();    //handler和runnable负责延时触发长按拖动事件

    private PositionScroller positionScroller; //当手指保持在listview顶端或底端时的自动上下滚动item

    /**
     * checkBoxWidth and checkBoxLeft are measured on each ACTION_DOWN that lands on a row with a
     * visible checkbox container. They define the x range that counts as the checkbox column
     * during a sweep.
     */
    private int checkBoxWidth = -1;
    private float checkBoxLeft = -1f;
    private int firstVisiblePosition = -1;
    private int downPosition = -1;
    /**
     * Adapter position of the row handled by the previous sweep move. Comparing it with
     * currentPosition detects when the finger enters a new row.
     */
    private int prePosition = -1;
    private int currentPosition = -1;
    private boolean touchOnCheckBox = false;
    private boolean canToggle = true;
    private boolean movingUp = false;//判断拖动方向的关键字段
    /**
     * Set after the ACTION_DOWN toggle, so the first row change of a sweep only records the
     * direction.
     */
    private boolean justEntered = false;
    /**
     * Counts edge moves during a sweep. The list shifts on every third move, counting from zero,
     * and the count is reset on ACTION_UP.
     */
    private int scrollCounter = 0;//滑动到边缘时的计数，每3次滚动一个item

    /**
     * 长按达到时间后进入拖动状态
     */
    private Runnable longClickRunnable = new Runnable() {
        @Override
        public void run() {
            // isDragging is set before the copy is added, so onInterceptTouchEvent and
            // onTouchEvent treat the next events as a drag. Hiding the real row leaves only the
            // floating copy visible.
            isDragging = true;
            createDragImage(dragBitmap, downX, downY);
            setDragItemVisibility(View.INVISIBLE);
        }
    };

    /**
     * 拖动到顶端或底端时自动滚动列表
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // While the finger is below scrollThresholdBottom (and still inside the view) or
                // above scrollThresholdTop, this reposts itself every 20ms. PositionScroller
                // scrolls by the row top minus the requested offset, so -10 becomes
                // smoothScrollBy(10) downward and +10 becomes smoothScrollBy(-10) upward.
                int scrollOffset = 0;
                if (moveY > scrollThresholdBottom) {
                    // Below the view's bottom edge the runnable keeps reposting, but scrollOffset
                    // stays 0.
                    if (moveY < getHeight()) {
                        scrollOffset = -10;
                    }
                    handler.postDelayed(scrollRunnable, 20);
                } else if (moveY < scrollThresholdTop) {
                    scrollOffset = 10;
                    handler.postDelayed(scrollRunnable, 20);
                } else {
                    handler.removeCallbacks(scrollRunnable);
                }
                // The dragged row is updated first, so the row looked up next is the one now under
                // the finger.
                updateDragPosition();
                // If dragPosition is not a visible row, getChildAt gives null and the resulting
                // exception is caught and printed below.
                View dragView = getChildAt(dragPosition - getFirstVisiblePosition());
                if (positionScroller == null) {
                    positionScroller = new PositionScroller();
                }
                positionScroller.smoothScrollTo(dragPosition, dragView.getTop() + scrollOffset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Each constructor delegates to the XListView constructor and then runs init.
     */
    public CheckBoxDragListView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        init(context);
    }

    public CheckBoxDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CheckBoxDragListView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Accepts an orientation value and ignores it.
     */
    public void setOrientation(int orientation){}

    /**
     * 初始化
     */
    private void init(Context context) {
        // getStatusBarHeight casts the context to Activity, so this view must be built with an
        // Activity context.
        this.setCacheColorHint(getResources().getColor(R.color.transparent));
        statusBarOffset = getStatusBarHeight(context);
        this.setFadingEdgeLength(0);
        this.setVerticalScrollBarEnabled(false);
        this.setSelector(R.drawable.seletorfuntionbg);

        // Used to add and move the floating drag copy and to read the display size in
        // getScreenWidth.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setDragResponseMS(long dragResponseMS) {
        this.dragResponseMS = dragResponseMS;
    }

    public void setOnChangeListener(OnDragChangeListener listener) {
        this.onChangeListener = listener;
    }

    /**
     * Turns the long-press drag on or off. The checkbox sweep in dispatchTouchEvent does not check
     * this flag.
     */
    public void setOnOff(boolean isOper){
        dragEnabled=isOper;
    }

    /**
     * Overwrites dragPosition directly. The next drag ACTION_DOWN replaces it again.
     */
    public void setmDragPosition(int mDragPosition) {
        this.dragPosition = mDragPosition;
    }

    /**
     * Set when a sweep move is consumed, so onTouchEvent returns true without acting. It is reset
     * on each ACTION_DOWN.
     */
    private boolean handledTouch = false;
    /**
     * State chosen by toggleCheckBox on ACTION_DOWN. Every row the sweep enters is set to it.
     */
    private boolean targetChecked = false;

    /**
     * Takes a child index, not an adapter position, so callers pass position minus
     * firstVisiblePosition. The checkbox is taken as the first child of the view tagged
     * "checkbox_layout", and an index outside the current children is ignored.
     */
    public void applyCheckedState(int targetPosition) {
        if (targetPosition < 0 || targetPosition >= this.getChildCount()) {
            return;
        }
        View itemView = getChildAt(targetPosition);
        if (null == itemView) {
            return;
        }
        ViewGroup checkBoxContainer = (ViewGroup) itemView.findViewWithTag("checkbox_layout");
        if (null != checkBoxContainer) {
            CheckBox checkBox = (CheckBox) checkBoxContainer.getChildAt(0);
            if (null != checkBox) {
                checkBox.setChecked(targetChecked);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Refreshed on every event. toggleCheckBox and the sweep branch use it to turn adapter
        // positions into child indexes.
        firstVisiblePosition = getFirstVisiblePosition();
        int lastVisiblePosition = getLastVisiblePosition();
        int x, y;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handledTouch = false;
                touchOnCheckBox = false;
                canToggle = true;
                //获取当前点击的位置
                float downTouchX = ev.getX();
                x = (int) downTouchX;
                y = (int) ev.getY();
                lastTouchY = y;
                // pointToPosition returns -1 off any row, which fails the range check below and
                // hands the event to the superclass.
                currentPosition = pointToPosition(x, y);
                downPosition = currentPosition;
                prePosition = downPosition;
                if (downPosition < firstVisiblePosition || downPosition > lastVisiblePosition) {
                    break;
                }
                View view = getChildAt(downPosition - firstVisiblePosition);
                if (null != view) {
                    view.getHeight();
                    View checkBoxContainer = view.findViewWithTag("checkbox_layout");
                    if (null != checkBoxContainer && checkBoxContainer.getVisibility() == View.VISIBLE) {
                        checkBoxWidth = checkBoxContainer.getWidth();
                        int[] location = new int[2];
                        checkBoxContainer.getLocationOnScreen(location);
                        // Compares the local touch x with the container's screen x shifted left by
                        // two sevenths of the screen width. For example, a 1080px screen,
                        // container at screen x 900 and width 100 give a hit range of 592 to 692.
                        checkBoxLeft = location[0]  - getScreenWidth()*2/7;
                        if (downTouchX >= checkBoxLeft && downTouchX <= checkBoxLeft + checkBoxWidth) {
                            touchOnCheckBox = true;
                            // The down event is consumed here, so the list never starts a press,
                            // click or scroll for this gesture. Later moves still come through
                            // this method.
                            toggleCheckBox();
                            justEntered = true;
                            return true;
                        } else {
                            touchOnCheckBox = false;
                        }
                    } else {
                        touchOnCheckBox = false;
                        // A Throwable is passed so the log includes a stack trace. The event still
                        // goes on to the superclass.
                        Throwable throwable = new Throwable("Cannot get CheckBoxContainer!");
                        Log.e("CheckBoxListView", "dispatchTouchEvent--> ", throwable);
                    }
                } else {
                    Throwable throwable = new Throwable("Cannot get item view!");
                    Log.e("CheckBoxListView", "dispatchTouchEvent--> ", throwable);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                x = (int) ev.getX();
                y = (int) ev.getY();
                currentPosition = pointToPosition(x, y);

                // A move counts as a sweep only when the gesture began on a checkbox and all
                // positions are valid rows.
                if (touchOnCheckBox && -1 != firstVisiblePosition
                        && -1 != currentPosition && -1 != lastVisiblePosition) {

                    // Acts once per row change and only while the finger stays inside the checkbox
                    // column measured on ACTION_DOWN.
                    if (currentPosition != prePosition && x >= checkBoxLeft && x <= checkBoxLeft + checkBoxWidth) {
                        Log.d("CheckBoxListView", "********************************dispatchTouchEvent********************************");
                        Log.d("CheckBoxListView", "dispatchTouchEvent: MOVE mPrePosition : " + prePosition);
                        Log.d("CheckBoxListView", "dispatchTouchEvent--> MOVE mCurrentPosition: " + currentPosition);
                        Log.d("CheckBoxListView", "dispatchTouchEvent--> MOVE mFirstVisiblePosition: " + firstVisiblePosition);
                        Log.d("CheckBoxListView", "dispatchTouchEvent: mUpOrDown: " + movingUp);
                        Log.d("CheckBoxListView", "********************************dispatchTouchEvent********************************");
                        // On the first row change after the down, only the direction is recorded:
                        // moving down sets movingUp false.
                        if (justEntered) {
                            justEntered = false;
                            if (y >= lastTouchY) {
                                movingUp = false;
                            } else {
                                movingUp = true;
                            }

                        } else {
                            // On a reversal, targetChecked is applied again to the row being left
                            // and movingUp flips. For example, after a down on row 3 and moves to
                            // 4 and 5, a move back to 4 reapplies to row 5, sets movingUp true,
                            // then applies to row 4.
                            if (currentPosition > prePosition && movingUp) {

                                applyCheckedState(prePosition - firstVisiblePosition);
                                movingUp = false;

                            } else if (currentPosition < prePosition && !movingUp) {

                                applyCheckedState(prePosition - firstVisiblePosition);
                                movingUp = true;

                            }
                        }

                        // The newly entered row always gets targetChecked.
                        applyCheckedState(currentPosition - firstVisiblePosition);
                    }

                    // When the finger is on the last two visible rows and moving down, or on the
                    // first visible row and moving up, setSelection moves the list one row. This
                    // happens only when scrollCounter is 0, 3, 6 and so on.
                    if (currentPosition >= lastVisiblePosition-1 && y > lastTouchY) {
                        if (scrollCounter % 3 == 0) {
                            setSelection(firstVisiblePosition + 1);
                        }
                        scrollCounter++;
                    } else if (currentPosition <= firstVisiblePosition && y < lastTouchY) {
                        if (scrollCounter % 3 == 0) {
                            setSelection(firstVisiblePosition - 1);
                        }
                        scrollCounter++;
                    }

                    // lastTouchY and prePosition advance only on moves this branch handles.
                    lastTouchY = y;
                    prePosition = currentPosition;

                    handledTouch = true;
                    //如果是滑动过程中触摸了checkbox区域，则屏蔽掉父类的OnTouchEvent调用
                    return true;
                }

                break;

            case MotionEvent.ACTION_UP:
                // Ends a sweep without calling the superclass, so the list never receives this up.
                if (touchOnCheckBox) {
                    scrollCounter = 0;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getCurrentPosition() {
        return dragPosition;
    }

    /**
     * Returns the default display width in pixels.
     */
    public int getScreenWidth(){
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes over only an ACTION_UP that arrives while an enabled drag is showing its floating
        // copy. It ends the drag here and returns true, so the row children never handle that up.
        if (ev.getAction() != MotionEvent.ACTION_UP || !dragEnabled || !isDragging || dragImageView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        if (isDragMode()) {
            onStopDrag(ev);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events already used by a checkbox sweep are swallowed here.
        if (handledTouch) {
            return true;
        }
        if (dragEnabled) {
            // A second pointer before the drag starts cancels the pending long press through
            // onStopDrag and returns to normal list handling.
            if (!isDragMode() && ev.getPointerCount() >= 2) {
                onStopDrag(ev);
                return super.onTouchEvent(ev);
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    // A press off any row falls back to plain list behaviour, and no long press is
                    // scheduled.
                    dragPosition = pointToPosition(downX, downY);
                    if (dragPosition == -1) {
                        return super.onTouchEvent(ev);
                    }
                    dragItemView = getChildAt(dragPosition - getFirstVisiblePosition());
                    // The long press is cancelled by a move beyond touchSlop, by ACTION_UP or
                    // ACTION_CANCEL, or by a second pointer.
                    handler.postDelayed(longClickRunnable, dragResponseMS);
                    offsetY = downY - dragItemView.getTop();
                    offsetX = downX - dragItemView.getLeft();
                    rawOffsetY = (int) (ev.getRawY() - downY);
                    rawOffsetX = (int) (ev.getRawX() - downX);
                    scrollThresholdTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f,
                            getResources().getDisplayMetrics());
                    scrollThresholdBottom = getHeight() - scrollThresholdTop;
                    // The snapshot is taken on the down, before the long press fires. createBitmap
                    // copies the cache so it can be destroyed right away.
                    dragItemView.setDrawingCacheEnabled(true);
                    dragBitmap = Bitmap.createBitmap(dragItemView.getDrawingCache());
                    dragItemView.destroyDrawingCache();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // While dragging, parents are told not to intercept. The copy is placed at the
                    // raw finger position minus the grab offset and the status bar height, which
                    // puts the row top under its original grab point.
                    if (isDragging && dragImageView != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        moveX = (int) ev.getX();
                        moveY = (int) ev.getY();
                        onDragItem((int) ev.getRawX() - offsetX, (int) ev.getRawY() - offsetY - statusBarOffset);
                    } else if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                        handler.removeCallbacks(longClickRunnable);
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    onStopDrag(ev);
                    break;
                default:
                    break;
            }
            // While dragging, the superclass is skipped, so the list does not scroll with the
            // finger.
            if (isDragMode()) {
                return false;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Only INVISIBLE looks up the row again. VISIBLE shows whichever row was last hidden, which
     * lets updateDragPosition show the old row before it hides the new one.
     */
    private void setDragItemVisibility(int visibility) {
        if (dragPosition >= 0) {
            // The row is looked up when hidden; it is null when dragPosition is not a visible row.
            if (visibility == View.INVISIBLE)
                dragItemView = getChildAt(dragPosition - getFirstVisiblePosition());
            if (dragItemView != null)
                dragItemView.setVisibility(visibility);
        }
    }

    private void clearDragImage() {
        removeDragViews();
    }

    /**
     * 根据手指位置交换拖动项目的位置
     */
    private void updateDragPosition() {
        // Ignores no row, the same row and the last visible row. On a change the listener is told
        // first, with the old dragPosition, and then the visible row changes. For example,
        // dragging from 2 onto 4 reports onMove(2, 4), shows row 2 and hides row 4.
        int tempPosition = pointToPosition(moveX, moveY);
        if (tempPosition != getLastVisiblePosition() && tempPosition != dragPosition && tempPosition != -1) {
            if (onChangeListener != null) {
                onChangeListener.onMove(dragPosition, tempPosition);
            }
            setDragItemVisibility(View.VISIBLE);
            dragPosition = tempPosition;
            setDragItemVisibility(View.INVISIBLE);
        }
        isUpdatingPosition = false;
    }

    /**
     * Each overlay that exists is removed from the window and nulled, so calling this again does
     * nothing.
     */
    private void removeDragViews() {
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
        if (dragTextView != null) {
            windowManager.removeView(dragTextView);
            dragTextView = null;
        }
    }

    /**
     * Flips the checkbox of the row pressed on ACTION_DOWN and stores the new state in
     * targetChecked. canToggle then blocks further toggles until the next ACTION_DOWN resets it.
     */
    private void toggleCheckBox() {
        if (!canToggle) {
            return;
        }
        if (downPosition < firstVisiblePosition) {
            return;
        }
        View itemView = getChildAt(downPosition - firstVisiblePosition);
        if (null != itemView) {
            ViewGroup checkBoxContainer = (ViewGroup) itemView.findViewWithTag("checkbox_layout");
            if (null != checkBoxContainer) {
                CheckBox checkBox = (CheckBox) checkBoxContainer.getChildAt(0);
                if (null != checkBox) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        targetChecked = false;
                    } else {
                        checkBox.setChecked(true);
                        targetChecked = true;
                    }
                }
            }
        }
        canToggle = false;
    }

    /**
     * 停止自动滚动并移除拖动镜像
     */
    public void stopDragScroll() {
        // Stops further auto-scroll posts before the floating copy is removed.
        handler.removeCallbacks(scrollRunnable);
        clearDragImage();
    }

    /**
     * Reads the top of the window's visible frame. If that is 0, it reads the internal
     * status_bar_height dimension through reflection and converts it to pixels, and it returns 0
     * if that fails.
     */
    private static int getStatusBarHeight(Context context) {
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        int statusBarHeight = frame.top;
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(o).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return statusBarHeight;
    }

    /**
     * 结束拖动
     */
    public void onStopDrag(MotionEvent ev) {
        // The pending long press is always cancelled. The remaining steps run only during an
        // active drag with a floating copy: notify the listener, stop scrolling, show the row
        // again and clear dragPosition.
        handler.removeCallbacks(longClickRunnable);
        if (isDragMode() && dragImageView != null) {
            if (onChangeListener != null) {
                onChangeListener.onDragFinished();
            }
            stopDragScroll();
            isDragging = false;
            setDragItemVisibility(View.VISIBLE);
            dragPosition = -1;
        }
    }

    /**
     * 创建拖动项目的镜像并添加到窗口
     */
    private void createDragImage(Bitmap bitmap, int x, int y) {
        // x and y are view-local, and adding the raw offsets turns them into screen coordinates.
        // For example, downY 50, offsetY 20, rawOffsetY 200 and status bar 60 give y 170. TOP|LEFT
        // gravity makes x and y measure from the window's top-left corner.
        dragLayoutParams = new WindowManager.LayoutParams();
        dragLayoutParams.format = PixelFormat.TRANSLUCENT;
        dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        dragLayoutParams.x = x - offsetX + rawOffsetX;
        dragLayoutParams.y = y - offsetY + rawOffsetY - statusBarOffset;
        dragLayoutParams.alpha = 0.65f;
        dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dragImageView = new ImageView(getContext());
        dragImageView.setImageBitmap(bitmap);
        windowManager.addView(dragImageView, dragLayoutParams);
    }

    /**
     * 移动拖动镜像并触发位置更新与自动滚动
     */
    private void onDragItem(int x, int y) {
        // Changes the shared dragLayoutParams in place. Removing scrollRunnable before posting
        // keeps at most one pending copy.
        WindowManager.LayoutParams params = dragLayoutParams;
        params.x = x;
        params.y = y;
        windowManager.updateViewLayout(dragImageView, params);
        if (!isUpdatingPosition) {
            isUpdatingPosition = true;
            updateDragPosition();
        }
        handler.removeCallbacks(scrollRunnable);
        handler.post(scrollRunnable);
    }

    public boolean isDragMode() {
        return this.isDragging;
    }

    /**
     * A Runnable posted on the list that scrolls until a given adapter position's top sits at a
     * given pixel offset.
     */
    class PositionScroller implements Runnable {
        private int scrollState;
        private int targetPosition;
        private int lastFirstPosition;
        private int scrollDuration;
        private int offsetTarget;

        void smoothScrollTo(int position, int offset) {
            startScroll(position, offset, 20);
        }


        /**
         * A visible target is scrolled at once by its top minus the offset. Otherwise pageCount
         * counts rows beyond the visible range, and scrollDuration shrinks with distance. With
         * duration 20 and 10 visible rows, 3 rows away gives 6ms and 20 rows away gives 10ms.
         */
        void startScroll(int position, int offset, int duration) {
            cancelScroll();
            targetPosition = position;
            offsetTarget = offset;
            lastFirstPosition = -1;
            scrollState = SCROLL_MODE_TO_POSITION;

            int firstPosition = getFirstVisiblePosition();
            final int visibleChildCount = getChildCount();
            final int lastPosition = firstPosition + visibleChildCount - 1;

            int pageCount;
            if (position < firstPosition) {
                pageCount = firstPosition - position;
            } else if (position <= lastPosition) {
                final int childTop = getChildAt(position - firstPosition).getTop();
                smoothScrollBy(childTop - offset, duration);
                return;
            } else {
                pageCount = position - lastPosition;
            }
            final float pageDistance = (float) pageCount / visibleChildCount;
            scrollDuration = pageDistance < 1 ? (int) (pageDistance * duration) : (int) (duration / pageDistance);
            lastFirstPosition = -1;
            CheckBoxDragListView.this.post(this);
        }


        @Override
        public void run() {
            // Work happens only while lastFirstPosition is -1, which startScroll sets before
            // posting. The first pass stores the first visible position, so the reposts below
            // return at once until the next startScroll.
            if (lastFirstPosition != -1) {
                return;
            }
            final int firstPosition = getFirstVisiblePosition();
            if (scrollState == SCROLL_MODE_TO_POSITION) {
                if (lastFirstPosition == firstPosition) {
                    CheckBoxDragListView.this.post(this);
                    return;
                }
                lastFirstPosition = firstPosition;
                final int visibleChildCount = getChildCount();
                final int targetPos = targetPosition;
                final int lastPosition = firstPosition + visibleChildCount - 1;
                int distance = 0;
                // A target above is counted one row further than one below. The ratio is capped at
                // 1, so each pass scrolls at most one view height. For example, 10 visible rows
                // and a target 3 rows above give distance 4 and scroll minus 0.4 of the height.
                if (targetPos < firstPosition) {
                    distance = (firstPosition - targetPos) + 1;
                } else if (targetPos > lastPosition) {
                    distance = targetPos - lastPosition;
                }

                float distanceRatio = Math.min(Math.abs((float) distance / visibleChildCount), 1f);

                if (targetPos < firstPosition) {
                    smoothScrollBy((int) (-getHeight() * distanceRatio), scrollDuration);
                    CheckBoxDragListView.this.post(this);
                } else if (targetPos > lastPosition) {
                    smoothScrollBy((int) (getHeight() * distanceRatio), scrollDuration);
                    CheckBoxDragListView.this.post(this);
                } else {
                    // Once the target is visible, it is scrolled so its top lands on offsetTarget.
                    // The time is scaled by the fraction of the view height covered.
                    final View targetChild = getChildAt(targetPos - firstPosition);
                    final int targetTop = targetChild.getTop();
                    final int dist = targetTop - offsetTarget;

                    float pageDist = (float) dist / getHeight();
                    smoothScrollBy(dist, (int) (scrollDuration * pageDist));

                }
            }
        }

        /**
         * Removes any pending posts of this runnable from the list's queue.
         */
        void cancelScroll() {
            CheckBoxDragListView.this.removeCallbacks(this);
        }

    }

}
