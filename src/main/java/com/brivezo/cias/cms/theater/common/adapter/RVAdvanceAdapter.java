/*
 * Extends RVAdapter with a footer row and scroll-triggered paging. showLoading and cancelLoading
 * switch the loading flag, which makes getItemCount append one footer after the data. addData
 * appends a page, or sets endReached when the page is empty. The scroll listener installed on
 * attach calls loadNext when scrolling stops with the last row fully visible, unless endReached is
 * set, and it is removed on detach.
 */
package com.brivezo.cias.cms.theater.common.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.util.CollectionUtil;
import com.brivezo.cias.cms.theater.common.widget.LoadingView;

import java.util.List;

/**
 * 分页加载更多的Adapter，默认会在列表底部添加
 * mLoadingView
 */
public abstract class RVAdvanceAdapter<T> extends RVAdapter<T> {

	/**
	 * True while the footer row is shown. It adds one to getItemCount and makes the position after
	 * the data type 2.
	 */
	private boolean loading = false;    // 是否启用加载更多
	/**
	 * Set when addData gets an empty page while data exists. No code in this class clears it, so
	 * from then on scrolling no longer triggers loadNext.
	 */
	private boolean endReached;     // 结束标志为
	private OnLoadNextPageListener loadNextPageListener;
	private RecyclerView.OnScrollListener scrollListener;

	@Override
	public final RVViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
		// Only type 1 gets a normal holder. Every other type, including any value a subclass
		// returns from getNormalViewType, gets the footer holder.
		if (viewType == 1) {
			return onCreateNormalViewHolder(parent, viewType);
		} else {
			return onCreateFooterViewHolder(parent);
		}
	}

	/**
	 * 具体的ViewHolder的构造方法
	 */
	protected abstract RVViewHolder<T> onCreateNormalViewHolder(ViewGroup parent, int viewType);

	protected RVViewHolder<T> onCreateFooterViewHolder(ViewGroup parent) {
		final View footerView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.layout_list_footer, parent, false);

		return new DefaultLoadingViewHolder(footerView);
	}

	@Override
	public final int getItemViewType(int position) {
		if (dataCount() > position) {
			return getNormalViewType(position);
		} else if (loading) {
			return 2;
		} else {
			return 0;
		}
	}

	/**
	 * 默认的视图类型
	 */
	protected int getNormalViewType(int position) {
		return 1;
	}

	private int dataCount() {
		return getData().size();
	}

	@Override
	public final int getItemCount() {
		// With no data the count is 0 even while loading, so the footer never shows on its own.
		if (dataCount() == 0) {     // 数据处于空的情况之下，不添加footer
			return 0;
		}

		int count = loading ? 1 : 0;
		return dataCount() + count;
	}

	public void showLoading() {
		// Both methods skip the full refresh when the flag is already in the requested state.
		if (loading) {
			return;
		}

		loading = true;
		notifyDataSetChanged();
	}

	public void cancelLoading() {
		if (loading) {
			loading = false;
			notifyDataSetChanged();
		}
	}

	public void addData(List<T> data) {
		List<T> dataSet = getData();

		if (!CollectionUtil.isEmpty(dataSet)) {
			if (data.isEmpty()) {
				// 如果没有剩余的数据, 则不需要进行刷新
				endReached = true;
			} else {
				dataSet.addAll(data);
				int dataSize = CollectionUtil.size(data);

				// The inserted range starts where the old data ended. For example, 20 items plus a
				// page of 10 gives 30, so 10 rows are inserted from position 20 without redrawing
				// the rest.
				notifyItemRangeInserted(dataCount() - dataSize, dataSize);
			}
		} else {
			// With an empty adapter the page goes through setData, which copies it and refreshes
			// every row.
			setData(data);
		}
	}

	/**
	 * LayoutManager为LinearLayoutManager时，滚动到底部加载下一页
	 */
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
			final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			// Kept in a field so onDetachedFromRecyclerView can remove exactly this listener.
			scrollListener = new RecyclerView.OnScrollListener() {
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

					if (endReached) return;

					// The last position is the footer while loading, and otherwise the last data
					// item.
					if (layoutManager.findLastCompletelyVisibleItemPosition() == getItemCount() - 1
							&& loadNextPageListener != null) {
						// 加载更多
						loadNextPageListener.loadNext();
					}
				}
			};
			recyclerView.addOnScrollListener(scrollListener);
		}
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		if (scrollListener != null) {
			recyclerView.removeOnScrollListener(scrollListener);
			scrollListener = null;
		}
	}

	public void setOnLoadNextPageListener(OnLoadNextPageListener listener) {
		this.loadNextPageListener = listener;
	}

	public interface OnLoadNextPageListener {
		void loadNext();
	}

	static final class DefaultLoadingViewHolder extends RVViewHolder {
		@BindView(com.brivezo.cias.oscar.R.id.loading)
		LoadingView mLoadingView;

		public DefaultLoadingViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@Override
		protected void bindView(Object data) {
			mLoadingView.start();
		}
	}
}
