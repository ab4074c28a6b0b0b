/*
 * Shows cinemas in an expandable list. Each cinema is a group row with its name, address, base
 * price, distance, discount and feature tags, and its one child row is a horizontal strip of
 * films. setCinemas keeps the unfiltered list and copies it into the displayed list. The filter
 * from getFilter reads that unfiltered list and pushes its result back through replaceCinemas, so
 * filtering never changes the source. When a child row is bound to a new cinema, the adapter asks
 * the presenter to load that cinema's films. The row's holder routes the results into its own
 * views and drops callbacks from requests it has since replaced.
 */
package com.brivezo.cias.cms.theater.main.tabticket.cinema;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.cms.theater.common.util.CollectionUtil;
import com.brivezo.cias.cms.theater.common.util.TextUtil;
import com.brivezo.cias.cms.theater.common.widget.CinemaFilter;
import com.brivezo.cias.cms.theater.common.widget.LoadingView;
import com.brivezo.cias.cms.theater.common.widget.SpaceItemDecoration;
import com.brivezo.cias.cms.theater.main.tabticket.MovieAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CinemaAdapter extends BaseExpandableListAdapter {
    /**
     * Displayed list, possibly a filtered subset; group positions index into this list, not into
     * originalCinemas.
     */
    private final List<Cinema> cinemas = new ArrayList<>();
    private final CinemaContract.Presenter presenter;

    private LayoutInflater inflater;
    /**
     * Reference to the list last given to setCinemas, searched by the filter; filtering never
     * reassigns it.
     */
    private List<Cinema> originalCinemas;

    public CinemaAdapter(Context context, CinemaContract.Presenter presenter) {
        this.inflater = LayoutInflater.from(context);
        this.presenter = presenter;
    }

    public void setCinemas(List<Cinema> newData) {
        this.originalCinemas = newData;
        replaceCinemas(newData);
    }

    /**
     * Clears first so a null or empty input leaves the displayed list empty (group count 0), then
     * tells the list view to rebind every row.
     */
    private void replaceCinemas(List<Cinema> newData) {
        cinemas.clear();

        if (newData != null && !newData.isEmpty()) {
            cinemas.addAll(newData);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return cinemas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every cinema has exactly one child, the film strip, so the child position is always 0
        // and getChild has no separate object to return.
        return 1;
    }

    @Override
    public Cinema getGroup(int groupPosition) {
        return cinemas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cinema, parent, false);

            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The divider above a group is hidden for the first row only, so no line sits at the top
        // of the list; both branches are needed because a recycled view may carry the other state.
        if (groupPosition == 0) {
            holder.driverLine.setVisibility(View.GONE);
        } else {
            holder.driverLine.setVisibility(View.VISIBLE);
        }
        holder.bindView(getGroup(groupPosition));

        return convertView;
    }

    /**
     * Makes a new filter on each call; it reads originalCinemas when it runs, so results always
     * come from the latest setCinemas call.
     */
    public CinemaFilter getFilter() {
        return new CinemaFilter() {
            @Override
            protected List<Cinema> getOriginalData() {
                return originalCinemas;
            }

            @Override
            protected void notifyDataSetChanged(ArrayList<Cinema> newValues) {
                replaceCinemas(newValues);
            }
        };
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cinema_movie, parent, false);

            holder = new ChildViewHolder(convertView, presenter);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // A film request starts only when the row is bound to a different cinema. Results from a
        // request the row has since replaced are ignored.
        Cinema cinema = getGroup(groupPosition);
        // Compares references, not equals: a refreshed list with the same cinema data in new
        // Cinema objects still counts as a change and reloads the films. A fresh holder has
        // boundCinema null, so its first bind always loads.
        boolean cinemaChanged = holder.boundCinema != cinema;
        holder.bindView(cinema);
        if (cinemaChanged) {
            // The wrapper is created after bindView and becomes the holder's current one before
            // the presenter can call it.
            presenter.loadFilm(cinema, holder.newFilmViewShower());
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches the group row's subviews in the view's tag, so recycled rows skip the id lookups.
     */
    private static final class GroupViewHolder {
        private final TextView nameText;
        private final TextView addressText;
        private final TextView moneyText;
        private final TextView distanceText;
        private final View nearLabel;
        private final View comeLabel;
        private final View driverLine;
        private final LinearLayout tagsLayout;
        private final TextView activeText;
        private final View privilegeLayout;

        public GroupViewHolder(View itemView) {
            // This id, and the tags layout id, come from the com.brivezo.cias.oscar R class, not
            // this module's R.
            nameText = (TextView) itemView.findViewById(com.brivezo.cias.oscar.R.id.text_name);
            addressText = (TextView) itemView.findViewById(R.id.text_address);
            moneyText = (TextView) itemView.findViewById(R.id.text_money);
            distanceText = (TextView) itemView.findViewById(R.id.text_distance);
            nearLabel = itemView.findViewById(R.id.cinema_label_distance_near);
            comeLabel = itemView.findViewById(R.id.cinema_label_come);
            driverLine = itemView.findViewById(R.id.driver_line);
            activeText = (TextView) itemView.findViewById(R.id.text_active);
            privilegeLayout = itemView.findViewById(R.id.lay_privilege);

            tagsLayout = (LinearLayout) itemView.findViewById(com.brivezo.cias.oscar.R.id.lay_cinema_tags);
        }

        public void bindView(Cinema cinema) {
            nameText.setText(cinema.getCinemaName());
            addressText.setText(cinema.getAddress());
            // The cinema_base_price_desc resource is used as a format pattern and filled with
            // getIsMoney under the default locale, so its placeholder must match that value's
            // type.
            String sourceString = moneyText.getResources().getString(R.string.cinema_base_price_desc);
            String dayPrice = String.format(Locale.getDefault(), sourceString, cinema.getIsMoney());
            moneyText.setText(dayPrice);
            distanceText.setText(cinema.getDefaultDistanceDesc());

            // The discount block shows only when both the discount and its tag are non-empty,
            // joined as "discount | tag"; "20% off" with "member" gives "20% off | member".
            if (TextUtil.isEmpty(cinema.getDiscount()) || TextUtil.isEmpty(cinema.getDiscountTag())) {
                privilegeLayout.setVisibility(View.GONE);
            } else {
                activeText.setText(String.format("%s | %s", cinema.getDiscount(), cinema.getDiscountTag()));
                privilegeLayout.setVisibility(View.VISIBLE);
            }

            // Tag slots are the child views already in the layout, and none are created here. With
            // 4 slots and 2 features, the first two slots get names and the last two are hidden.
            // With 6 features, only the first 4 appear. Each slot is cast to TextView.
            int tagCount = tagsLayout.getChildCount();
            List<Cinema.ServiceFeature> features = cinema.getServiceFeatures();
            int featureSize = CollectionUtil.size(cinema.getServiceFeatures());
            if (featureSize > 0) {
                for (int i = 0; i < tagCount; i++) {
                    if (i < featureSize) {
                        ((TextView) tagsLayout.getChildAt(i)).setText(features.get(i).getName());
                        tagsLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        tagsLayout.getChildAt(i).setVisibility(View.GONE);
                    }
                }
                tagsLayout.setVisibility(View.VISIBLE);
            } else {
                // With no features the whole tag row is hidden, and its slots keep whatever text
                // they had before.
                tagsLayout.setVisibility(View.GONE);
            }

            setVisible(cinema.isCome(), comeLabel);
            setVisible(cinema.isNear(), nearLabel);
        }

        /**
         * Shared by both labels: true shows the view, and false uses GONE, which removes it from
         * the layout.
         */
        private void setVisible(boolean isCome, View lable) {
            lable.setVisibility(isCome ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Holds one child row's film strip, the cinema that row currently shows, and the one wrapper
     * allowed to update it.
     */
    private static final class ChildViewHolder {
        private final RecyclerView pictureList;
        private final View emptyView;
        private final LoadingView loadingView;
        private final MovieAdapter movieAdapter;
        /**
         * Cinema last bound to this row; getChildView compares against it to decide whether to
         * request films.
         */
        private Cinema boundCinema;
        /**
         * Only calls made through this wrapper reach filmViewShower; calls through every other
         * wrapper are dropped.
         */
        private CinemaContract.FilmViewShower currentShower;

        public ChildViewHolder(final View itemView, final CinemaContract.Presenter presenter) {
            Context context = itemView.getContext();

            pictureList = (RecyclerView) itemView.findViewById(R.id.rv_picture);
            emptyView = itemView.findViewById(android.R.id.empty);
            loadingView = (LoadingView) itemView.findViewById(com.brivezo.cias.oscar.R.id.loading);

            // Horizontal layout, so the posters scroll sideways inside the list row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            pictureList.setLayoutManager(linearLayoutManager);
            pictureList.addItemDecoration(new SpaceItemDecoration(R.dimen.space_movie_posters));

            // One MovieAdapter per row, reused across cinemas; tapping a film passes the view and
            // the film to the presenter's openFilm.
            movieAdapter = new MovieAdapter(context, MovieAdapter.HolderType.cinemaList,
                    (View view, Film film) -> presenter.openFilm(view, film));
        }

        public void bindView(Cinema cinema) {
            boundCinema = cinema;
            // Sets the same adapter again on each bind; the films themselves change only through
            // showFilm.
            pictureList.setAdapter(movieAdapter);
        }

        /**
         * Each call makes a new wrapper and stores it in currentShower, which makes every earlier
         * wrapper stale. Example: a row bound to cinema A gets wrapper 1, then rebinds to B and
         * gets wrapper 2. If A's response arrives later, wrapper 1 sees that currentShower is
         * wrapper 2 and does nothing, so A's films never appear under B.
         */
        private CinemaContract.FilmViewShower newFilmViewShower() {
            currentShower = new CinemaContract.FilmViewShower() {
                @Override
                public void start() {
                    if (currentShower == this) filmViewShower.start();
                }

                @Override
                public void showLoading() {
                    if (currentShower == this) filmViewShower.showLoading();
                }

                @Override
                public void cancelLoading() {
                    if (currentShower == this) filmViewShower.cancelLoading();
                }

                @Override
                public void showEmpty() {
                    if (currentShower == this) filmViewShower.showEmpty();
                }

                @Override
                public void showFilm(List<Film> data) {
                    if (currentShower == this) filmViewShower.showFilm(data);
                }
            };
            return currentShower;
        }

        /**
         * Makes the actual view changes for the current request. start resets the row to its empty
         * state with the posters hidden before loading is shown.
         */
        private final CinemaContract.FilmViewShower filmViewShower = new CinemaContract.FilmViewShower() {
            @Override
            public void start() {
                emptyView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the strip's layout space while it is hidden.
                pictureList.setVisibility(View.INVISIBLE);
            }

            @Override
            public void showLoading() {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.start();
            }

            @Override
            public void cancelLoading() {
                loadingView.setVisibility(View.GONE);
                loadingView.requestStop();
            }

            @Override
            public void showEmpty() {
                emptyView.setVisibility(View.VISIBLE);
                pictureList.setVisibility(View.INVISIBLE);
            }

            @Override
            public void showFilm(List<Film> data) {
                emptyView.setVisibility(View.GONE);
                pictureList.setVisibility(View.VISIBLE);

                // Posters are replaced only on success. After an empty or failed load, the adapter
                // keeps its previous films, but the strip stays invisible.
                movieAdapter.setData(data);
            }
        };
    }
}
