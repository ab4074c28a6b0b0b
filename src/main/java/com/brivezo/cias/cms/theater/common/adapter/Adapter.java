/*
 * Base RecyclerView adapter that holds the list it is given and lets subclasses react before each
 * replacement through onSetDataBefore. Its click listener reads the item from the clicked view's
 * tag and reports it together with its index. Subclasses create and bind the holders, and they
 * must put each item in its view's tag for the click listener to work.
 */
package com.brivezo.cias.cms.theater.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 提供item点击回调的封装
 */
public abstract class Adapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * The caller's list itself is kept, not a copy. Later changes to it, such as
     * AdvanceAdapter.addData appending, show up here.
     */
    private List<T> data;
    private OnClickItemListener<T> itemClickListener;

    public void setData(List<T> data) {
        onSetDataBefore(data);
        this.data = data;

        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int index) {
        return this.data.get(index);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnClickItemListener(OnClickItemListener<T> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public abstract void onBindViewHolder(VH viewHolder, int position);

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * 在设置数据之前的操作
     *
     * @param data 设置的数据
     */
    protected void onSetDataBefore(List<T> data) {

    }

    public class SimpleItemOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                T item = (T) v.getTag();
                // indexOf returns the first equal item, or -1 when the tag is not in the list.
                itemClickListener.onClickItem(item, Adapter.this.data.indexOf(item));
            }
        }
    }

    public interface OnClickItemListener<T> {
        void onClickItem(T data, int index);
    }
}
