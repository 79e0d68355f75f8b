/*
 * Lets the user flip row checkboxes by pressing on one and dragging across rows. On ACTION_DOWN,
 * dispatchTouchEvent checks whether the touch falls within the horizontal span of the row's view
 * tagged "checkbox_layout"; if so it flips that row. On ACTION_MOVE, it flips every row the finger
 * enters while inside that span, and when the drag reverses it flips the row being left once more.
 * During the drag it also shifts the list by one row near the top or bottom edge. The fields carry
 * this drag state from one event to the next. toggleCheckBoxAt and toggleDownPositionCheckBox both
 * flip the first child of the tagged container, which must be a CheckBox.
 */
package com.pelvatix.base.widgets.scrollselectcheckbox;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

public class CheckBoxListView extends ListView {

    /**
     * Left edge of the checkbox container in list-local x, and its width; both are measured on a
     * checkbox down and reused for every move.
     */
    private float checkBoxLeft = -1;
    private int checkBoxWidth = -1;
    /**
     * These are adapter positions, and -1 matches the value pointToPosition gives when no row is
     * under the point.
     */
    private int firstVisiblePosition = -1;
    private int downPosition = -1;
    private int prePosition = -1;
    private int currentPosition = -1;
    /**
     * Set by a down inside the checkbox span and cleared by the next down; while it is set, moves
     * are handled here and the up is kept from the ListView.
     */
    private boolean touchingCheckBox = false;
    /**
     * Ensures the pressed row is flipped at most once per down.
     */
    private boolean firstTouch = true;
    /**
     * Direction of the last row change: true means the finger is moving toward smaller positions.
     */
    private boolean moveUp = false;
    /**
     * Set on a checkbox down so the first row change only records direction and flips nothing
     * back.
     */
    private boolean ignoreNextMove = false;

    public CheckBoxListView(Context context) {
        super(context);
    }

