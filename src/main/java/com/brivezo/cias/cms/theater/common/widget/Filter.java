package com.brivezo.cias.cms.theater.common.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * A list filter. An empty constraint gives back the original data; any other is handed to
 * performNoEmptyFiltering. Filtering runs on the filter's worker thread, and the result is handed
 * to notifyDataSetChanged on the main thread.
 */
public abstract class Filter<T> extends android.widget.Filter {

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List<T> filtered;
        if (constraint == null || constraint.length() == 0) {
            filtered = getOriginalData();
        } else {
            filtered = performNoEmptyFiltering(constraint);
        }
        ArrayList<T> values = filtered == null ? new ArrayList<T>() : new ArrayList<T>(filtered);
        FilterResults results = new FilterResults();
        results.values = values;
        results.count = values.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        notifyDataSetChanged((ArrayList<T>) results.values);
    }

    /**
     * @param constraint never empty
     * @return the items that match
     */
    protected abstract List<T> performNoEmptyFiltering(CharSequence constraint);

    protected abstract List<T> getOriginalData();

    protected abstract void notifyDataSetChanged(ArrayList<T> list);
}
