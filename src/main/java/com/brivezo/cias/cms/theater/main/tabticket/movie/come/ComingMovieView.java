/*
 * Shows coming films: a MovieView whose presenter is ComePresenter and whose date filter is a
 * RadioGroup. showDateList rebuilds the group with one radio button per PushDate and tags each
 * button with its date key. Checking a button makes the listener pass that tag to the presenter's
 * loadFilm. Because showDateList checks the first button, a date-list load leads directly into the
 * first film load.
 */
package com.brivezo.cias.cms.theater.main.tabticket.movie.come;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.main.tabticket.movie.FilmContract;
import com.brivezo.cias.cms.theater.main.tabticket.movie.FilmContract.PushDate;
import com.brivezo.cias.cms.theater.main.tabticket.movie.MovieView;

import java.util.List;

public class ComingMovieView extends MovieView implements FilmContract.View {

    @BindView(R.id.time_filter_group)
    RadioGroup timeFilterGroup;

    public ComingMovieView(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected int getFragmentLayoutRes() {
        return R.layout.fragment_movie_come;
    }

    @Override
    protected FilmContract.Presenter createPeresenter() {
        // The presenter is built here with an API service from the application component, paired
        // with this view.
        return new ComePresenter(TheaterApp.getInstance().getAPIServiceComponent().generateAPIService(), this);
    }

    @Override
    protected boolean isComing() {
        return true;
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        super.initView(inflater, container);

        timeFilterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // -1 comes from clearCheck in showDateList; no button is checked then.
                if (i == -1) {
                    return;
                }
                // The checked id is the list index set in showDateList. The tag is the PushDate's
                // raw date string, passed to the presenter unchanged.
                View radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                String tag = radioButton.getTag().toString();
                getPresenter().loadFilm(tag);
            }
        });
    }

    @Override
    public void showDateList(List<PushDate> result) {
        // A reloaded list replaces the buttons of the previous one.
        timeFilterGroup.removeAllViews();
        // The new buttons reuse ids from 0. Resetting the checked id keeps the group from treating
        // an old id as still checked when the new first button is checked.
        timeFilterGroup.clearCheck();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // This LinearLayout only serves as the parent during inflation, so the item layout's
        // parameters are resolved. The buttons themselves go into timeFilterGroup.
        ViewGroup parent = new LinearLayout(getContext());
        int index = 0;
        for (PushDate item : result) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.item_film_time_filter, parent, false);
            // Ids are the list positions 0, 1, 2 and so on, matching the lookup in the check
            // listener.
            radioButton.setId(index);
            radioButton.setText(item.displayName);
            radioButton.setTag(item.pushDate);

            timeFilterGroup.addView(radioButton);
            if (index == 0) {
                // Checked after addView, so the group registers the check and calls the listener,
                // which loads the all-dates entry at once.
                radioButton.setChecked(true);
            }
            index++;
        }
    }
}
