/*
 * Extends the refreshing list with two touch modes. When a press lands on an item's view tagged
 * checkbox_layout, dispatchTouchEvent consumes the gesture, toggles that item's CheckBox and
 * copies the result onto every item the finger slides over, scrolling at the edges. In sort mode,
 * a press held for dragResponseMs floats a translucent bitmap of the item through the
 * WindowManager, tracks it on each move, reports position changes to a DragChangeListener and
 * auto-scrolls near the top and bottom. finishDrag removes the overlay and shows the hidden item
 * again.
 */
package com.pelvatix.order.ui.widget;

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

import com.pelvatix.order.R;
import com.pelvatix.order.ui.view.refreshlist.XListView;

import java.lang.reflect.Field;

public class CheckBoxDragListView extends XListView {
	/**
	 * This listener is used to get drag events. So you can reset position or
	 * item order
	 * 
	 */
	public interface DragChangeListener {
		/**
		 * Called when drag is moved
		 * 
		 * @param from
		 *            the origin position
		 * @param to
		 *            the new position
		 */
		void onMove(int from, int to);

		/**
		 * Called when drag ends
		 */
		void onDragEnd();
	}

	/**
	 * Runs the long-press and auto-scroll runnables on the thread that created the view.
	 */
	private Handler handler = new Handler();
	private ImageView dragImageView;
	private TextView dragTextView = null;
	private WindowManager windowManager;
	private WindowManager.LayoutParams windowParams;
	private int rawOffsetX;
	private int rawOffsetY;
	private int dragOffsetX;
	private int dragOffsetY;
	private int statusBarHeight;
	private Bitmap dragBitmap;
	private boolean pendingMove;
	private AutoScroller autoScroller;
	/**
	 * Edge zones for auto-scroll, in view pixels: 50dp from the top, and the same distance above
	 * the bottom. Both are recomputed on each sort-mode ACTION_DOWN.
	 */
	private float upScrollBorder;
	private float downScrollBorder;
	private float checkBoxLeft = -1; // CheckBox左边距
	private int checkBoxWidth = -1; // CheckBox宽度
	private int firstVisiblePosition = -1; // 当前列表的第一个可见项
	private DragChangeListener dragListener;
	private int downPosition = -1; // 当前手指做下第一个接触的item的位置
	private int prePosition = -1; // 手指移动时,当前item的前一个位置,用于做同步
	private int currentPosition = -1; // 手指移动时,当前手指位于哪个item,

	private boolean touchOnCheckBox = false;
	private boolean needToggle = true; // 初次进入只勾选最上面的一个CheckBox

	private boolean movingUp = false; // 根据手指的移动方向来判断这次移动是算一次上翻还是下翻
	private boolean justStarted = false;
	private int scrollTick = 0; // 手指移出屏幕时每隔几次滑动事件才对listview做一次滚动
	/**
	 * Reposts itself every 20 ms while the finger stays in an edge zone, and stops once the finger
	 * leaves. speed becomes the offset between the dragged item's top and the anchor given to
	 * AutoScroller, so -10 near the bottom scrolls the list 10 px toward later items and 10 near
	 * the top scrolls toward earlier ones. Below the view's bottom, speed stays 0. Exceptions,
	 * including a missing child view, are caught and printed.
	 */
	private Runnable autoScrollRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				int speed = 0;
				if (moveY > downScrollBorder) {
					if (moveY < getHeight()) {
						speed = -10;
					}
					handler.postDelayed(autoScrollRunnable, 20);
				} else if (moveY < upScrollBorder) {
					speed = 10;
					handler.postDelayed(autoScrollRunnable, 20);
				} else {
					handler.removeCallbacks(autoScrollRunnable);
				}
				updateDragPosition();
				View view = getChildAt(dragPosition - getFirstVisiblePosition());
				if (autoScroller == null) {
					autoScroller = new AutoScroller();
				}
				autoScroller.scrollTo(dragPosition, view.getTop() + speed);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Set once a checkbox swipe consumes a MOVE. onTouchEvent then swallows every event until the
	 * next ACTION_DOWN clears it.
	 */
	boolean touchHandled = false;

