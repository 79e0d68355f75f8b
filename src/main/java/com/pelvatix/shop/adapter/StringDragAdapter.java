/*
 * Shows a reorderable list of plain strings in a `RecyclerView`, using the same drag-handle and
 * delete row layout as the food group list. Handle touches and delete taps are forwarded to the
 * `TouchListener`. Moves reorder the backing list by adjacent swaps, notify the listener and then
 * animate. A finished drag rebinds every row. `setListener` must be called before interaction,
 * because `listener` is dereferenced without a check.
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

public class StringDragAdapter extends RecyclerView.Adapter<StringDragAdapter.StringViewHolder> implements DragCallback {
    /**
     * A non-null constructor list is kept by reference instead of this empty default, so reorders
     * also change the caller's list.
     */
    private ArrayList<String> items = new ArrayList<>();
    private LayoutInflater inflater;

    private TouchListener listener;

    public StringDragAdapter(Context context, ArrayList<String> list) {
        inflater = LayoutInflater.from(context);
        if(list!=null){
            this.items = list;
        }
    }

    /**
     * Returns the live backing list, in its current dragged order.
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
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StringViewHolder(inflater.inflate(R.layout.drag_listview_food_group_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StringViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        String data = items.get(position);
        holder.infoText.setText(data);
        holder.dragView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Returning false passes the touch along unconsumed after notifying the listener.
                listener.onTouch(ev);//将拖拽手柄的触摸事件交给监听器
                return false;
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//执行回调监听的删除方法
                // The index captured at bind time is brought back in line with the list by the
                // full rebind in `onDragEnd`.
                listener.onItemSelected(position);
            }
        });
    }

    @Override
    public void onItemMoved(RecyclerView.ViewHolder source, int from, int to) {
        // Example: from=0 to=2 swaps (0,1) and then (1,2), moving the first item to index 2 while
        // the next two move up one place.
        if (from < to) {//交换list集合中对应的数据，注意list集合的下标从0开始
            for (int i=from; i<to; i++) {
                Collections.swap(items, i, i+1);
            }
        } else {
            for (int i=from; i>to; i--) {
                Collections.swap(items, i, i-1);
            }
        }
        // The listener is notified after the list holds the new order and before the view
        // animates.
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
        // This is called after the rebind, so the listener sees the finished order.
        listener.onReset();//通知监听器拖拽已结束
    }

    public class StringViewHolder extends RecyclerView.ViewHolder{
        private ImageView dragView;
        private ImageView deleteView;
        private TextView infoText;
        public StringViewHolder(View itemView) {
            super(itemView);
            dragView = (ImageView) itemView.findViewById(R.id.iv_drag);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
            infoText = (TextView) itemView.findViewById(R.id.tv_info);
        }
    }
}
