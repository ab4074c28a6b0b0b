/*
 * Declares the contract between a film list presenter and its view, plus a PushDate value that
 * pairs a label shown to the user with a key. The presenter loads dates and films and handles
 * resume and film taps. The view reports loading, errors, empty results, film lists and detail
 * navigation back to the user.
 */
package com.brivezo.cias.cms.theater.main.tabticket.movie;

import com.brivezo.cias.cms.theater.common.datamodel.Film;

import java.util.List;

public class FilmContract {

    public static final class PushDate {
        public final String displayName;
        public final String pushDate;

        public PushDate(String displayName, String pushDate) {
            this.displayName = displayName;
            this.pushDate = pushDate;
        }

        /**
         * Uses the same string as both the display label and the key.
         */
        public PushDate(String name) {
            this(name, name);
        }

        public static PushDate createAllPushDate() {
            // Pairs a fixed display label with the key "all".
            return new PushDate("全部", "all");
        }
    }

    public interface Presenter {
        void loadDateList();

        void loadFilm();

        void loadFilm(String str);

        void onResume();

        void openFilmDetail(android.view.View view, Film film);

        void start();
    }

    public interface View {
        void cancelLoading();

        void showDateList(List<PushDate> list);

        void showEmpty();

        void showError(String str);

        void showFilm(List<Film> list);

        void showFilmDetail(android.view.View view, Film film);

        void showLoading();
    }
}