	/**
	 * The state toggleCheckBox gave the first box. syncCheckState copies it onto every box swiped
	 * over.
	 */
	boolean checkedState = false;

	private long dragResponseMs = 1000; // Duration the long press is pended
										// before drag responds
	private boolean isDragging = false, // Indicates dragging is started
			dragEnabled = false;

	private int downX, downY, moveX, moveY, dragPosition = -1;

	private View dragItemView = null;

	/**
	 * Fires dragResponseMs after a sort-mode press unless movement past touchSlopValue cancels it.
	 * It uses the bitmap captured at ACTION_DOWN.
	 */
	private Runnable longPressRunnable = new Runnable() {
		public void run() {
			isDragging = true;
			createDragView(dragBitmap, downX, downY);
			setItemVisibility(View.INVISIBLE);
		}
	};

	/**
	 * The threshold is in raw pixels, not dp.
	 */
	private int touchSlopValue = 12;

	public CheckBoxDragListView(Context context) {
		super(context);
		init(context);
	}

	public CheckBoxDragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CheckBoxDragListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public int getCurrentPosition() {
		return dragPosition;
	}

	/**
	 * Needs windowManager, which init sets.
	 */
	public int getScreenWidth() {
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.x;
	}

	private int lastTouchY;

	/**
	 * 手指在CheckBox上按下并滑动时, 在这里自行处理事件并同步经过的item的CheckBox状态,
	 * 其余情况交给父类分发。
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Sampled before the switch so that MOVE and DOWN both index children relative to the
		// current first visible item.
		firstVisiblePosition = getFirstVisiblePosition();
		int lastVisiblePosition = getLastVisiblePosition();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:

			currentPosition = pointToPosition((int) ev.getX(),
					(int) ev.getY());
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			// Only a gesture that began on a checkbox, with the finger over a real item, is taken
			// over here. Anything else falls through to the parent list.
			if (touchOnCheckBox && -1 != firstVisiblePosition
					&& -1 != currentPosition && -1 != lastVisiblePosition) {

				// Syncing only when the finger enters a new item inside the checkbox column avoids
				// re-setting the same box on every MOVE.
				if (currentPosition != prePosition && x >= checkBoxLeft
						&& x <= (checkBoxLeft + checkBoxWidth)) { // 手指移动到CheckBox上时才同步CheckBox

					Log.d("CheckBoxListView",
							"********************************dispatchTouchEvent********************************");
					Log.d("CheckBoxListView",
							"dispatchTouchEvent: MOVE mPrePosition : "
									+ prePosition);
					Log.d("CheckBoxListView",
							"dispatchTouchEvent--> MOVE mCurrentPosition: "
									+ currentPosition);
					Log.d("CheckBoxListView",
							"dispatchTouchEvent--> MOVE mFirstVisiblePosition: "
									+ firstVisiblePosition);
					Log.d("CheckBoxListView", "dispatchTouchEvent: mUpOrDown: "
							+ movingUp);
					Log.d("CheckBoxListView",
							"********************************dispatchTouchEvent********************************");

					// The first qualifying MOVE only records the direction from the change in y.
					// Later, when the finger reverses (for example, moving down after moving up),
					// the item left behind is synced again before the direction flag flips.
					if (justStarted) {
						justStarted = false;
						movingUp = y >= lastTouchY ? false : true;
					} else {
						if (currentPosition > prePosition && movingUp) {
							syncCheckState(prePosition - firstVisiblePosition);
							movingUp = false;
						} else if (currentPosition < prePosition && !movingUp) {
							syncCheckState(prePosition - firstVisiblePosition);
							movingUp = true;
						}
					}

					syncCheckState(currentPosition - firstVisiblePosition);
				}

				// When the finger keeps moving down at the second-to-last visible item, or up at
				// the first, the list shifts one item every third MOVE: at scrollTick 0, 3 and 6
				// it scrolls, and at 1, 2, 4 and 5 it does not.
				if (currentPosition >= lastVisiblePosition - 1
						&& y > lastTouchY) { // 手指移出屏幕南向
					if (0 == scrollTick % 3) {
						setSelection(firstVisiblePosition + 1);
					}
					scrollTick++;
				} else if (currentPosition <= firstVisiblePosition // 手指移出屏幕北向
						&& y < lastTouchY) {
					if (0 == scrollTick % 3) // 每三次MOVE事件滚动一次
						setSelection(firstVisiblePosition - 1);
					scrollTick++;
				}

				lastTouchY = y;
				prePosition = currentPosition;

				// Returning true keeps the parent list from scrolling or clicking during the
				// swipe.
				touchHandled = true;
				return true;
			}

			break;
		case MotionEvent.ACTION_DOWN:

			touchHandled = false;
			touchOnCheckBox = false;

			float downTouchX = ev.getX();
			y = (int) ev.getY();
			lastTouchY = y;

			// Each press allows one toggle, and toggleCheckBox clears the flag after using it.
			needToggle = true; // 按下时一个新操作开始

			// All three positions start at the pressed item, so the first MOVE sees no position
			// change.
			prePosition = currentPosition = downPosition = pointToPosition((int) downTouchX, y);

			if (downPosition >= firstVisiblePosition
					&& downPosition <= lastVisiblePosition) {

				View item = getChildAt(downPosition - firstVisiblePosition);
				View checkBoxLayout = null;
				if (null != item) {
					item.getHeight();
					checkBoxLayout = item
							.findViewWithTag("checkbox_layout");
					if (null != checkBoxLayout
							&& checkBoxLayout.getVisibility() == View.VISIBLE) {
						checkBoxWidth = checkBoxLayout.getWidth();
						int[] location = new int[2];
						checkBoxLayout.getLocationOnScreen(location);
						// With a 1080 px screen and the container at x=900, this gives 900 -
						// 2160/7 = 900 - 308 = 592. The touch counts as on the checkbox when its x
						// lies in [592, 592 + checkBoxWidth].
						checkBoxLeft = location[0] - (getScreenWidth() * 2 / 7);

						if (downTouchX >= checkBoxLeft
								&& downTouchX <= (checkBoxLeft + checkBoxWidth)) {

							touchOnCheckBox = true;
							toggleCheckBox();

							justStarted = true;
							// Consuming the DOWN keeps the parent list from starting a click or
							// scroll for this gesture.
							return true;
						}

						touchOnCheckBox = false;

					} else {
						touchOnCheckBox = false;
						Log.e("CheckBoxListView", "dispatchTouchEvent--> ",
								new Throwable("Cannot get CheckBoxContainer!"));
					}
				} else {
					Log.e("CheckBoxListView", "dispatchTouchEvent--> ",
							new Throwable("Cannot get item view!"));
				}
			}

			break;
		case MotionEvent.ACTION_UP:

			// Ending a checkbox swipe resets the edge-scroll counter and withholds UP from the
			// parent, so no item click fires.
			if (touchOnCheckBox) {
				scrollTick = 0;
				return false;
			}
			break;
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Intercepts the ViewGroup on condition that dragging is started
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// An UP during an active drag is intercepted so that children never receive it, and
			// the drag ends here.
			if (dragEnabled && isDragging && dragImageView != null) {
				if (isDragging()) {
					finishDrag(ev);
				}
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Handler the event when user drag the items Note that it will execute
	 * {@link DragChangeListener} you registered before
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 如果是手指操作CheckBox, 屏蔽所有Touch事件
		if (touchHandled) {
			return true;
		}

		if (dragEnabled) {
			// A second finger before the long press fires cancels the pending drag and hands the
			// gesture to the list.
			if (!isDragging() && ev.getPointerCount() >= 2) {
				finishDrag(ev);
				return super.onTouchEvent(ev);
			}

			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) ev.getX();
				downY = (int) ev.getY();
				dragPosition = pointToPosition(downX, downY);
				if (dragPosition == INVALID_POSITION) {
					return super.onTouchEvent(ev);
				}

				dragItemView = getChildAt(dragPosition
						- getFirstVisiblePosition());

				handler.postDelayed(longPressRunnable, dragResponseMs);

				// Offsets from the item's top-left corner to the touch point keep the floating
				// image at the same spot under the finger where it was grabbed.
				dragOffsetY = downY - dragItemView.getTop();
				dragOffsetX = downX - dragItemView.getLeft();

				// The gap between screen and view coordinates, used by createDragView to place the
				// overlay in screen space.
				rawOffsetY = (int) (ev.getRawY() - downY);
				rawOffsetX = (int) (ev.getRawX() - downX);

				upScrollBorder = TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
								.getDisplayMetrics());

				downScrollBorder = getHeight() - upScrollBorder;

				// The bitmap is copied before the drawing cache is destroyed, so it stays usable
				// until the long press fires.
				dragItemView.setDrawingCacheEnabled(true);
				dragBitmap = Bitmap.createBitmap(dragItemView.getDrawingCache());
				dragItemView.destroyDrawingCache();
				break;
			case MotionEvent.ACTION_MOVE:
				if (isDragging && dragImageView != null) {
					// lock parent when dragging
					getParent().requestDisallowInterceptTouchEvent(true);
					moveX = (int) ev.getX();
					moveY = (int) ev.getY();
					// Raw screen coordinates minus the grab offset, with statusBarHeight
					// subtracted from y, matching the placement in createDragView.
					updateDragView((int) ev.getRawX() - dragOffsetX,
							(int) ev.getRawY() - dragOffsetY - statusBarHeight);
				} else {
					if (Math.abs(ev.getX() - downX) > touchSlopValue
							|| Math.abs(ev.getY() - downY) > touchSlopValue) {
						// remove LongPressCallback when move out the touch
						// range
						handler.removeCallbacks(longPressRunnable);
						// unlock parent if needed
						getParent().requestDisallowInterceptTouchEvent(false);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// unlock parent
				getParent().requestDisallowInterceptTouchEvent(false);
				finishDrag(ev);
				break;
			}
			// While dragging, the list itself receives nothing further, so it neither scrolls nor
			// clicks.
			if (isDragging()) {
				return false;
			}
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Set how long a press must last before dragging starts
	 * 
	 * @param time
	 */
	public void setDragResponseMS(long time) {
		this.dragResponseMs = time;
	}

