/*
 * Adds long-press drag reordering to NewXListView. A touch on a row snapshots it and schedules
 * longPressRunnable; when that fires, a translucent ImageView copy is added through WindowManager
 * and the row is hidden. Moves reposition the copy, report row changes to
 * OnDragChangeListener.onMove and restart scrollRunnable, which uses AutoScroller near the top and
 * bottom edges. Lifting or cancelling calls drop, which fires onDragEnd, removes the copy and
 * shows the row; setOnOff(true) must be called first.
 */
package com.pelvatix.shop.ui.view.refreshlist;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvatix.shop.R;

import java.lang.reflect.Field;

// 拖拽ListView
public class NewCustomDragListView extends NewXListView {

	private ImageView dragView; //被拖拽的项，其实就是一个ImageView
	private WindowManager windowManager; //用于显示拖拽镜像的WindowManager
	private WindowManager.LayoutParams layoutParams; //这个用来控制dragView在窗口中的位置
	private Bitmap dragBitmap; //被拖拽项构建的Bitmap
	private int downY; //手指按下时的Y坐标
	private int downX; //手指按下时的X坐标
	private int touchOffsetY;//在当前条目中，事件源的Y坐标
	private int touchOffsetX;//在当前条目中，事件源的X坐标
	private int rawOffsetY;//ListView在屏幕中的Y偏移
	private int rawOffsetX;//ListView在屏幕中的X偏移
	private int statusBarHeight; //状态栏高度，未被赋值，始终为0
	private float topBound; //向上滚动的边际值
	private float bottomBound; // 向下滚动的边际值
	/**
	 * Long-press delay in milliseconds, read at each ACTION_DOWN and changed by setDragResponseMS.
	 */
	private long dragDelayMs = 1000L;


	private OnDragChangeListener dragListener;
	private AutoScroller autoScroller;



	/**
	 * Only positions are reported; the adapter data is never reordered here, so the listener must
	 * move it.
	 */
	public interface OnDragChangeListener {

		/**
		 * 当数据移动时激发
		 * @param fromIndex 移动起始位置
		 * @param toIndex 移动到目的位置
		 */
		public void onMove(int fromIndex, int toIndex);

		/**
		 * 拖拽释放时激发
		 */
		void onDragEnd();



	}

	private boolean dragging = false; 	//当前是否是拖拽状态
	private boolean dragEnabled = false;//是否处于可拖拽状态
	private int moveY; //手指移动的Y坐标
	private int moveX; //手指移动的X坐标
	private int dragPosition = -1; //按下的项的索引，之后也会慢慢移动
	private View dragItem  = null; //按下的项
	/**
	 * Runs dragDelayMs after ACTION_DOWN unless cancelled by movement beyond touchSlop, a second
	 * finger or drop; it uses dragBitmap, downX and downY from that ACTION_DOWN.
	 */
	private Runnable longPressRunnable = new Runnable() {//长按后开始拖拽
		@Override
		public void run() {
			dragging = true;
			createDragView(dragBitmap, downX, downY);

			setDragItemVisibility(View.INVISIBLE);
		}
	};
	private int touchSlop = 12;//长按前手指移动超过该距离则取消拖拽

	public int getCurrentPosition(){
		return dragPosition;
		}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// An ACTION_UP during an active drag is consumed here after drop; everything else follows
		// the normal ListView interception.
		if (ev.getAction() == MotionEvent.ACTION_UP && dragEnabled) {
			if(dragging && dragView != null) {
				if(isDragging()) drop(ev);
				return true;
			}
		}

