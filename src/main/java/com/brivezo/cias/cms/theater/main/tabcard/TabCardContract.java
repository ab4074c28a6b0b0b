/*
 * Pairs a presenter that handles bind and open actions with a view that it answers with an
 * open-cinema type and a source value.
 */
package com.brivezo.cias.cms.theater.main.tabcard;

import com.brivezo.cias.cms.theater.choosecinema.ChooseCinemasActivity;

/**
 * 会员卡TAB
 */

public interface TabCardContract {

    interface View {
        void showBindOrOpenCard(@ChooseCinemasActivity.OpenCinemaType int type, int fromType);
    }

    interface Presenter {

        void onBindCard();

        void onOpenCard();
    }
}
