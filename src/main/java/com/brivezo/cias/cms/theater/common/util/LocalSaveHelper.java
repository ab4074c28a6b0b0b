/*
 * Persists the chosen city, temporary city, cinema, login info, boot config and template detail as
 * JSON strings in one private SharedPreferences file, and reads them back. init must run before
 * anything else, because every method uses the static prefs. Writes go through apply(), so readers
 * see a new value at once while the disk write happens asynchronously. The selected cinema is also
 * held in a static field, so repeat reads skip parsing.
 */
package com.brivezo.cias.cms.theater.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivezo.cias.cms.theater.common.datamodel.BootConfig;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.datamodel.City;
import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse;
import com.brivezo.cias.cms.theater.common.datamodel.TemplateDetail;

public class LocalSaveHelper {
    public static final String LOCAL_SAVE_NAME = "local_sp";
    /**
     * Set by init and null until then; only saveLoginInfo checks for that.
     */
    private static SharedPreferences prefs;
    private static final Gson gson = new Gson();
    /**
     * Cache for getSelectedCinema, filled by saveSelectedCinema or by the first read; while it is
     * null, each read parses the stored JSON again.
     */
    private static Cinema selectedCinema;

    public static void init(Context context) {
        prefs = context.getSharedPreferences(LOCAL_SAVE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存所选的城市
     */
    public static synchronized boolean saveSelectedCity(City city) {
        // Returns false without writing when the stored city has the same id; city must not be
        // null.
        City mcity = getSelectedCity();
        if (mcity != null && mcity.getCityid() == city.getCityid()) {
            return false;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LocalSaveContract.CITY, gson.toJson(city));
        editor.apply();
        return true;
    }

    public static City getSelectedCity() {
        String json = prefs.getString(LocalSaveContract.CITY, null);
        if (!TextUtils.isEmpty(json)) {
            return gson.fromJson(json, City.class);
        }
        return null;
    }

    public static synchronized boolean saveTempSelectedCity(City city) {
        // Compares against the selected city, not the stored temp city, so a city whose id matches
        // the selected one is not saved and any older temp value stays.
        City mcity = getSelectedCity();
        if (mcity != null && mcity.getCityid() == city.getCityid()) {
            return false;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LocalSaveContract.TEMP_CITY, gson.toJson(city));
        editor.apply();
        return true;
    }

    public static City getTempSelectedCity() {
        String json = prefs.getString(LocalSaveContract.TEMP_CITY, null);
        if (!TextUtils.isEmpty(json)) {
            return gson.fromJson(json, City.class);
        }
        return null;
    }


    /**
     * 保存所选的影院
     */
    public static synchronized void saveSelectedCinema(Cinema cinema) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LocalSaveContract.CINEMA, gson.toJson(cinema));
        editor.apply();
        // The cache is set after the edit is queued, so the next getSelectedCinema returns this
        // object without parsing.
        selectedCinema = cinema;
    }

    public static Cinema getSelectedCinema() {
        if (selectedCinema != null) {
            return selectedCinema;
        }
        String json = prefs.getString(LocalSaveContract.CINEMA, null);
        Cinema cinema = null;
        if (!TextUtils.isEmpty(json)) {
            cinema = gson.fromJson(json, Cinema.class);
        }
        selectedCinema = cinema;
        return selectedCinema;
    }

    /**
     * Preference keys; renaming one leaves data saved under the old key unread.
     */
    interface LocalSaveContract {
        String CITY = "city";
        String TEMP_CITY = "temp_city";
        String CINEMA = "cinema";
        String BOOT_CONFIG = "boot_config";
        String TEMPLATE_DETAIL = "template_detail";
    }

    /**
     * 保存用户登录成功的信息
     */
    interface LoginInfoContract {
        String KEY_LOGIN_INFO_GSON_STRING = "login_info_gson_string";
    }

    public static synchronized void saveLoginInfo(LoginResponse loginResponse) {
        // A null response stores an empty string, which getLoginInfo turns into null.
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LoginInfoContract.KEY_LOGIN_INFO_GSON_STRING,
                loginResponse != null ? loginResponse.toGsonString() : "");
        editor.apply();
    }

    public static LoginResponse getLoginInfo() {
        String loginInfoGsonString = prefs.getString(LoginInfoContract.KEY_LOGIN_INFO_GSON_STRING, "");

        if (TextUtil.isEmpty(loginInfoGsonString)) {
            return null;
        } else {
            return LoginResponse.createLoginResponse(loginInfoGsonString);
        }
    }

    /**
     * 保存BootConfig
     */
    public static synchronized void saveBootConfig(BootConfig bootConfig) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LocalSaveContract.BOOT_CONFIG, gson.toJson(bootConfig));
        editor.apply();
    }


    public static BootConfig getBootConfig() {
        // The empty-string default stands for nothing stored, which returns null.
        String json = prefs.getString(LocalSaveContract.BOOT_CONFIG, "");

        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return gson.fromJson(json, BootConfig.class);
        }
    }

    public static synchronized void saveThemplateDetail(TemplateDetail templateDetail) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LocalSaveContract.TEMPLATE_DETAIL, gson.toJson(templateDetail));
        editor.apply();
    }


    public static TemplateDetail getTemplateDetail() {
        // As with boot config, nothing stored reads as null; otherwise Gson parses the saved JSON.
        String json = prefs.getString(LocalSaveContract.TEMPLATE_DETAIL, "");

        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return gson.fromJson(json, TemplateDetail.class);
        }
    }

}
