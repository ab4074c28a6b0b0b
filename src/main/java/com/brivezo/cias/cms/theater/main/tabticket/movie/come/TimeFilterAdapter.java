/*
 * RecyclerView adapter that shows a list of strings, one item view per entry. It inflates the same
 * item layout that ComingMovieView uses for its radio buttons. Each holder treats the whole
 * inflated root as a TextView and only sets its text.
 */
package com.brivezo.cias.cms.theater.main.tabticket.movie.come;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivezo.cias.cms.theater.R;

import java.util.List;

public class TimeFilterAdapter extends RecyclerView.Adapter<TimeFilterAdapter.FilterViewHolder> {

    /**
     * The list is held by reference, so later changes to it appear only after the adapter is
     * notified.
     */
    private final List<String> items;
    private LayoutInflater inflater;

    public TimeFilterAdapter(Context context, List<String> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = inflater.inflate(R.layout.item_film_time_filter, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        holder.bindView(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    final class FilterViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            // The layout's root must be a TextView or subclass, such as the RadioButton that
            // ComingMovieView casts it to, or this cast throws.
            textView = (TextView) itemView;
        }

        public void bindView(String item) {
            textView.setText(item);
        }
    }
}
