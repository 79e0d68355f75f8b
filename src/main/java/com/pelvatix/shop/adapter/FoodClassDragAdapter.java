/*
 * Shows food category records in a `RecyclerView` whose rows have a drag handle, a name and a
 * delete button. Touches on the handle and delete taps are forwarded to the `TouchListener`, which
 * runs the drag and the deletion. As a `DragCallback`, the adapter reorders its list on each move,
 * tells the listener, and then animates the move. Ending a drag rebinds every row. `listener` is
 * used without a null check, so `setListener` must be called before any touch, delete tap or move
 * reaches the adapter.
 */
package com.pelvatix.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvatix.shop.R;
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse;
import com.pelvatix.shop.dragsort.DragCallback;
import com.pelvatix.shop.dragsort.TouchListener;

import java.util.ArrayList;
import java.util.Collections;

public class FoodClassDragAdapter extends RecyclerView.Adapter<FoodClassDragAdapter.FoodClassViewHolder> implements DragCallback {
    /**
     * A non-null list passed to the constructor replaces this empty default and is kept by
     * reference, so drags reorder the caller's list too.
     */
    private ArrayList<QueryShopFoodClassResponse.Records> records = new ArrayList<>();
    private LayoutInflater inflater;

    private TouchListener listener;

    public class FoodClassViewHolder extends RecyclerView.ViewHolder{
        private ImageView dragView;
        private ImageView deleteView;
        private TextView infoText;
        public FoodClassViewHolder(View itemView) {
            super(itemView);
            dragView = (ImageView) itemView.findViewById(R.id.iv_drag);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
            infoText = (TextView) itemView.findViewById(R.id.tv_info);
        }
    }

    public FoodClassDragAdapter(Context context, ArrayList<QueryShopFoodClassResponse.Records> list) {
        inflater = LayoutInflater.from(context);
        if(list!=null){
            this.records = list;
        }
    }

    public void setListener(TouchListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public FoodClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FoodClassViewHolder(inflater.inflate(R.layout.drag_listview_hxb_item, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(FoodClassViewHolder holder, final int position) {
        QueryShopFoodClassResponse.Records data = records.get(position);
        holder.infoText.setText(data.getFoodCategoryName());
        holder.dragView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Returning false leaves the touch unconsumed, so the event still reaches any
                // other handling of the view.
                listener.onTouch(ev);//将拖拽手柄的触摸事件交给监听器
                return false;
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//执行回调监听的删除方法
                // `position` is fixed when the row is bound; the full refresh in `onDragEnd`
                // rebinds the rows so these captured indices match the list again after
                // reordering.
                listener.onItemSelected(position);
            }
        });
    }

    @Override
    public void onItemMoved(RecyclerView.ViewHolder source, int from, int to) {
        // Adjacent swaps shift the item rather than exchanging two items. For example, from=1 to=3
        // swaps (1,2) and then (2,3): the item at 1 ends at 3, and the items at 2 and 3 move down
        // to 1 and 2.
        if (from < to) {//交换list集合中对应的数据，注意list集合的下标从0开始
            for (int i=from; i<to; i++) {
                Collections.swap(records, i, i+1);
            }
        } else {
            for (int i=from; i>to; i--) {
                Collections.swap(records, i, i-1);
            }
        }
        // The listener sees the new order before the view is told to animate the move.
        listener.onPositionChanged(from,to);
        notifyItemMoved(from, to);//最后通知View交换
    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder source) {
    }

    @Override
    public void onDragEnd(RecyclerView.ViewHolder source) {
        //拖拽结束后刷新全部数据
        notifyDataSetChanged();
        // This runs after the refresh, so the listener's reset follows the rebind with the final
        // order.
        listener.onReset();//通知监听器拖拽已结束
    }

}