		return super.onInterceptTouchEvent(ev);
	}

	private boolean layoutUpdated = false;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if(!dragEnabled) return super.onTouchEvent(ev);

		// A second pointer before the drag starts only cancels the pending long press, since drop
		// does nothing more while dragging is false.
		if(!isDragging() && ev.getPointerCount() >= 2) {
			drop(ev);
			return super.onTouchEvent(ev);
		}

		switch(ev.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				downX = (int)ev.getX();
				downY = (int)ev.getY();
				// INVALID_POSITION means no row is under the finger, so no drag is prepared.
				dragPosition = pointToPosition(downX, downY);
				if(dragPosition == INVALID_POSITION) { //不在可拖动的项中
					return super.onTouchEvent(ev);
				}
				// Child index is the adapter position minus the first visible position, e.g. 12 -
				// 10 = 2.
				dragItem = getChildAt(dragPosition - getFirstVisiblePosition());
				handler.postDelayed(longPressRunnable, dragDelayMs);
				touchOffsetY = downY - dragItem.getTop(); 	//touchOffsetY即在当前条目中，手指按下的位置
				touchOffsetX = downX - dragItem.getLeft();	//touchOffsetX即在当前条目中，手指按下的位置
				// Screen origin of the list, e.g. rawX 300 and getX 280 give rawOffsetX 20.
				rawOffsetY = (int)(ev.getRawY() - downY);
				rawOffsetX = (int)(ev.getRawX() - downX);
				// 50dp zones at each edge; for density 3 and a 1200px list, topBound is 150 and
				// bottomBound 1050.
				topBound = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
				bottomBound = getHeight() - topBound;

				dragItem.setDrawingCacheEnabled(true);
				// The copy made here is independent of the cache, which is destroyed on the next
				// line.
				dragBitmap = Bitmap.createBitmap(dragItem.getDrawingCache());
				dragItem.destroyDrawingCache();

				break;
			}
			case MotionEvent.ACTION_MOVE: {

				if(dragging && dragView != null) {
					// Keeps any enclosing scroll container from taking the gesture while a row is
					// dragged.
					getParent().requestDisallowInterceptTouchEvent(true);

					moveX = (int)ev.getX();
					moveY = (int)ev.getY();
					// Keeps the finger over the same spot of the copy it grabbed, e.g. rawX 300
					// and touchOffsetX 40 give x 260.
					moveDragView((int)ev.getRawX() - touchOffsetX, (int)ev.getRawY() - touchOffsetY - statusBarHeight);
				}
				else if(Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) { //如果手指发生了移动，且没有达到长按的时间，用户不想拖动
					handler.removeCallbacks(longPressRunnable);
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: { //手指抬起
				getParent().requestDisallowInterceptTouchEvent(false);
				drop(ev);
				break;
			}
		}

		// Drag events are withheld from ListView, so the list does not scroll or select under the
		// finger.
		if(isDragging()) {
			return false;
		}
		return super.onTouchEvent(ev);
	}
	private Handler handler = new Handler();
	private TextView dragLabel = null;
	/**
	 * Runs every 20ms while moveY is in an edge zone and stops outside it. Each run updates
	 * dragPosition, then asks AutoScroller to put the dragged row's top at its current top plus
	 * speed. Near the top, speed 10 becomes smoothScrollBy(-10), which shows earlier rows.
	 */
	private Runnable scrollRunnable = new Runnable() {

		@Override
		public void run() {

			try{
				int speed = 0; //速度
				if(moveY > bottomBound) { //如果向下越出边界
					speed = moveY < getHeight() ? -10 : 0;
					handler.postDelayed(scrollRunnable, 20); //每20毫秒滚动一次
				}
				else if(moveY < topBound) { //如果向上越出边界
					speed = 10;
					handler.postDelayed(scrollRunnable, 20); //每20毫秒滚动一次
				}
				else {
					handler.removeCallbacks(scrollRunnable); //取消滚动
				}

				updateDragPosition();
				View view = getChildAt(dragPosition - getFirstVisiblePosition());
				if(autoScroller == null) {
					autoScroller = new AutoScroller();
				}
				autoScroller.scrollToPosition(dragPosition, view.getTop() + speed); //滚动至dragPosition所指的项，偏移量是view.getTop() + speed
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	};
	//调整正在拖动的项
	private void updateDragPosition() {

		// Reports a move only for a valid row other than dragPosition and the last visible row;
		// the hidden row then follows dragPosition, e.g. 4 to 2 calls onMove(4, 2).
		int lastPosition = pointToPosition(moveX, moveY);
		if(lastPosition!=this.getLastVisiblePosition() && lastPosition != dragPosition && lastPosition != INVALID_POSITION) {
			if(dragListener != null) dragListener.onMove(dragPosition, lastPosition); //交换
			this.setDragItemVisibility(View.VISIBLE);
			dragPosition = lastPosition;
			this.setDragItemVisibility(View.INVISIBLE);
		}
		// Lets moveDragView run the next position check.
		layoutUpdated = false;
	}
	private void releaseDragViews() {
		removeDragViews();
	}
	//拖动结束
	public void endDrag() {
		handler.removeCallbacks(scrollRunnable); //停止滚动

		releaseDragViews();
	}

	//移除拖拽时所使用的view
	private void removeDragViews() {
		// Removal and nulling make repeated calls harmless.
		if(dragView != null) {
			windowManager.removeView(dragView);
			dragView = null;
		}
		if(dragLabel != null) {
			windowManager.removeView(dragLabel);
			dragLabel = null;
		}
	}



	public NewCustomDragListView(Context context) {
		super(context);
		init(context);
	}


	public NewCustomDragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}


	public NewCustomDragListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}


	public boolean isDragging() {
		return dragging;
	}

	/**
	 * Cancels the pending long press every time; onDragEnd and cleanup run only while a floating
	 * copy exists during a drag.
	 */
	public void drop(MotionEvent ev) {
		handler.removeCallbacks(longPressRunnable);
		if(isDragging() && dragView != null) {
			if(dragListener != null) dragListener.onDragEnd();

			endDrag();
			dragging = false;
			// Has to run while dragPosition is still valid, since negative positions are skipped.
			this.setDragItemVisibility(View.VISIBLE);
			dragPosition = -1;
		}
	}
	public void setDragResponseMS(long dragDelayMs) {
		this.dragDelayMs = dragDelayMs;
	}

	/**
	 * Uses the visible frame's top and, when it is 0, the platform's internal status_bar_height
	 * dimension read through reflection; a failure leaves 0, and the context must be an Activity.
	 */
	private static int getStatusBarHeight(Context context) {
		Rect frame = new Rect();
		((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		//碰到某些特殊机型，状态栏高度可能获取错误，我们尝试用另一种方式来获取
		if(statusBarHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object o = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = Integer.parseInt(field.get(o).toString());
				statusBarHeight = context.getResources().getDimensionPixelSize(x);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	private void init(Context context) {
		this.setCacheColorHint(getResources().getColor(R.color.transparent));
		getStatusBarHeight(context); //获取状态栏的高度，结果未被使用
		this.setFadingEdgeLength(0);

		this.setVerticalScrollBarEnabled(false);
		this.setSelector(R.drawable.seletorfuntionbg);

		//获取WindowManager
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
	}



	public void setOrientation(int orientation) {

	}
	//创建拖动的镜像
	private void createDragView(Bitmap bitmap, int downX, int downY) {
		layoutParams = new WindowManager.LayoutParams(); //方便dragView的布局
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

		//得到preview左上角相对于整个屏幕的坐标
		layoutParams.x = downX - touchOffsetX + rawOffsetX;
		// Row top in the list plus the list's screen offset, e.g. 450 - 30 + 150 = 570 with a
		// status bar height of 0.
		layoutParams.y = downY - touchOffsetY + rawOffsetY - statusBarHeight;

		//让preview透明
		layoutParams.alpha = 0.65f;
		layoutParams.width = LayoutParams.WRAP_CONTENT;
		layoutParams.height = LayoutParams.WRAP_CONTENT;

		this.dragView = new ImageView(getContext());
		dragView.setImageBitmap(bitmap);
		//将dragView添加到windowManager中
		windowManager.addView(dragView, layoutParams);


	}
	//拖动镜像移动
	private void moveDragView(int x, int y) {
		layoutParams.x = x;
		layoutParams.y = y;

		windowManager.updateViewLayout(dragView, layoutParams);

		// A position check runs only on the first move after updateDragPosition clears the flag,
		// and scrollRunnable is re-queued once.
		if(!layoutUpdated){
			layoutUpdated = true;
			updateDragPosition();
		}
		handler.removeCallbacks(scrollRunnable);
		handler.post(scrollRunnable);
	}



	//这个函数控制在DragPosition的位置的可视状态
	private void setDragItemVisibility(int visibility) {
		// The child is looked up again from the current first visible position both when showing
		// and when hiding, so it acts on whichever row now sits at dragPosition.
		if(dragPosition >= 0)
			getChildAt(dragPosition - getFirstVisiblePosition()).setVisibility(visibility);
	}

	//****************************************接口****************************************************

	//设置移动视图变化事件监听器
	public void setOnChangeListener(OnDragChangeListener l) {
		dragListener = l;
	}
	//设置是否可以移动
	public void setOnOff(boolean onOff){
		dragEnabled = onOff;
	}
	public void setmDragPosition(int position){
		dragPosition = position;
	}

	/**
	 * Steps the list until row targetPosition has its top at targetOffset, either with one
	 * smoothScrollBy for a visible row or by posting run() with a duration scaled by distance.
	 */
	class AutoScroller implements Runnable {

		private int targetPosition;
		private int lastFirstPosition;
		private int targetOffset;
		private int scrollDuration;
		private int scrollState;


		void scrollToPosition(int position, int offsetY) {
			startAutoScroll(position, offsetY, 20);
		}

		@Override
		public void run() {
			if (lastFirstPosition!=-1) {
				return;
			}
			int firstPosition = getFirstVisiblePosition();
			if (scrollState == 5) { //5 表示正在自动滚动
				if (lastFirstPosition == firstPosition) {
					post(this);
					return;
				}
				lastFirstPosition =  firstPosition;
				int childCount = getChildCount();
				int lastPosition = firstPosition + childCount - 1;
				int delta = 0;
				if(targetPosition < firstPosition){
					// Rows above the screen count one extra, e.g. first visible 10 and target 6
					// give delta 5; with 10 children the scroll is half the list height up.
					delta = firstPosition - targetPosition + 1;
				}else if(targetPosition > lastPosition){
					delta = targetPosition - lastPosition;
				}

				float count =  (float)delta / (float)childCount;
				float t = Math.abs(count); // 最大为1
				t = Math.min(t,1.f);
				if (targetPosition < firstPosition) {
					smoothScrollBy((int)(- (t) * getHeight()), scrollDuration);
					post(this);
				}else if (targetPosition > lastPosition) {
					smoothScrollBy((int) ((t)* getHeight()), scrollDuration);
					post(this);
				}else {
					final View targetView = getChildAt(targetPosition - firstPosition);
					final int targetTop = targetView.getTop();
					// Remaining distance once visible; the duration shrinks in proportion to that
					// distance over the list height.
					int delatY = targetTop-targetOffset;
					t = delatY / (float)(getHeight());
					smoothScrollBy(delatY, (int) (t * scrollDuration));
				}
			}
		}


		// duration is the time it should take the smooth scroller to get to the destination
		void startAutoScroll(final int position, int offsetY, int duration) {
			// Drops any queued run() so frequent calls from scrollRunnable do not stack.
			cancelAutoScroll();

			targetPosition = position;
			targetOffset = offsetY;
			lastFirstPosition = -1;
			scrollState = 5;

			final int firstPosition = getFirstVisiblePosition();
					/*
					 * 计算当前可视的child的个数: 在listview中可视的条目最后一个的序号
					 * 减去可视的第一个条目的序号(从0开始)，再加上一；
					 * 即: 当前可视的child的个数
					 */
			final int childCount = getChildCount();
			final int lastPosition = firstPosition + childCount - 1;

			int delta = 0;
			if(position < firstPosition){
				delta = firstPosition - position;
			}else if(position > lastPosition){
				delta = position - lastPosition;
			}else {
				// 目标项已可见，直接滚动到目标偏移
				final View targetView = getChildAt(position - firstPosition);
				final int targetTop = targetView.getTop();
				smoothScrollBy(targetTop - offsetY, duration);
				return;
			}


			// e.g. delta 4 over 8 children gives 10ms and delta 24 gives about 6ms; zero children
			// makes count Infinity and the duration 0.
			float count =  (float)delta / (float)childCount;

			// and smoothly scroll to the position,  use the calculate duration
			scrollDuration = (int)(count < 1 ? count * duration : duration/count);
			lastFirstPosition = -1;
			NewCustomDragListView.this.post(this);
		}

		void cancelAutoScroll() {
			removeCallbacks(this);
		}
	}

}
