/*
 * Shows a reorderable list of strings in a `RecyclerView`, with a drag handle and a delete button
 * per row, and formats `=`-separated entries for display. Handle touches and delete taps go to the
 * `TouchListener`. On each move the backing list is reordered by adjacent swaps, the listener is
 * told, and the move is animated. When the drag ends, all rows are rebound. `getItems` exposes the
 * live list, including its current order, and `setListener` must run before any interaction
 * because `listener` is never null-checked.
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
import com.pelvatix.shop.dragsort.DragCallback;
import com.pelvatix.shop.dragsort.TouchListener;

import java.util.ArrayList;
import java.util.Collections;

public class FoodGroupDragAdapter extends RecyclerView.Adapter<FoodGroupDragAdapter.GroupViewHolder> implements DragCallback {
    /**
     * When the constructor receives a non-null list, it is kept by reference in place of this
     * empty default.
     */
    private ArrayList<String> items = new ArrayList<>();
    private LayoutInflater inflater;

    private TouchListener listener;

    public FoodGroupDragAdapter(Context context, ArrayList<String> list) {
        inflater = LayoutInflater.from(context);
        if(list!=null){
            this.items = list;
        }
    }

    /**
     * Returns the backing list itself, so after drags it reflects the order shown on screen.
     */
    public ArrayList<String> getItems(){
        return items;
    }

    public void setListener(TouchListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(inflater.inflate(R.layout.drag_listview_food_group_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        String data = items.get(position);
        //按“=”分隔的数据显示为 第一段(第三段)，格式不符时原样显示
        if(data.contains("=")){
            try {
                String groupName = data.split("=")[0];
                String thirdPart = data.split("=")[2];
                holder.infoText.setText(groupName+"("+thirdPart+")");
            }catch (Exception e){
                holder.infoText.setText(data);
            }
        }else{
            holder.infoText.setText(data);
        }
        holder.dragView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // The touch is passed on but not consumed (false), so normal view handling still
                // runs.
                listener.onTouch(ev);//将拖拽手柄的触摸事件交给监听器
                return false;
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//执行回调监听的删除方法
                // This is the index at bind time; the rebind in `onDragEnd` keeps it in step after
                // reorders.
                listener.onItemSelected(position);
            }
        });
    }

    @Override
    public void onItemMoved(RecyclerView.ViewHolder source, int from, int to) {
        // Example: from=4 to=1 swaps (4,3), (3,2) and (2,1), moving the item at 4 to 1 and
        // shifting the items at 1 through 3 up by one.
        if (from < to) {//交换list集合中对应的数据，注意list集合的下标从0开始
            for (int i=from; i<to; i++) {
                Collections.swap(items, i, i+1);
            }
        } else {
            for (int i=from; i>to; i--) {
                Collections.swap(items, i, i-1);
            }
        }
        // The listener gets the move after the list already holds the new order.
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
        // This follows `notifyDataSetChanged`, so listeners react after every row has been
        // rebound.
        listener.onReset();//通知监听器拖拽已结束
    }

    /**
     * Caches the three child views of a row so that binding does not look them up again.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder{
        private ImageView dragView;
        private ImageView deleteView;
        private TextView infoText;
        public GroupViewHolder(View itemView) {
            super(itemView);
            dragView = (ImageView) itemView.findViewById(R.id.iv_drag);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
            infoText = (TextView) itemView.findViewById(R.id.tv_info);
        }
    }
}
