/*
 * Adds a load-more footer to Adapter. hasMore is set whenever a full page arrives, meaning at
 * least pageSize items from setData or addData. While hasMore is true, getItemCount adds one
 * footer row and getItemViewType reports FOOTER_TYPE at that position. When a list using a
 * LinearLayoutManager stops scrolling with its last row fully visible, the scroll listener asks
 * for page getPageCount() + 1. setPageSize must be called before data arrives: pageSize starts at
 * 0, and then every list counts as a full page.
 */
package com.brivezo.cias.cms.theater.common.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;

import com.brivezo.cias.cms.theater.common.util.CollectionUtil;

import java.util.List;

/**
 * 处理加载更多
 * 需求：
 * 	1、上拉加载更多
 * 		RecyclerView滚动停止且最后一个条目完全可见时，开始加载数据
 */
public abstract class AdvanceAdapter<T, VH extends RecyclerView.ViewHolder> extends Adapter<T, RecyclerView.ViewHolder> {
	public static final int FOOTER_TYPE = 1;
	private int pageSize;
	private boolean hasMore;    //是否剩余足够一页的数据，
	private OnLoadNextPageListener loadNextPageListener;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Log.d("AdvanceAdapter", "onCreateViewHolder: " + viewType);

		if (viewType != FOOTER_TYPE) {
			return onCreateNormalViewHolder(parent);
		} else {
			return onCreateFooterViewHolder(parent);
		}
	}

	public abstract VH onCreateNormalViewHolder(ViewGroup parent);

	public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent);

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if (getItemViewType(position) == FOOTER_TYPE) {
			OnBindFooterViewHolder(viewHolder);
		} else {
			OnBindNormalViewHolder((VH) viewHolder, position);
		}
	}

	public abstract void OnBindFooterViewHolder(RecyclerView.ViewHolder viewHolder);

	public abstract void OnBindNormalViewHolder(VH viewHolder, int position);

	@Override
	protected void onSetDataBefore(List<T> data) {
		// Example with pageSize 10: ten items set hasMore, so getItemCount is getNormalItemCount()
		// + 1 and the footer follows the items. Nine items leave no footer.
		if (CollectionUtil.size(data) >= pageSize) {
			this.hasMore = true;
		} else {
			this.hasMore = false;
		}
	}

	@Override
	public int getItemCount() {
		int count = hasMore ? 1 : 0;
		return getNormalItemCount() + count;
	}

	public void addData(List<T> data) {
		List<T> dataSet = getData();

		// Only the size of the new page decides hasMore, so a page of 4 after 20 items removes the
		// footer. The existing list is appended to in place and must allow addAll.
		if (!CollectionUtil.isEmpty(dataSet)) {
			dataSet.addAll(data);
			if (CollectionUtil.size(data) >= pageSize) {
				hasMore = true;
			} else {
				hasMore = false;
			}

			notifyDataSetChanged();
		} else {
			setData(data);
		}
	}

	public int getPageCount() {
		// Counts the pages loaded so far, rounded up. For example, 14 items with pageSize 10 give
		// ceil(1.4) = 2, so the next request is page 3.
		return (int) Math.ceil(CollectionUtil.size(getData()) / (float) pageSize);
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 在加载更多的情况下隐藏在footer
	 */
	public void hideFooter() {
		if (hasMore) {
			// The footer position is read before hasMore is cleared, because getItemCount drops
			// the footer as soon as hasMore is false.
			int footerPosition = getItemCount() - 1;
			hasMore = false;
			notifyItemRemoved(footerPosition);
		}
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
			final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
				}

				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
					if (newState != RecyclerView.SCROLL_STATE_IDLE) {
						return;
					}

					// While hasMore is true the last position is the footer. Loading therefore
					// starts only when the footer is fully shown after scrolling stops.
					if (layoutManager.findLastCompletelyVisibleItemPosition() == getItemCount() - 1
							&& hasMore && loadNextPageListener != null) {
						// 加载更多
						loadNextPageListener.loadNext(getPageCount() + 1);
					}
				}
			});
		}
	}

	public abstract int getNormalItemCount();

	@Override
	public int getItemViewType(int position) {
		// Any position at or past the normal items is the footer while hasMore holds. Every other
		// position uses type 0, which onCreateViewHolder maps to the normal holder.
		if (getNormalItemCount() <= position && hasMore) {
			return FOOTER_TYPE;
		}

		return 0;
	}

	public void setOnLoadNextPageListener(OnLoadNextPageListener listener) {
		this.loadNextPageListener = listener;
	}

	public interface OnLoadNextPageListener {
		void loadNext(int page);
	}
}
