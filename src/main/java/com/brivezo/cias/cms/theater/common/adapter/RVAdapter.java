/*
 * Base RecyclerView adapter that copies the given items into its own list and binds each row
 * through RVViewHolder. RVViewHolder stores the item as the item view's tag before calling
 * bindView. SimpleItemOnClickListener reads that tag back on click and reports the item with its
 * index to OnClickItemListener, so clicks depend on bind having run for the row.
 */
package com.brivezo.cias.cms.theater.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter的封装
 *
 * 提供item点击回调的封装
 *
 * 1、封装itemClickListener,只传递data和position
 * 2、在RVViewHolder的基础上新增bindView，以获取data
 *
 * @param <T> 数据源类型
 */
public abstract class RVAdapter<T> extends RecyclerView.Adapter<RVAdapter.RVViewHolder<T>> {
    private final List<T> data = new ArrayList<T>();
    private OnClickItemListener<T> itemClickListener;

    /**
     * This method is final, so every replacement runs onSetDataBefore and copies the items. Null
     * or an empty list just empties the adapter.
     */
    public final void setData(List<T> data) {
        onSetDataBefore(data);

        this.data.clear();  // 防止重复的数据
        if (data != null && !data.isEmpty()) {
            this.data.addAll(data);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list. RVAdvanceAdapter.addData appends to it directly and then
     * sends its own notification.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Positions at or past the end return null instead of throwing, and onBindViewHolder then
     * leaves that holder unbound.
     */
    public T getItem(int index) {
        if (data.size() > index) {
            return this.data.get(index);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public void setOnClickItemListener(OnClickItemListener<T> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        final T data = getItem(position);
        if (data != null) {
            holder.bind(data);
        }
    }

    /**
     * 在设置数据之前的操作
     *
     * @param data 设置的数据
     */
    protected void onSetDataBefore(List<T> data) {

    }

    /**
     * 绑定数据时把数据设为itemView的tag，再交给bindView处理
     *
     * @param <T> 数据源类型
     */
    public abstract static class RVViewHolder<T> extends RecyclerView.ViewHolder {

        public RVViewHolder(View itemView) {
            super(itemView);
        }

        public void bind() {
            bind(null);
        }

        public final void bind(T data) {
            itemView.setTag(data);
            bindView(data);
        }

        protected abstract void bindView(T data);
    }

    public class SimpleItemOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                T item = (T) v.getTag();
                // indexOf gives the position of the first equal item, so duplicates report the
                // first one. An item missing from the list, such as the null tag from bind(),
                // gives -1.
                itemClickListener.onClickItem(item, RVAdapter.this.data.indexOf(item));
            }
        }
    }

    public interface OnClickItemListener<T> {
        void onClickItem(T data, int index);
    }
}