	/**
	 * Register the {@link DragChangeListener}
	 * 
	 * @param listener
	 */
	public void setOnChangeListener(DragChangeListener listener) {
		this.dragListener = listener;
	}

	/**
	 * Turn on/off sort mode
	 * 
	 * @param dragEnabled
	 */
	public void setOnOff(boolean dragEnabled) {
		this.dragEnabled = dragEnabled;
	}

	public void setmDragPosition(int position) {
		this.dragPosition = position;
	}

	/**
	 * The item at dragPosition needs to hide.Otherwise, it will come to double.
	 * It will show up when drag ends
	 * 
	 * @param visiable
	 */
	private void setItemVisibility(int visiable) {
		if (dragPosition >= 0) {
			View view = getChildAt(dragPosition - getFirstVisiblePosition());
			view.setVisibility(visiable);
		}
	}

	private void resetDrag() {
		removeDragViews();
	}

	private void updateDragPosition() {
		// Moves onto the last visible item and invalid positions are ignored. Otherwise the
		// listener gets the old and new positions and the hidden placeholder follows: dragging
		// from 3 onto 5 calls onMove(3, 5), shows item 3 and hides item 5.
		int position = pointToPosition(moveX, moveY);
		if (position != getLastVisiblePosition()) {
			if (position != dragPosition && position != INVALID_POSITION) {
				if (null != dragListener) {
					dragListener.onMove(dragPosition, position);
				}
				setItemVisibility(View.VISIBLE);
				dragPosition = position;
				setItemVisibility(View.INVISIBLE);
			}
		}
		pendingMove = false;
	}