    public CheckBoxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor sets MATCH_PARENT in both dimensions.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void toggleCheckBoxAt(int visibleIndex) {
        // visibleIndex is a child index (adapter position minus first visible position); indices
        // outside the attached children are ignored.
        if (visibleIndex < 0 || visibleIndex >= getChildCount()) {
            return;
        }
        View itemView = getChildAt(visibleIndex);
        if (itemView == null) {
            return;
        }

        // The casts throw unless the tagged view is a ViewGroup whose first child is a CheckBox.
        ViewGroup checkBoxContainer = (ViewGroup) itemView.findViewWithTag("checkbox_layout");
        if (checkBoxContainer != null) {
            CheckBox checkBox = (CheckBox) checkBoxContainer.getChildAt(0);
            if (checkBox != null) {
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The visible range is read again on every event because setSelection below shifts it
        // during a drag.
        firstVisiblePosition = getFirstVisiblePosition();
        int lastVisibleItem = getLastVisiblePosition();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float downX = ev.getX();
                lastTouchY = (int) ev.getY();
                firstTouch = true;
                touchingCheckBox = false;
                // Each down resets the drag state; a point on no row gives -1, which fails the
                // range check below.
                downPosition = pointToPosition((int) ev.getX(), lastTouchY);

                currentPosition = downPosition;
                prePosition = downPosition;

                if (downPosition >= firstVisiblePosition && downPosition <= lastVisibleItem) {
                    View itemView = getChildAt(downPosition - firstVisiblePosition);
                    if (itemView != null) {
                        int itemHeight = itemView.getHeight();
                        View checkBoxContainer = itemView.findViewWithTag("checkbox_layout");
                        if (checkBoxContainer != null && checkBoxContainer.getVisibility() == View.VISIBLE) {
                            checkBoxWidth = checkBoxContainer.getWidth();
                            int[] location = new int[2];
                            checkBoxContainer.getLocationOnScreen(location);
                            int[] listLocation = new int[2];
                            getLocationOnScreen(listLocation);
                            // Subtracting the list's screen x turns the container's left edge into
                            // list-local x, so it compares directly with ev.getX().
                            checkBoxLeft = location[0] - listLocation[0];
                            // 判断是否点击在 CheckBox 上
                            if (downX >= checkBoxLeft && downX <= checkBoxLeft + checkBoxWidth)  {
                                // Returning true without calling super keeps the down from the
                                // ListView.
                                touchingCheckBox = true;
                                toggleDownPositionCheckBox();
                                ignoreNextMove = true;
                                return true;

                            } else {
                                touchingCheckBox = false;
                            }
                            break;

                        } else {
                            touchingCheckBox = false;
                            // A visible row without the tagged container falls back to normal
                            // ListView handling.
                            Log.e("CheckBoxListView", "dispatchTouchEvent--> ", new Throwable("Cannot get CheckBoxContainer!"));
                            break;
                        }
                    } else {
                        Log.e("CheckBoxListView", "dispatchTouchEvent--> ", new Throwable("Cannot get item view!"));
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                currentPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // Drag selection runs only after a checkbox down and while the finger is over a
                // row.
                if (touchingCheckBox && -1 != firstVisiblePosition && -1 != currentPosition && -1 != lastVisibleItem) {
                    // 判断是否处于 CheckBox 中,如果触碰到条目切换
                    if (currentPosition != prePosition) {
                        if (moveX >= checkBoxLeft && moveX <= checkBoxLeft +
                                checkBoxWidth) {
                            Log.d("CheckBoxListView", "********************************dispatchTouchEvent********************************" );
                            Log.d("CheckBoxListView", "dispatchTouchEvent: MOVE mPrePosition : " + prePosition);
                            Log.d("CheckBoxListView", "dispatchTouchEvent--> MOVE mCurrentPosition: " + currentPosition);
                            Log.d("CheckBoxListView", "dispatchTouchEvent--> MOVE mFirstVisiblePosition: " + firstVisiblePosition);
                            Log.d("CheckBoxListView", "dispatchTouchEvent: mUpOrDown: " +moveUp);
                            Log.d("CheckBoxListView", "********************************dispatchTouchEvent********************************" );

                            // This is the first row change since the down row was flipped, so only
                            // the direction is recorded, by comparing y with the last y.
                            if (ignoreNextMove) {
                                ignoreNextMove = false;
                                if (moveY >= lastTouchY) {
                                    moveUp = false;
                                } else {
                                    moveUp = true;
                                }
                            } else {
                                // On a reversal the row being left is flipped back; e.g. down on
                                // 2, drag to 4 flips 3 and 4, and moving back to 3 flips 4 and
                                // then 3 again, restoring both.
                                if (currentPosition > prePosition && moveUp == true) {
                                    toggleCheckBoxAt(prePosition - firstVisiblePosition);
                                    moveUp = false;
                                } else if (currentPosition < prePosition && moveUp == false) {
                                    toggleCheckBoxAt(prePosition - firstVisiblePosition);
                                    moveUp = true;
                                }
                            }
                            // Rows passed over between two moves are toggled as well.
                            int step = currentPosition > prePosition ? 1 : -1;
                            // step is ±1, so the loop stops before currentPosition, which is
                            // flipped on the next line.
                            for (int p = prePosition + step; p != currentPosition; p += step) {
                                toggleCheckBoxAt(p - firstVisiblePosition);
                            }
                            toggleCheckBoxAt(currentPosition - firstVisiblePosition);

                        }
                    }

                    // In the last two visible rows while moving down, or at the first visible row
                    // while moving up, the list shifts one row only when the counter is 0, 3, 6
                    // and so on.
                    if (currentPosition >= lastVisibleItem - 1 && moveY > lastTouchY) {
                        if (moveStepCount % 3 == 0) {
                            setSelection(firstVisiblePosition + 1);
                        }
                        moveStepCount++;
                    } else if (currentPosition <= firstVisiblePosition && moveY < lastTouchY) {
                        if (moveStepCount % 3 == 0) {
                            setSelection(firstVisiblePosition - 1);
                        }
                        moveStepCount++;
                    }
                    // lastTouchY and prePosition only change inside the drag branch, so direction
                    // and reversal are judged against the previous handled move.
                    lastTouchY = moveY;
                    prePosition = currentPosition;
                    // Handled moves never reach super, so the list does not scroll under the
                    // finger during a drag.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchingCheckBox) {
                    // Resets the edge-scroll counter and returns false without calling super, so
                    // the ListView gets no up for this gesture.
                    moveStepCount = 0;
                    return false;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * y of the previous handled event; moveStepCount limits edge scrolling and is reset only on a
     * checkbox up.
     */
    private int lastTouchY;
    private int moveStepCount = 0;

    /**
     * 切换按下位置条目中的 CheckBox
     * 首先判断本次按下是否已经切换过，如果切换过就不再切换
     */
    private void toggleDownPositionCheckBox() {
        if (firstTouch) {
           // Only the lower bound is checked; a null child skips the flip but still clears
           // firstTouch.
           if (downPosition >= firstVisiblePosition) {
               View itemView = getChildAt(downPosition - firstVisiblePosition);
               if (itemView != null) {
                   ViewGroup checkBoxContainer = (ViewGroup) itemView.findViewWithTag("checkbox_layout");
                   if (checkBoxContainer != null) {
                       CheckBox checkBox = (CheckBox) checkBoxContainer.getChildAt(0);
                       if (checkBox != null) {
                           if (checkBox.isChecked()) {
                               checkBox.setChecked(false);
                           } else {
                               checkBox.setChecked(true);
                           }
                       }
                   }
               }
               firstTouch = false;
           }
        }
    }

    public void setScrollSpeed(int scrollSpeed) {

    }
}
