/*
 * Shows city groups as one flat RecyclerView list, with each group's header row followed by its
 * city rows, and lets the user search cities by pinyin. setCityGroups keeps the full list as the
 * unfiltered source and passes it to applyCityGroups, which flattens the cities into a
 * position-indexed list and refreshes the view. getItemCount recomputes the header positions into
 * groupTitles, which getItemViewType and onBindViewHolder then read, so they agree only after a
 * count over the current groups. CityFilter searches the unfiltered groups and sends its result
 * back through applyCityGroups without replacing the source.
 */
package com.brivezo.cias.cms.theater.choosecity;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.promeg.pinyinhelper.Pinyin;
import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.datamodel.City;
import com.brivezo.cias.cms.theater.common.datamodel.CityGroup;
import com.brivezo.cias.cms.theater.common.util.CollectionUtil;
import com.brivezo.cias.cms.theater.common.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class CityGroupRVAdapter extends RecyclerView.Adapter implements Filterable{

    /**
     * These are the groups now on screen, either the full list or the last filter result.
     */
    private List<CityGroup> cityGroups;
    /**
     * The full list passed to setCityGroups; filtering never replaces it.
     */
    private List<CityGroup> originalCityGroups;
    /**
     * Holds one entry per adapter position: null at each header position and a city elsewhere, so
     * a position indexes it directly.
     */
    private List<City> cities;
    /**
     * A row shows the check mark when its city name equals this city's name, matched by name
     * rather than by object.
     */
    private City selectedCity;
    private OnClickCityListener clickCityListener;


    /**
     * Maps each header position to its group title; only header positions have an entry.
     */
    private SparseArray<String> groupTitles;

    private final int groupViewType = 1;
    private final int normalViewType = 0;

    public CityGroupRVAdapter() {
        groupTitles = new SparseArray<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the group type becomes a city row.
        if (viewType == groupViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_group, parent, false);
            GroupViewHolder holder = new GroupViewHolder(view);
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
            NormalViewHolder holder = new NormalViewHolder(view);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof GroupViewHolder) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            // The title is present here because only positions with a groupTitles entry get the
            // group view type.
            if (groupTitles.get(position).equals("#")){
                groupViewHolder.mTvGroupName.setText("GPS定位城市");
            }else {
                groupViewHolder.mTvGroupName.setText(groupTitles.get(position));
            }
        } else if (holder instanceof NormalViewHolder) {
            NormalViewHolder normalHolder = (NormalViewHolder) holder;
            // Positions that reach this branch are city rows, so the entry in cities is not a
            // header's null.
            normalHolder.mTvCityName.setText(cities.get(position).getCityname());
            // The tag is reset on every bind, so a recycled row reports the city it shows now.
            normalHolder.itemView.setTag(cities.get(position));
            if(selectedCity!=null&&cities.get(position).getCityname().equals(selectedCity.getCityname())){
                normalHolder.mIvCheck.setVisibility(View.VISIBLE);
            }else{
                normalHolder.mIvCheck.setVisibility(View.GONE);
            }

            normalHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are dropped while no listener is set.
                    if(clickCityListener != null){
                        clickCityListener .ClickCity((City)view.getTag());
                    }
                }
            });
        }

    }


    public void setOnClickCityListener(OnClickCityListener clickCityListener){
        this.clickCityListener  = clickCityListener;
    }

    public City getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(City selectedCity) {
        this.selectedCity = selectedCity;
    }

    public interface OnClickCityListener {
        void ClickCity(City city);
    }

    @Override
    public Filter getFilter() {
        return new CityFilter();
    }


    @Override
    public int getItemCount() {
        if (CollectionUtil.isEmpty(cityGroups)) {
            return 0;
        } else {
            // Each group takes one header row followed by its cities; remember header positions.
            int count = 0;
            groupTitles.clear();
            // For example, groups of 2 and 3 cities put headers at 0 and 3 and give a count of 7.
            for (int i = 0; i < cityGroups.size(); i++) {
                groupTitles.put(count++, cityGroups.get(i).getGroup());
                count += CollectionUtil.size(cityGroups.get(i).getCitys());
            }
            return count;
        }
    }

    /**
     * The list is kept by reference; updateLocateCity later edits its first group's city list in
     * place.
     */
    public void setCityGroups(List<CityGroup> cityGroups) {
        originalCityGroups = cityGroups;
        applyCityGroups(cityGroups);
    }

    /**
     * The flat list is rebuilt before notifyDataSetChanged, so the refresh binds from rows that
     * match the new groups.
     */
    private void applyCityGroups(List<CityGroup> cityGroups){
        this.cityGroups = cityGroups;
        rebuildCityList(cityGroups);
        notifyDataSetChanged();
    }

    /**
     * Replaces the located city in two places: the displayed row at position 1, and the first
     * group of the unfiltered data when its title is "#".
     */
    public void updateLocateCity(City city){
        if(CollectionUtil.isEmpty(cities)){
            return ;
        }
        // Position 1 is the first city after a leading header. A GPS city there is swapped in
        // place on screen.
        if(cities.get(1).isGPS()){
            cities.remove(1);
            cities.add(1,city);
            notifyItemChanged(1);
        }
        if(!CollectionUtil.isEmpty(originalCityGroups)){
            // The "#" group's list in the unfiltered data is rewritten too, so the located city
            // is still there when a search is cleared.
            if(originalCityGroups.get(0).getGroup().equals("#")){
                List<City> tmpCities = originalCityGroups.get(0).getCitys();
                tmpCities.clear();
                tmpCities.add(city);
                return;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This depends on groupTitles from the latest getItemCount.
        if (groupTitles.get(position) != null) {
            return groupViewType;
        } else {
            return normalViewType;
        }
    }

    /**
     * The same list object is reused and cleared instead of being replaced.
     */
    private void rebuildCityList(List<CityGroup> cityGroups) {
        if(cities==null) {
            cities = new ArrayList<>();
        }
        if(!CollectionUtil.isEmpty(cities)){
            cities.clear();
        }
        // A null entry stands in for each group header row.
        for(int i=0;i<CollectionUtil.size(cityGroups);i++){
            cities.add(null);
            cities.addAll(cityGroups.get(i).getCitys());
        }
    }

    /**
     * A city row; its two views are filled in by ButterKnife in the constructor.
     */
    static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_city_name)
        AppCompatTextView mTvCityName;

        @BindView(R.id.iv_check)
        ImageView mIvCheck;

        NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A header row whose one text view is filled in by ButterKnife in the constructor.
     */
    static class GroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_group_name)
        TextView mTvGroupName;

        GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Takes the first character as the group key, so "BEIJING" gives "B"; the word must not be
     * empty.
     */
    private String toGroupKey(String word) {
        return word.substring(0,1);
    }

    private class CityFilter extends Filter<CityGroup> {

        @Override
        protected List<CityGroup> performNoEmptyFiltering(CharSequence constraint) {
            // The pinyin syllables are joined with no separator and uppercased, so they match the
            // group titles.
            String filterWord = Pinyin.toPinyin(constraint.toString(),"").toUpperCase();
            String filterGroupKey = toGroupKey(filterWord);
            // Searches the unfiltered groups (this local hides the displayed ones), so a shorter or
            // new word finds cities an earlier search left out.
            List<CityGroup> cityGroups = originalCityGroups;

            int groupCount = CollectionUtil.size(cityGroups);
            // Only the first group with a matching key is used, so the result holds at most one
            // group. It is empty if no city's pinyin starts with the word.
            for(int i=0; i<groupCount; i++) {
                String groupKey = cityGroups.get(i).getGroup();
                if (filterGroupKey.equals(groupKey)) {
                    List<City> list = new ArrayList();
                    List<CityGroup> groups = new ArrayList<>();
                    int count = CollectionUtil.size(cityGroups.get(i).getCitys());
                    for(int j=0; j<count; j++){
                        // A city matches when its uppercased pinyin starts with the whole search
                        // word, not only its first letter.
                        if (cityGroups.get(i).getCitys().get(j).getPinyin().toUpperCase().startsWith(filterWord)) {
                            list.add(cityGroups.get(i).getCitys().get(j));
                        }
                    }
                    // A matching group with no matching cities is left out, so the result stays
                    // empty.
                    if (!list.isEmpty()) {
                        groups.add(new CityGroup(filterGroupKey,list));
                    }
                    return groups;
                }
            }

            return new ArrayList<>();
        }

        @Override
        protected List<CityGroup> getOriginalData() {
            // The unfiltered list is returned here.
            return originalCityGroups;
        }

        @Override
        protected void notifyDataSetChanged(ArrayList<CityGroup> list) {
            // The result only replaces the displayed groups; originalCityGroups is left as it was.
            applyCityGroups(list);
        }
    }
}
