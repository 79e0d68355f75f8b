/*
 * Lets a long press lift a grid item as a translucent floating snapshot that follows the finger,
 * while the items between the lifted cell and the hovered cell slide over with animations.
 * onTouchEvent drives it all: ACTION_DOWN registers the long-press listener, which hides the item
 * and adds the snapshot window; ACTION_MOVE moves the window and calls animateItemMove for each
 * cell that must shift; ACTION_UP or ACTION_CANCEL removes the window and shows the item again.
 * Height is measured unbounded so all rows are laid out.
 */
package com.pelvatix.shop.ui.widget.gridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

public class DragGridView extends GridView{
	
	private WindowManager windowManager;
	private WindowManager.LayoutParams windowParams;
	/**
	 * Screen offset of this view's top-left corner, raw minus local touch position: a raw x of 300
	 * at local x 40 gives 260, which the long-press listener adds to the item's x to place the
	 * snapshot in screen space.
	 */
	private int X;
	private int Y;
    private int dragPosition;// 正在拖拽的position
	private ImageView dragImageView;// 被拖拽的项，其实就是一个ImageView
	private int dragOffsetX;//拖拽图像相对触摸点的x偏移
	private int dragOffsetY;//拖拽图像相对触摸点的y偏移

	private boolean isDragging=false;//是不是处于拖拽模式
	private int downX;//item正常状态时点击屏幕的x坐标
	private int downY;//下边的坐标是拖拽过程用于互相交换的item的position
	private int movePosition=-1;
	private boolean isAnimating=false;
	/**
	 * Last cell a shift ran for, so hovering within one cell starts no repeat; reset to -1 on
	 * release.
	 */
	private int lastPosition=-1;

