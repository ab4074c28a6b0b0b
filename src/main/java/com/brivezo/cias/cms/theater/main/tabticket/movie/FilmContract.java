package com.brivezo.cias.cms.theater.main.tabticket.movie;

import com.brivezo.cias.cms.theater.common.datamodel.Film;

import java.util.List;

public class FilmContract {

    /**
     * Date filter entry. displayName is the label shown to the user and pushDate is the key. The
     * one-argument form uses the same string for both.
     */
    public static final class PushDate {
        public final String displayName;
        public final String pushDate;

        public PushDate(String str, String str2) {
            this.displayName = str;
            this.pushDate = str2;
        }

        public PushDate(String str) {
            this(str, str);
        }

        /**
         * Entry with the key "all" and its own display label, unlike the one-argument form.
         */
        public static PushDate createAllPushDate() {
            return new PushDate("全部", "all");
        }
    }

    /**
     * Implementers must match the openFlimDetail spelling exactly.
     */
    public interface Presenter {
        void loadDateList();

        void loadFilm();

        void loadFilm(String str);

        void onResume();

        void openFlimDetail(android.view.View view, Film film);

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
