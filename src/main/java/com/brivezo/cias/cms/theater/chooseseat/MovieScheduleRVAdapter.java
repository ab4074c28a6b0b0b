/*
 * Shows a list of movie schedules as showtime rows and keeps track of one selected row.
 * onBindViewHolder renders each schedule and stores the schedule and its position as tags on the
 * item view. The shared itemClickListener reads those tags back, reports the schedule to the
 * OnClickMovieScheduleListener and moves the selection. selectSchedule selects a row by session id
 * from outside, and setMovieSchedules replaces the list and clears the selection. selectedIndex
 * and selectedSchedule change together, and -1 with null means nothing is selected.
 */
package com.brivezo.cias.cms.theater.chooseseat;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.datamodel.MovieSchedule;
import com.brivezo.cias.cms.theater.common.util.CollectionUtil;
import com.brivezo.cias.cms.theater.common.util.TimeUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 选座界面选择影程的Adapter
 */
public class MovieScheduleRVAdapter extends RecyclerView.Adapter<MovieScheduleRVAdapter.ViewHolder> {
    /**
     * Shared by every instance. It formats times as 24-hour hour and minute, so 21:05 renders as
     * "21:05".
     */
    private static final DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final int visibleLimit = 5;
    private List<MovieSchedule> schedules;

    private OnClickMovieScheduleListener listener;
    private int selectedIndex = -1;
    private MovieSchedule selectedSchedule;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_showtime_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MovieSchedule schedule = schedules.get(position);
        // The selected flag is set in both branches because a recycled item view keeps the state
        // of the row it showed before.
        if (selectedIndex == position) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }

        if (schedule.getIsDiscount() == 1) {
            holder.mTvOffers.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the offer badge's space in the row layout.
            holder.mTvOffers.setVisibility(View.INVISIBLE);
        }
        holder.mTvShowtime.setText(TimeUtils.millis2String(TimeUtils.string2Millis(
                schedule.getStartTime()), timeFormat));
        holder.mTvEndTime.setText(TimeUtils.millis2String(TimeUtils.string2Millis(
                schedule.getEndTime()), timeFormat) + "散场");
        // The "0.##" pattern drops trailing zeros and keeps at most two decimals. For example,
        // 35.0 shows as ￥35元, 35.5 as ￥35.5元 and 35.456 as ￥35.46元.
        holder.mTvPrice.setText("￥" + new DecimalFormat("0.##").format(schedule.getStandardPrice()) + "元");

        holder.itemView.setOnClickListener(itemClickListener);
        // The click listener reads the schedule from the default tag and the row position from the
        // view_extra_tag key, so both must be set on every bind.
        holder.itemView.setTag(schedule);
        holder.itemView.setTag(R.id.view_extra_tag, position);
        holder.itemView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.size(schedules);
    }

    public void setMovieSchedules(List<MovieSchedule> schedules) {
        this.schedules = schedules;
        // Old indexes would point into the new list, so the selection is dropped before the full
        // refresh.
        selectedIndex = -1;
        selectedSchedule = null;
        notifyDataSetChanged();
    }

    /**
     * 选择一场影程
     *
     * @param schedule 需要选择的影程
     */
    public void selectSchedule(@NonNull MovieSchedule schedule) {
        // The listener hears about every request, even when the schedule is already selected and
        // the method returns below.
        if (listener != null) {
            listener.onClickMovieSchedule(schedule);
        }

        // Schedules are matched by session id, not by object identity, so an equal schedule from a
        // fresh list counts as already selected.
        if (selectedSchedule != null && selectedSchedule.getSessionId().compareTo(schedule.getSessionId()) == 0) {
            return;
        }
        selectedSchedule = schedule;

        // The previously selected row is redrawn first so it loses its selected state.
        if (-1 != selectedIndex) {
            notifyItemChanged(selectedIndex);
        }

        // This is a linear search for the first row with the same session id. If no row matches,
        // selectedIndex keeps its previous value.
        for (int i = 0; i < CollectionUtil.size(schedules); i++) {
            if (schedules.get(i).getSessionId().compareTo(schedule.getSessionId()) == 0) {
                selectedIndex = i;
                notifyItemChanged(selectedIndex);
                break;
            }
        }
    }

    public void setOnClickMovieScheduleListener(OnClickMovieScheduleListener listener) {
        this.listener = listener;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the view binding class
     * for this holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.brivezo.cias.oscar.R.id.tv_showtime)
        AppCompatTextView mTvShowtime;
        @BindView(com.brivezo.cias.oscar.R.id.tv_end_time)
        AppCompatTextView mTvEndTime;
        @BindView(com.brivezo.cias.oscar.R.id.tv_price)
        AppCompatTextView mTvPrice;
        @BindView(com.brivezo.cias.oscar.R.id.tv_offers)
        AppCompatTextView mTvOffers;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d("MovieScheduleRVAdapter", "onClick: ");
            if (listener != null) {
                listener.onClickMovieSchedule((MovieSchedule) v.getTag());
            }

            // Example: with row 2 selected, tapping row 4 redraws row 2 unselected, stores 4 and
            // redraws row 4 selected. Tapping row 4 again only notifies the listener.
            int index = (int) v.getTag(R.id.view_extra_tag);
            if (index != selectedIndex) {
                if (selectedIndex != -1) {
                    notifyItemChanged(selectedIndex);
                }

                selectedIndex = index;
                selectedSchedule = (MovieSchedule) v.getTag();
                notifyItemChanged(selectedIndex);
            }
        }
    };

    public interface OnClickMovieScheduleListener {
        void onClickMovieSchedule(MovieSchedule schedule);
    }
}