	public DragGridView(Context context) {
		super(context);
		initWindowManager();
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWindowManager();
	}


	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWindowManager();
	}

	private void setLongItemClick(MotionEvent ev){
		X=(int)(ev.getRawX()-ev.getX());//这里X,Y的值是getRawX（手指触摸屏幕的位置）和getX（相对于本控件左上角的触摸位置）的差值
		Y=(int)(ev.getRawY()-ev.getY());
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
				isDragging=true;
				dragPosition=position;
				getChildAt(position).setVisibility(View.INVISIBLE);
				Bitmap bitmap=createItemBitmap(position);
				View itemView=getChildAt(position);
				dragOffsetX=itemView.getLeft()-downX;//拖动过程中，应用滑动偏移量=物品移动后左边距-按住物品点击位置的X轴的坐标
				dragOffsetY=itemView.getTop()-downY;//拖动过程中，应用滑动偏移量=物品移动后上边距-按住物品点击位置的Y轴的坐标
				dragImageView=createDragImage(bitmap,itemView.getX()+X,itemView.getY()+Y);//生成可视化跟随手指拖动的子窗口
				requestDisallowInterceptTouchEvent(true);//告诉父控件不要拦截移动事件
				return true;
			}
		});
	}

	//高度不受限制，展开显示全部行
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is a huge size that
		// still fits beside them; AT_MOST lets the grid take the height of all its rows.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) ev.getX();
				downY = (int) ev.getY();
				setLongItemClick(ev);//注册长按拖拽监听
				break;
			case MotionEvent.ACTION_MOVE:
				int moveX = (int) ev.getRawX();//手指拖动的位置
				int moveY = (int) ev.getRawY();
				//此时拖出来的子窗口，随手指动
				if (isDragging){
					// Worked example: item left 100 and down x 130 give dragOffsetX -30, so a
					// finger at raw x 500 puts the snapshot at 470, keeping the grabbed point
					// under the finger.
					windowParams.x=moveX+dragOffsetX;//物品移动后的位置就是手指拖动的位置加上偏移量
					windowParams.y=moveY+dragOffsetY;
					windowManager.updateViewLayout(dragImageView, windowParams);
				}
				if (!isAnimating && isDragging) {
					// pointToPosition takes view-local coordinates, so getX and getY are used here
					// while the window above uses raw ones; gaps between cells give
					// INVALID_POSITION and are ignored.
					movePosition = pointToPosition((int) ev.getX(), (int) ev.getY());
					if (movePosition != lastPosition && movePosition!=AdapterView.INVALID_POSITION) {
						View dragTargetView = getChildAt(movePosition);
						dragTargetView.setVisibility(View.INVISIBLE);
						// Dragging from cell 2 to cell 5 animates cells 3, 4 and 5 one slot back,
						// to 2, 3 and 4; only the call for cell 5 is flagged, so its animation end
						// alone advances dragPosition.
						if (movePosition > dragPosition) {
							for (int i = dragPosition + 1; i <= movePosition; i++) {
								View item=getChildAt(i);
								animateItemMove(item, i, i - 1,i==movePosition);
							}
						} else {
							for (int i = dragPosition - 1; i >= movePosition; i--) {
								View item=getChildAt(i);
								animateItemMove(item, i, i + 1,i==movePosition);
							}
						}
						lastPosition = movePosition;
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				isDragging=false;
				if (dragImageView != null) {
					try {
						windowManager.removeView(dragImageView);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				View draggedItem;
				// While a shift is running, dragPosition has not yet moved on, so the hovered cell
				// is the one to show; subtracting the first visible position turns an adapter
				// position into a child index.
				if(isAnimating) draggedItem=getChildAt(movePosition-getFirstVisiblePosition());//显示原拖拽的item
				else draggedItem=getChildAt(dragPosition-getFirstVisiblePosition());
				if (draggedItem != null) draggedItem.setVisibility(View.VISIBLE);
				lastPosition=-1;
				requestDisallowInterceptTouchEvent(false);
				break;
		}
		return super.onTouchEvent(ev);
	}


	private void initWindowManager(){
		windowManager=(WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
	}

	private ImageView createDragImage(Bitmap b,float x,float y){
		windowParams=new WindowManager.LayoutParams();
		windowParams.gravity= Gravity.TOP|Gravity.START;
		windowParams.x=(int) x;
		windowParams.y=(int) y;
		windowParams.alpha=(float)0.5;
		windowParams.width = (int) (1.2f * b.getWidth());//这个可以之后调整拖动过程中图案的大小
		windowParams.height = (int) (1.2f * b.getHeight());
		// FLAG_NOT_TOUCHABLE lets touches fall through the floating window, so the grid keeps
		// receiving the move and up events that steer it.
		windowParams.flags= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		windowParams.format= PixelFormat.TRANSLUCENT;
		windowParams.windowAnimations=0;
		ImageView iv_dragImage=new ImageView(getContext());
		iv_dragImage.setImageBitmap(b);
		windowManager.addView(iv_dragImage,windowParams);
		return iv_dragImage;
	}
	private Bitmap createItemBitmap(int position){
		ViewGroup item=(ViewGroup) getChildAt(position-getFirstVisiblePosition());
		item.destroyDrawingCache();
		item.setDrawingCacheEnabled(true);
		Bitmap b=Bitmap.createBitmap(item.getDrawingCache());//这里返回的是对item的快照的bimap
		return b;
	}

	private void animateItemMove(View view,final int from, final int to, final boolean isDragItem) {//movePosition 拖动过程中当前应该显示在当前位置的项，from是move过程中第几个item的position，to是from待移动到的位置
		// With 4 columns, from 5 is row 1 column 1 and to 4 is row 1 column 0, so the view moves
		// left by one item width plus the horizontal spacing.
		float fromPosition = from / getNumColumns();//当前子项所在行的位置
		float fromRow = from % getNumColumns();//当前子项所在列的位置
		float toPosition = to / getNumColumns();//下一项子项所在行的位置
		float toRow = to % getNumColumns();//下一项子项所在列的位置

		//将行列取余计数做减，下面为移动距离
		float xDistance = toRow - fromRow;
		float yDistance = toPosition - fromPosition;
		//计算要位移的数值
		int x = getHorizontalSpacing() + view.getWidth();
		int y = getVerticalSpacing() + view.getHeight();
		xDistance = xDistance * x;
		yDistance = yDistance * y;
		TranslateAnimation animation = new TranslateAnimation(0, xDistance, 0, yDistance);
		animation.setDuration(300);
		view.startAnimation(animation);
		animation.setAnimationListener(new TranslateAnimation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				isAnimating=true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Only the target cell's animation ends a shift step: it shows the item at the old
				// dragPosition, makes the hovered cell the new drag origin and unblocks further
				// shifts.
				if(isDragItem) {
					getChildAt(dragPosition).setVisibility(View.VISIBLE);//显示原拖拽的item
					dragPosition = movePosition;
					isAnimating=false;
				}
			}
		});
	}



}
