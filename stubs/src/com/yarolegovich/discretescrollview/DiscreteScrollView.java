// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), which Maven Central does
// not serve. A horizontal RecyclerView carousel: the current item is held in the centre (padding
// lets the first and last items centre too), a flung list snaps to the item nearest the centre,
// items are transformed by their distance from the centre, and the listener hears which item is
// centred after the data changes, after scrollToPosition and when a scroll settles on another item.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    private LinearLayoutManager layoutManager;
    private DiscreteScrollItemTransformer itemTransformer;
    @SuppressWarnings("rawtypes")
    private OnItemChangedListener itemChangedListener;
    private Adapter<?> observedAdapter;

    private int currentItem = 0;
    /** The centred item is told to the listener after the next layout. */
    private boolean pendingNotify;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }
    };

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        new LinearSnapHelper().attachToRecyclerView(this);
        setClipToPadding(false);
        setHasFixedSize(true);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    int centred = findCentredPosition();
                    if (centred != NO_POSITION && centred != currentItem) {
                        currentItem = centred;
                        notifyCurrentItem();
                    }
                }
            }
        });
    }

    /** Keeps that many items beyond the visible ones ready. */
    public void setOffscreenItems(int items) {
        setItemViewCacheSize(items);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        applyTransformer();
    }

    public <T extends ViewHolder> void setOnItemChangedListener(OnItemChangedListener<T> listener) {
        this.itemChangedListener = listener;
    }

    /** @return the adapter position of the centred item */
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        currentItem = 0;
        pendingNotify = true;
    }

    @Override
    public void scrollToPosition(int position) {
        currentItem = position;
        pendingNotify = true;
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        centreEdgeItems();
        applyTransformer();
        if (pendingNotify) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (pendingNotify && findViewHolderForAdapterPosition(currentItem) != null) {
                        notifyCurrentItem();
                    }
                }
            });
        }
    }

    private void dataChanged() {
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        pendingNotify = true;
    }

    @SuppressWarnings("unchecked")
    private void notifyCurrentItem() {
        ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
        if (holder == null) {
            // told after the next layout, once the item has a view
            pendingNotify = true;
            return;
        }
        pendingNotify = false;
        if (itemChangedListener != null) {
            itemChangedListener.onCurrentItemChanged(holder, currentItem);
        }
    }

    /** Side padding of half the free width, so that any item, the first and last too, can centre. */
    private void centreEdgeItems() {
        if (getChildCount() == 0 || getWidth() == 0) {
            return;
        }
        int itemWidth = getChildAt(0).getWidth();
        final int side = Math.max(0, (getWidth() - itemWidth) / 2);
        if (getPaddingLeft() != side || getPaddingRight() != side) {
            post(new Runnable() {
                @Override
                public void run() {
                    setPadding(side, getPaddingTop(), side, getPaddingBottom());
                    layoutManager.scrollToPositionWithOffset(currentItem, 0);
                }
            });
        }
    }

    private int findCentredPosition() {
        int centre = getWidth() / 2;
        int best = NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCentre = (child.getLeft() + child.getRight()) / 2;
            int distance = Math.abs(childCentre - centre);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getChildAdapterPosition(child);
            }
        }
        return best;
    }

    private void applyTransformer() {
        if (itemTransformer == null) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getWidth();
            if (width == 0) {
                continue;
            }
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            float position = (childCentre - centre) / width;
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }
}