	/**
	 * Remove the drag image and text if needed
	 */
	private void removeDragViews() {
		// Each overlay is removed once and then nulled, so a repeated call does nothing.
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
	 * Flips the pressed item's CheckBox, taken as the first child of its checkbox_layout
	 * container, and stores the result for the swipe that follows.
	 */
	private void toggleCheckBox() {

		if (!needToggle) {
			return;
		}

		// A press outside any item yields INVALID_POSITION, which lies below firstVisiblePosition
		// and stops here.
		if (downPosition < firstVisiblePosition) {
			return;
		}

		View item = getChildAt(downPosition - firstVisiblePosition);
		if (null != item) {
			ViewGroup checkBoxContainer = (ViewGroup) item
					.findViewWithTag("checkbox_layout");
			if (null != checkBoxContainer) {
				CheckBox checkBox = (CheckBox) checkBoxContainer.getChildAt(0);
				if (null != checkBox) {

					if (checkBox.isChecked()) {
						checkBox.setChecked(false);
						checkedState = false;
					} else {
						checkBox.setChecked(true);
						checkedState = true;
					}
				}
			}
		}

		needToggle = false;
	}

	/**
	 * @return whether is dragging
	 */
	public boolean isDragging() {
		return isDragging;
	}

	/**
	 * Cancel all the operation
	 */
	public void stopDrag() {
		handler.removeCallbacks(autoScrollRunnable);
		resetDrag();
	}

	/**
	 * Reads the status bar height from the top of the activity's visible frame. If that is 0, it
	 * reads the platform's internal status_bar_height dimension by reflection, and it returns 0 if
	 * both fail. The context must be an Activity, or the cast throws.
	 */
	private static int getStatusBarHeight(Context context) {
		Rect frame = new Rect();
		((Activity) context).getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		if (statusBarHeight == 0) {
			try {
				Class<?> clazz = Class.forName("com.android.internal.R$dimen");
				Object dimens = clazz.newInstance();
				Field field = clazz.getField("status_bar_height");
				int resourceId = Integer.parseInt(field.get(dimens).toString());
				statusBarHeight = context.getResources()
						.getDimensionPixelSize(resourceId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	private void init(Context context) {
		setCacheColorHint(getResources().getColor(R.color.transparent));
		statusBarHeight = getStatusBarHeight(context);
		setFadingEdgeLength(0);
		setVerticalScrollBarEnabled(false);
		setSelector(R.drawable.seletorfuntionbg);
		// windowManager backs getScreenWidth and every add, update and remove of the drag overlay.
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Handler when drag ends
	 * 
	 * @param ev
	 */
	public void finishDrag(MotionEvent ev) {
		// The pending long press is always cancelled, so finishing before it fires keeps the drag
		// from starting. The rest runs only once an overlay exists.
		handler.removeCallbacks(longPressRunnable);
		if (isDragging() && dragImageView != null) {
			// The listener hears about the drag end before the overlay is removed.
			if (null != dragListener)
				dragListener.onDragEnd();
			stopDrag();
			isDragging = false;
			// The item is shown again before dragPosition is cleared, because setItemVisibility
			// locates the item through the old position.
			setItemVisibility(View.VISIBLE);
			dragPosition = INVALID_POSITION;
		}
	}

	private void createDragView(Bitmap bm, int downX, int downY) {
		windowParams = new WindowManager.LayoutParams();
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.gravity = Gravity.TOP | Gravity.LEFT;
		// Places the overlay at the item's top-left corner in screen space: with downX 100, item
		// left 0 and a raw x of 130, dragOffsetX is 100, rawOffsetX is 30 and x is 30.
		windowParams.x = downX - dragOffsetX + rawOffsetX;
		windowParams.y = downY - dragOffsetY + rawOffsetY - statusBarHeight;
		windowParams.alpha = (float) 0.65;
		windowParams.width = LayoutParams.WRAP_CONTENT;
		windowParams.height = LayoutParams.WRAP_CONTENT;

		dragImageView = new ImageView(getContext());
		dragImageView.setImageBitmap(bm);
		windowManager.addView(dragImageView, windowParams);
	}

	private void updateDragView(int x, int y) {
		windowParams.x = x;
		windowParams.y = y;
		windowManager.updateViewLayout(dragImageView, windowParams);
		if (!pendingMove) {
			pendingMove = true;
			updateDragPosition();
		}
		// Reposting on each move lets the auto-scroll runnable restart with the latest moveY.
		handler.removeCallbacks(autoScrollRunnable);
		handler.post(autoScrollRunnable);
	}

	/**
	 * 通过移动着的item的位置同步每个itemCheckBox的状态
	 * 
	 * @param visibleItem
	 *            移动着的item索引(相对于当前屏幕)
	 */
	public void syncCheckState(int visibleItem) {
		// 索引须在当前可见的子View范围内
		if (visibleItem >= 0 && visibleItem < getChildCount()) {
			View item = getChildAt(visibleItem);
			if (null != item) {
				ViewGroup checkBoxContainer = (ViewGroup) item
						.findViewWithTag("checkbox_layout");
				if (null != checkBoxContainer) {
					CheckBox checkBox = (CheckBox) checkBoxContainer
							.getChildAt(0);
					if (null != checkBox) {
						// Sets rather than toggles, so passing over the same item twice still
						// leaves it in checkedState.
						checkBox.setChecked(checkedState);
					}
				}
			}
		}
	}

	/**
	 * Scroller used by the auto-scroll runnable. It brings targetPosition on screen and aligns its
	 * top with anchorOffset, over a duration scaled to the distance.
	 */
	class AutoScroller implements Runnable {

		private int targetPosition;
		private int anchorOffset;
		private int scrollDuration;
		private int lastFirstVisible;
		private int state;

		void scrollTo(final int position, final int anchorOffset) {
			startScroll(position, anchorOffset, 20);
		}

		@Override
		public void run() {
			// The step runs only while lastFirstVisible is -1. Once it records the first visible
			// position, later posted runs return at once.
			if (lastFirstVisible != -1)
				return;
			final int firstVisible = getFirstVisiblePosition();
			if (state == 5) {
				if (lastFirstVisible == firstVisible) {
					post(this);
				} else {
					lastFirstVisible = firstVisible;
					final int lastVisible = firstVisible + getChildCount() - 1;
					final int visibleRange = getChildCount();
					int delta = 0;
					if (targetPosition < firstVisible) {
						delta = firstVisible - targetPosition + 1;
					} else if (targetPosition > lastVisible) {
						delta = targetPosition - lastVisible;
					}
					// Off-screen targets scroll a fraction of the view height proportional to how
					// many items away they are, capped at one full height. With 10 children and
					// the target 3 items below, that is 0.3 of the height.
					float scrollFraction = Math.min(
							Math.abs((float) delta / visibleRange), 1.0f);
					if (targetPosition < firstVisible) {
						smoothScrollBy((int) (-getHeight() * scrollFraction),
								scrollDuration);
						post(this);
					} else if (targetPosition > lastVisible) {
						smoothScrollBy((int) (getHeight() * scrollFraction),
								scrollDuration);
						post(this);
					} else {
						final int targetItemTop = getChildAt(targetPosition
								- firstVisible).getTop();
						final int targetOffset = targetItemTop - anchorOffset;
						int duration = (int) (scrollDuration * ((float) targetOffset / (float) getHeight()));
						smoothScrollBy(targetOffset, duration);
					}
				}
			}
		}

		void startScroll(final int targetPosition, final int anchorOffset,
				final int duration) {
			cancelScroll();
			this.targetPosition = targetPosition;
			this.anchorOffset = anchorOffset;
			lastFirstVisible = -1;
			state = 5;
			final int firstVisible = getFirstVisiblePosition();
			final int lastVisible = firstVisible + getChildCount() - 1;
			final int visibleRange = getChildCount();
			int delta = 0;
			// A target already on screen scrolls straight to the anchor and skips the posted step.
			// From scrollTo(p, top - 10), the offset is 10 px over 20 ms.
			if (targetPosition < firstVisible) {
				delta = firstVisible - targetPosition;
			} else if (targetPosition > lastVisible) {
				delta = targetPosition - lastVisible;
			} else {
				final int targetItemTop = getChildAt(targetPosition
						- firstVisible).getTop();
				final int targetOffset = targetItemTop - anchorOffset;
				smoothScrollBy(targetOffset, duration);
				return;
			}
			// With a 20 ms base and 10 children, a target 2 items away gives 4 ms, and one 20
			// items away gives 10 ms.
			float scrollFraction = (float) delta / visibleRange;
			if (scrollFraction < 1.0f) {
				scrollDuration = (int) (scrollFraction * duration);
			} else {
				scrollDuration = (int) (duration / scrollFraction);
			}
			lastFirstVisible = -1;
			post(this);
		}

		/**
		 * Removes only a posted step. A smoothScrollBy already started keeps running.
		 */
		void cancelScroll() {
			removeCallbacks(this);
		}

	}

	public void setOrientation(int orientation) {
	}

}
