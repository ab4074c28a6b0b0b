/*
 * Builds and fires the Intents that move the app between its screens, so each caller passes typed
 * values and never assembles Intent extras itself. Every route packs its arguments under the
 * shared key constants declared at the top, which the receiving activities read back, and adds
 * optional values only when they are present. Routes that need a result use
 * startActivityForResult, so the caller's onActivityResult must check the same request code. The
 * turnActivity and turnActivityFoResult overloads copy an optional Bundle into an Intent and start
 * it from either an Activity or a support Fragment, and many routes reuse them. Several routes add
 * CLEAR_TOP with SINGLE_TOP so that an existing instance is brought forward instead of stacking a
 * new copy.
 */
package com.brivezo.cias.cms.theater.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;

import com.brivezo.cias.cms.theater.bootloading.image.BootLoadingImageActivity;
import com.brivezo.cias.cms.theater.bootloading.video.BootLoadingVideoActivity;
import com.brivezo.cias.cms.theater.cardcharge.CardChargeActivity;
import com.brivezo.cias.cms.theater.cardcharge.CardChargeSuccessActivity;
import com.brivezo.cias.cms.theater.cashier.CashierActivity;
import com.brivezo.cias.cms.theater.choosecinema.ChooseCinemasActivity;
import com.brivezo.cias.cms.theater.choosecity.ChooseCityActivity;
import com.brivezo.cias.cms.theater.chooseseat.ChooseSeatActivity;
import com.brivezo.cias.cms.theater.common.datamodel.CardDetailResponse;
import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.datamodel.City;
import com.brivezo.cias.cms.theater.common.datamodel.Coupon;
import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.cms.theater.common.datamodel.FilmResource;
import com.brivezo.cias.cms.theater.common.datamodel.MemberCard;
import com.brivezo.cias.cms.theater.common.datamodel.MovieSchedule;
import com.brivezo.cias.cms.theater.common.datamodel.WXLoginData;
import com.brivezo.cias.cms.theater.common.datamodel.goods.GoodsGroup;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetail;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderPromotion;
import com.brivezo.cias.cms.theater.common.util.TextUtil;
import com.brivezo.cias.cms.theater.guidepage.GuidePageActivity;
import com.brivezo.cias.cms.theater.imageshow.ImageShowActivity;
import com.brivezo.cias.cms.theater.main.MainActivity;
import com.brivezo.cias.cms.theater.main.TabLoaderImpl;
import com.brivezo.cias.cms.theater.main.tabticket.TabTicketsFragment;
import com.brivezo.cias.cms.theater.moviedetail.MovieDetailActivity;
import com.brivezo.cias.cms.theater.movieschedule.MovieScheduleActivity;
import com.brivezo.cias.cms.theater.order.list.OrderListActivity;
import com.brivezo.cias.cms.theater.order.list.OrderListContact;
import com.brivezo.cias.cms.theater.payorder.PayOrderActivity;
import com.brivezo.cias.cms.theater.payorder.goods.GoodsActivity;
import com.brivezo.cias.cms.theater.payorder.membershipcard.MembershipCardActivity;
import com.brivezo.cias.cms.theater.payorder.offers.CouponAndPromotionActivity;
import com.brivezo.cias.cms.theater.paysuccess.PaySuccessActivity;
import com.brivezo.cias.cms.theater.setting.LicenseActivity;
import com.brivezo.cias.cms.theater.ticketingfailure.TicketingFailureActivity;
import com.brivezo.cias.cms.theater.ticketingsuccess.TicketingContract;
import com.brivezo.cias.cms.theater.ticketingsuccess.TicketingSuccessActivity;
import com.brivezo.cias.cms.theater.user.UserManager;
import com.brivezo.cias.cms.theater.user.coupon.ActivityCouponList;
import com.brivezo.cias.cms.theater.user.coupon.ActivityCouponUsage;
import com.brivezo.cias.cms.theater.user.login.LoginActivity;
import com.brivezo.cias.cms.theater.user.login.lite.LiteLoginActivity;
import com.brivezo.cias.cms.theater.user.membercard.ActivityAgreement;
import com.brivezo.cias.cms.theater.user.membercard.bind_opencard.BindOrOpenCardActivity;
import com.brivezo.cias.cms.theater.user.membercard.cardlist.CardProductListActivity;
import com.brivezo.cias.cms.theater.user.membercard.confirmorder.ConfirmMemberOrderActivity;
import com.brivezo.cias.cms.theater.user.membercard.detail.CardDetailActivity;
import com.brivezo.cias.cms.theater.user.membercard.detail.CardDetailPresenter;
import com.brivezo.cias.cms.theater.user.membercard.opening.CardOpeningActivity;
import com.brivezo.cias.cms.theater.user.membercard.opensuccess.OpenSuccessActivity;
import com.brivezo.cias.cms.theater.user.modify.nickname.ActivityNickName;
import com.brivezo.cias.cms.theater.user.newpassword.NewPasswordActivity;
import com.brivezo.cias.cms.theater.user.register.RegisterActivity;
import com.brivezo.cias.cms.theater.user.register_resetpwd.RegisterOrRestPwdActivity;
import com.brivezo.cias.cms.theater.user.reset.account.AccountResetPasswordActivity;
import com.brivezo.cias.cms.theater.user.reset.login.LoginResetPasswordActivity;
import com.brivezo.cias.cms.theater.user.vaildcode.VerificationCodeActivity;
import com.brivezo.cias.cms.theater.user.vaildcode.VerificationCodeContract;
import com.brivezo.cias.cms.theater.vaildproduct.ProductActivity;
import com.brivezo.cias.cms.theater.videoplayer.VideoPlayerActivity;
import com.brivezo.cias.cms.theater.web.WebActivity;
import com.brivezo.cias.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state: every member is static, so routes can be called from anywhere with only the
 * current Activity, Fragment or Context.
 */
public class ActivityRouter {
    /**
     * These string values are the contract with the receiving screens. Renaming a constant is
     * harmless, but changing its value breaks every reader that still uses the old string.
     */
    public static final String EXTRA_FILM = "extra_film";
    /**
     * The constant name has a double m, but the stored key is spelled "extra_film_coming"; readers
     * must use the constant rather than retyping the key.
     */
    public static final String EXTRA_FILM_COMMING = "extra_film_coming";
    /**
     * Same key string as EXTRAS_CINEMA below, so both constants address one slot, and writing both
     * into one Intent keeps only the last value.
     */
    public static final String EXTRA_CINEMA = "extra_cinema";
    public static final String EXTRA_CITY = "extra_city";
    public static final String EXTRA_MOVIE_SCHEDULE = "extra_movie_schedule";
    public static final String EXTRA_MOVIE_SCHEDULE_LIST = "extra_movie_schedule_list";
    public static final String EXTRA_ORDER_CODE = "extra_order_code";
    public static final String EXTRA_ORDER_DETAIL = "extra_order_detail";
    public static final String EXTRA_ORDER_STATUS = "extra_status";
    public static final String EXTRA_IMAGE_INDEX = "extra_image_index";
    public static final String EXTRA_VIDEO = "extra_video";
    public static final String EXTRA_TICKET_COUNT = "extra_ticket_count";
    public static final String EXTRA_ORDER = "extra_order";
    public static final String EXTRA_ORDER_SELECTED_PROMOTION = "extra_order_selected_promotion";
    /**
     * This key holds a coupon ArrayList in gotoOrderCouponAndPromotionWithResult but a boolean in
     * gotoPayOrderMembershipCardWithResult, so each receiver must read it with the type its own
     * route writes.
     */
    public static final String EXTRA_ORDER_SELECTED_COUPON = "extra_order_selected_coupon";
    public static final String EXTRA_GOODS_LIST = "extra_goods_list";
    public static final String EXTRA_GOODS = "extra_goods";
    public static final String EXTRA_MOBILE = "extra_mobile";
    public static final String EXTRA_REGISTER_TYPE = "extra_register_type";
    public static final String EXTRA_RESET_PASSWORD_TYPE = "extra_password_type";
    public static final String EXTRA_WX_LOGIN = "extra_wx_login";
    public static final String EXTRA_VERIFICATION_TYPE = "extra_verification_type";
    public static final String EXTRA_ORDER_LIST_STATUS = "extra_order_list_status";
    public static final String EXTRA_ORDER_TYPE = "extra_order_type";
    /**
     * Its value is "extra_card_tail", not the name spelled out; readers must use the constant.
     */
    public static final String EXTRAS_CARD_DETAIL = "extra_card_tail";
    public static final String EXTRA_AGREEMENT = "extra_agreement";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRAS_CARD_DETAIL_OPEN_TYPE = "extra_card_detail_open_type";

    /**
     * Only set by gotoMainTicket, and always together with EXTRA_TAB_TYPE_INDEX pointing at the
     * ticket tab.
     */
    public static final String EXTRA_TICKET_PAGE_INDEX = "extra_ticket_page_index";
    public static final String EXTRA_TAB_TYPE_INDEX = "extra_tab_type_index";
    public static final String EXTRA_BACK_TO_PREVIOUS = "extra_back_previous";
    public static final String EXTRA_BACK_TO_HOME = "extra_back_to_home";
    public static final String EXTRA_APP_EXIT = "extra_app_exit";
    public static final String EXTRA_ORDER_MESSAGE = "extra_order_message";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRAS_CARD = "extra_card";
    public static final String EXTRAS_CARD_NO = "extra_card_no";
    public static final String EXTRAS_CARD_PRODUCT = "extra_card_product";
    public static final String EXTRAS_CINEMA = "extra_cinema";
    public static final String EXTRAS_TICKETING_OPEN_TYPE = "extras_ticketing_open_type";
    public static final String EXTRA_VERIFICATION = "extra_verification";
    /**
     * Request codes are compared in the caller's onActivityResult; REQUEST_CODE_OPEN_CARD (1) is
     * the fixed code used by gotoCardProductOrderConfirmWithResult.
     */
    public static final int FRAGMENT_COMMON_REQUEST_CODE = 100;
    public static final int REQUEST_CODE_BIND_CARD = 2;
    public static final int REQUEST_CODE_OPEN_CARD = 1;

    /**
     * Default request code for every for-result overload that takes no code, so callers using
     * those overloads must match 10000; it fits the lower 16 bits that support Fragments allow.
     */
    public static final int COMMON_REQUEST_CODE = 10000;

    /**
     * 跳转到注册页--等待返回结果
     *
     * @param activity
     */
    public static void gotoRegisterForResult(Activity activity) {
        Intent intent = new Intent(activity, RegisterOrRestPwdActivity.class);
        // The register page type is sent as its numeric type id, not as the enum, so the receiver
        // rebuilds the page type from the int.
        intent.putExtra(EXTRA_REGISTER_TYPE, RegisterOrRestPwdActivity.PageType.register.getTypeId());
        // The result comes back under COMMON_REQUEST_CODE, because this route takes no code from
        // the caller.
        activity.startActivityForResult(intent, COMMON_REQUEST_CODE);
    }

    /**
     * 跳转至影片详情页
     */
    public static void gotoMovieDetail(Activity activity, @NonNull Film film) {
        // Delegates with no shared-element view and isFilmComing false, so this opens a plain,
        // non-animated detail page for a showing film.
        gotoMovieDetail(activity, film, null, false);
    }

    /**
     * 跳转至影片详情页
     */
    public static void gotoMovieDetail(Activity activity, @NonNull Film film, View imageView) {
        gotoMovieDetail(activity, film, imageView, false);
    }

    /**
     * 跳转至影片详情页
     */
    public static void gotoMovieDetail(Activity activity, @NonNull Film film, boolean isFilmComing) {
        gotoMovieDetail(activity, film, null, isFilmComing);
    }

    /**
     * 跳转至影片详情页
     */
    public static void gotoMovieDetail(Activity activity, @NonNull Film film, View imageView,
                                       boolean isFilmComing) {
        Intent intent = new Intent(activity, MovieDetailActivity.class);
        intent.putExtra(EXTRA_FILM, film);
        // Always written, even when false, so the detail page can read the flag without a
        // default-value branch.
        intent.putExtra(EXTRA_FILM_COMMING, isFilmComing);

        // With a poster view, a scene transition pairs it with the name "poster"; the target
        // layout needs a view with that same transition name for the poster to animate across.
        if (imageView != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity, Pair.create(imageView, "poster"));
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 跳转至影片详情页
     */
    public static void gotoMovieDetailNoAnimation(Activity activity, @NonNull Film film,
                                                  boolean isFilmComing) {
        // Sends the same two extras as gotoMovieDetail but never builds transition options, even
        // when a view is at hand.
        Intent intent = new Intent(activity, MovieDetailActivity.class);
        intent.putExtra(EXTRA_FILM, film);
        intent.putExtra(EXTRA_FILM_COMMING, isFilmComing);
        activity.startActivity(intent);
    }

    /**
     * 跳转至影片排期页
     */
    public static void gotoMovieSchedule(Context context, Film film) {
        Intent intent = new Intent(context, MovieScheduleActivity.class);
        intent.putExtra(EXTRA_FILM, film);
        context.startActivity(intent);
    }

    /**
     * 跳转至影片排期页-清除其上的Activity
     */
    public static void gotoMovieScheduleAsTop(Context context) {
        // Sends no film: it relies on a schedule page already in the task. CLEAR_TOP finishes
        // everything above it, and SINGLE_TOP hands it the Intent through onNewIntent instead of
        // recreating it.
        Intent intent = new Intent(context, MovieScheduleActivity.class);
        // setFlags replaces all flags and must come before addFlags, or it would wipe the flag
        // added afterwards.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 跳转至选座页
     */
    public static void gotoChooseSeat(Context context, List<MovieSchedule> movieScheduleList,
                                      MovieSchedule movieSchedule) {
        Intent intent = new Intent(context, ChooseSeatActivity.class);
        intent.putExtra(EXTRA_MOVIE_SCHEDULE, movieSchedule);
        // The cast needs the caller to pass an ArrayList (or subclass); any other List
        // implementation throws ClassCastException here before the activity starts.
        intent.putParcelableArrayListExtra(EXTRA_MOVIE_SCHEDULE_LIST, (ArrayList<? extends Parcelable>) movieScheduleList);
        context.startActivity(intent);
    }

    /**
     * 跳转至选座页-清除其上的Activity
     */
    public static void gotoChooseSeatAsTop(Context context, List<MovieSchedule> movieScheduleList,
                                           MovieSchedule movieSchedule) {
        Intent intent = new Intent(context, ChooseSeatActivity.class);
        // Same extras as gotoChooseSeat, plus CLEAR_TOP and SINGLE_TOP so an existing seat page
        // above the back stack is reused and receives the new schedule through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_MOVIE_SCHEDULE, movieSchedule);
        intent.putParcelableArrayListExtra(EXTRA_MOVIE_SCHEDULE_LIST, (ArrayList<? extends Parcelable>) movieScheduleList);
        context.startActivity(intent);
    }

    /**
     * 跳转至选择影院具有返回值的页面
     *
     * @param activity    getActivity
     * @param requestCode requestCode
     */
    public static void gotoChooseCinemaWithResult(Activity activity, int requestCode) {
        // Uses ChooseCinemasActivity.OPEN_TYPE_UPDATE as the default open type when the caller
        // gives none.
        gotoChooseCinemaWithResult(activity, ChooseCinemasActivity.OPEN_TYPE_UPDATE, requestCode);
    }

    /**
     * 跳转至选择影院具有返回值的页面
     *
     * @param activity     getActivity
     * @param openCinemaType openCinemaType
     * @param requestCode  requestCode
     */
    public static void gotoChooseCinemaWithResult(Activity activity,@ChooseCinemasActivity.OpenCinemaType int openCinemaType, int requestCode) {
        Bundle bundle = new Bundle();
        // The key "open_type" is a literal, not one of the constants above; the cinema page must
        // read exactly this string, and the card routes further down reuse the same literal.
        bundle.putInt("open_type", openCinemaType);
        // Goes through the shared helper, which copies the bundle into the Intent and starts it
        // for a result with the caller's code.
        turnActivityFoResult(activity, ChooseCinemasActivity.class, bundle, requestCode);
    }

    /**
     * 跳转至选择影院
     *
     * @param activity getActivity
     * @param openCinemaType openCinemaType
     */
    public static void gotoChooseCinema(Activity activity,@ChooseCinemasActivity.OpenCinemaType int openCinemaType) {
        Bundle bundle = new Bundle();
        bundle.putInt("open_type", openCinemaType);
        turnActivity(activity, ChooseCinemasActivity.class, bundle);
    }

    /**
     * 跳转至选择影院具有返回值的页面
     *
     * @param fragment    getFragment
     * @param requestCode requestCode
     */
    public static void gotoChooseCinemaWithResult(Fragment fragment, int requestCode) {
        // Unlike the Activity overload, this one sends no "open_type" extra, so the cinema page
        // sees whatever default it uses when the key is absent. The result is delivered to the
        // fragment's own onActivityResult.
        fragment.startActivityForResult(new Intent(fragment.getContext(), ChooseCinemasActivity.class), requestCode);
    }

    /**
     * 跳转至选择城市的页面
     */
    public static void gotoChooseCity(Activity activity, @Nullable City current, int requestCode) {
        Intent intent = new Intent(activity, ChooseCityActivity.class);
        // The current city is optional; when it is null the extra is left out entirely rather than
        // stored as null.
        if (current != null) {
            intent.putExtra(EXTRA_CITY, current);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转至影片图片浏览页面
     */
    public static void gotoImageShowForResult(Activity activity, int requestCode, Film film,
                                              int index) {
        Intent intent = new Intent(activity, ImageShowActivity.class);
        intent.putExtra(EXTRA_FILM, film);
        // The index tells the image viewer which image of the film to show first; the caller
        // decides the range.
        intent.putExtra(EXTRA_IMAGE_INDEX, index);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转至影片视频播放页面
     */
    public static void gotoVideoPlayer(Context context, FilmResource item) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        // The FilmResource goes whole under EXTRA_VIDEO, so the player gets everything it needs
        // from the object itself.
        intent.putExtra(EXTRA_VIDEO, item);
        context.startActivity(intent);
    }

    /**
     * 跳转至支付界面
     */
    public static void gotoPayOrder(Context context, String orderCode, @Nullable String orderMessage) {
        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra(EXTRA_ORDER_CODE, orderCode);
        // A null message leaves the key absent, so the pay page can test hasExtra instead of
        // checking for null.
        if (orderMessage != null) {
            intent.putExtra(EXTRA_ORDER_MESSAGE, orderMessage);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转至支付界面
     */
    public static void gotoPayOrder(Context context, String orderCode, int status) {
        // This overload writes a status but no message, and the next one also adds
        // EXTRA_BACK_TO_HOME; the three overloads differ only in which extras they add.
        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra(ActivityRouter.EXTRA_ORDER_CODE, orderCode);
        intent.putExtra(ActivityRouter.EXTRA_ORDER_STATUS, status);
        context.startActivity(intent);
    }

    /**
     * 跳转至支付界面
     */
    public static void gotoPayOrder(Context context, String orderCode, int status, boolean backToHome) {
        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra(ActivityRouter.EXTRA_ORDER_CODE, orderCode);
        intent.putExtra(ActivityRouter.EXTRA_ORDER_STATUS, status);
        // The flag is stored as a boolean, and the receiving page decides where back navigation
        // goes.
        intent.putExtra(ActivityRouter.EXTRA_BACK_TO_HOME, backToHome);
        context.startActivity(intent);
    }

    /**
     * 跳转至支付成功页
     */
    public static void gotoPaySuccess(Activity activity, String orderCode) {
        Bundle bundle = new Bundle();
        // The order code travels in a Bundle and is merged into the Intent by turnActivity, so the
        // key is the same as if putExtra had been used.
        bundle.putString(EXTRA_ORDER_CODE, orderCode);
        turnActivity(activity, PaySuccessActivity.class, bundle);
    }

    /**
     * 跳转至出票失败页
     */
    public static void gotoTicketingFailure(Activity activity, OrderDetailResponse orderDetail) {
        Intent intent = new Intent(activity, TicketingFailureActivity.class);
        // The full order response is passed, so the failure page can show details without fetching
        // the order again.
        intent.putExtra(EXTRA_ORDER_DETAIL, orderDetail);
        activity.startActivity(intent);
    }

    /**
     * 跳转至引导页
     */
    public static void gotoGuidePage(Context context) {
        context.startActivity(new Intent(context, GuidePageActivity.class));
    }

    /**
     * 跳转至图片启动页
     */
    public static void gotoBootImage(Context context) {
        context.startActivity(new Intent(context, BootLoadingImageActivity.class));
    }

    /**
     * 跳转至视频启动页
     */
    public static void gotoBootVideo(Context context, @NonNull String filePath) {
        Intent intent = new Intent(context, BootLoadingVideoActivity.class);
        // The file path is stored under EXTRA_URL; the boot video page reads the path from that
        // key, whatever the path looks like.
        intent.putExtra(EXTRA_URL, filePath);
        context.startActivity(intent);
    }

    /**
     * 跳转至主页
     */
    public static void gotoMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Clearing to the top with SINGLE_TOP returns to an existing main page and drops every
        // screen above it; no tab index is sent, so the main page keeps its own choice of tab.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 跳转至主页
     */
    public static void gotoMain(Context context, TabLoaderImpl.TabType type) {
        // Uses the shared tab Intent, so this route and gotoMainTicket set identical flags.
        context.startActivity(createMainTabIntent(context, type));
    }

    /**
     * 跳转至购票页
     */
    public static void gotoMainTicket(Context context, @TabTicketsFragment.PageIndx int index) {
        Intent intent = createMainTabIntent(context, TabLoaderImpl.TabType.ticket);
        // The sub-page index is added on top of the tab index; it only has meaning together with
        // the ticket tab chosen on the line above.
        intent.putExtra(EXTRA_TICKET_PAGE_INDEX, index);
        context.startActivity(intent);
    }

    @NonNull
    private static Intent createMainTabIntent(Context context, TabLoaderImpl.TabType type) {
        // Shared by both tab routes, so the flags and the tab extra stay the same for each.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The tab travels as the enum ordinal, so reordering TabType constants shifts every index;
        // for example, a tab declared third is sent as 2, and the reader must map it back with the
        // same enum order.
        intent.putExtra(EXTRA_TAB_TYPE_INDEX, type.ordinal());
        return intent;
    }

    /**
     * 跳转至微信登录界面--等待返回结果
     */
    public static void gotoWXLoginWithResult(Activity activity, WXLoginData WXLoginData) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // The WeChat login data rides into the ordinary LoginActivity; the result comes back with
        // COMMON_REQUEST_CODE.
        intent.putExtra(EXTRA_WX_LOGIN, WXLoginData);
        activity.startActivityForResult(intent, COMMON_REQUEST_CODE);
    }

    /**
     * 跳转至快速登录页
     */
    public static void gotoLiteLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LiteLoginActivity.class));
    }

    /**
     * 跳转至注册页
     */
    public static void gotoRegister(Activity activity) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }

    /**
     * 跳转至注册页--微信数据跳转
     */
    public static void gotoRegisterWithWXLoginData(Activity activity, WXLoginData wxLoginData) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        // Same register page as gotoRegister, but carrying the WeChat login data so registration
        // can link to it.
        intent.putExtra(EXTRA_WX_LOGIN, wxLoginData);
        activity.startActivity(intent);
    }

    /**
     * 跳转至密码重置页
     */
    public static void gotoLoginResetPassword(Activity activity, int type) {
        Intent intent = new Intent(activity, LoginResetPasswordActivity.class);
        // The int type goes through unchanged; its allowed values are whatever the reset page
        // defines.
        intent.putExtra(EXTRA_RESET_PASSWORD_TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * 跳转至用户密码重置页
     */
    public static void gotoAccountResetPassword(Activity activity) {
        activity.startActivity(new Intent(activity, AccountResetPasswordActivity.class));
    }

    /**
     * 跳转至验证码界面
     */
    public static void gotoVerificationCode(Activity activity, String mobile,
                                            @VerificationCodeContract.VerificationCode int verificationType) {
        Intent intent = new Intent(activity, VerificationCodeActivity.class);
        intent.putExtra(EXTRA_MOBILE, mobile);
        // The verification type is stored under EXTRA_VERIFICATION_TYPE here, while the WeChat
        // variant below stores its type under EXTRA_REGISTER_TYPE.
        intent.putExtra(EXTRA_VERIFICATION_TYPE, verificationType);
        activity.startActivity(intent);
    }

    /**
     * 跳转至验证码界面
     */
    public static void gotoVerificationCodeWithWXLoginData(Activity activity, String mobile,
                                                           WXLoginData wxLoginData, @VerificationCodeContract.VerificationCode int registerType) {
        Intent intent = new Intent(activity, VerificationCodeActivity.class);
        intent.putExtra(EXTRA_MOBILE, mobile);
        // The type is written under EXTRA_REGISTER_TYPE, not EXTRA_VERIFICATION_TYPE, so the
        // verification page must check this key when WeChat data is present.
        intent.putExtra(EXTRA_REGISTER_TYPE, registerType);
        intent.putExtra(EXTRA_WX_LOGIN, wxLoginData);
        activity.startActivity(intent);
    }


    /**
     * 跳转至新密码设置界面
     */
    public static void gotoNewPassword(Activity activity, String mobile, String verification,
                                       int type) {
        Intent intent = new Intent(activity, NewPasswordActivity.class);
        intent.putExtra(EXTRA_MOBILE, mobile);
        // The verification code gathered earlier is passed on, so the new password page can send
        // it along with the mobile number.
        intent.putExtra(EXTRA_VERIFICATION, verification);
        intent.putExtra(EXTRA_RESET_PASSWORD_TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * 跳转至登录界面
     */
    public static void gotoLogin(Activity activity) {
        // Goes through turnActivity with no extras, so the login page opens without data and
        // without a result.
        turnActivity(activity, LoginActivity.class);
    }

    /**
     * 跳转至登录界面，等待返回参数
     */
    public static void gotoLoginViewWithResult(Activity activity) {
        // Uses COMMON_REQUEST_CODE (10000), so the caller's onActivityResult must check that
        // value.
        turnActivityFoResult(activity, LoginActivity.class);
    }

    /**
     * 跳转至收银台界面
     */
    public static void gotoCashier(Context context, String orderCode) {
        // Fills the defaults of order type 3L and backToHome false, then delegates to the full
        // overload.
        gotoCashier(context, orderCode, 3L, false);
    }

    /**
     * 跳转至收银台界面
     */
    public static void gotoCashier(Context context, String orderCode, boolean backToHome) {
        // Same default order type 3L as the shorter overload, with only the back-to-home flag
        // chosen by the caller.
        gotoCashier(context, orderCode, 3L, backToHome);
    }

    /**
     * 跳转至收银台界面
     */
    public static void gotoCashier(Context context, String orderCode, long orderType,
                                   boolean backToHome) {
        Intent intent = new Intent(context, CashierActivity.class);
        intent.putExtra(EXTRA_ORDER_CODE, orderCode);
        // orderType is a long, so the cashier page must read it with getLongExtra; reading it as
        // an int gives the default value instead.
        intent.putExtra(EXTRA_ORDER_TYPE, orderType);
        intent.putExtra(EXTRA_BACK_TO_HOME, backToHome);
        context.startActivity(intent);
    }

    /**
     * 跳转至出票成功页面
     */
    public static void gotoTicketingSuccess(Context mContext, OrderDetailResponse response,@TicketingContract.OpenType int openType) {
        // Opens the ticketing success page with back-to-previous set to false.
        startTicketingSuccess(mContext, response, false,openType);
    }

    /**
     * Shared builder for both ticketing success routes; they differ only in the
     * EXTRA_BACK_TO_PREVIOUS value this writes.
     */
    private static void startTicketingSuccess(Context mContext, OrderDetailResponse response,
                                              boolean isBackPrevious,@TicketingContract.OpenType int openType) {
        Intent intent = new Intent(mContext, TicketingSuccessActivity.class);
        intent.putExtra(EXTRA_ORDER_DETAIL, response);
        intent.putExtra(EXTRA_BACK_TO_PREVIOUS, isBackPrevious);
        intent.putExtra(EXTRAS_TICKETING_OPEN_TYPE, openType);
        mContext.startActivity(intent);
    }

    /**
     * 跳转至影票支付成功 ,并且返回到最初去支付页
     */
    public static void gotoTicketingSuccessAndBackPrevious(Context mContext,
                                                           OrderDetailResponse response,@TicketingContract.OpenType int openType) {
        // Same page as gotoTicketingSuccess, but with EXTRA_BACK_TO_PREVIOUS true so the success
        // page can return to where payment started.
        startTicketingSuccess(mContext, response, true,openType);
    }

    /**
     * 打开订单列表
     */
    public static void gotoOrderList(Context context) {
        context.startActivity(new Intent(context, OrderListActivity.class));
    }

    /**
     * 跳转到应用市场
     *
     * @param context context
     */
    public static void gotoAppMarket(Context context) {
        // The literal action string is the same value as Intent.ACTION_VIEW.
        Intent intent = new Intent("android.intent.action.VIEW");
        // NEW_TASK lets this start from a non-Activity Context and opens the store in its own
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(String.format("market://details?id=%s", context.getPackageName())));
        // resolveActivity returns null when no installed app handles market URIs; checking first
        // avoids an ActivityNotFoundException and shows a toast instead.
        if (intent.resolveActivity(context.getPackageManager()) != null)
            context.startActivity(intent);
        else {
            // The application context is used for the toast, so the message does not hold on to
            // the calling Activity.
            ToastUtil.showShort(context.getApplicationContext(), "未发现应用市场");
        }
    }

    /**
     * 跳转至会员卡开通页面，等待开通结果
     * @param activity activity
     * @param cinema cinema
     * @param cardProduct cardProduct to open
     * @param requestCode requestCode
     */
    public static void gotoOpenCardWithResult(Activity activity, Cinema cinema,
                                              CardProductListResponse.CardProduct cardProduct, int requestCode) {
        // Forwards the literal open type 2 to the full bind-or-open route together with the chosen
        // card product.
        gotoBindOrOpenCardWithResult(activity,cinema,cardProduct,requestCode, 2);
    }

    /**
     * 跳转至会员卡列表，绑定或者使用连续开通,等待开通结果
     * @param activity activity
     * @param cinema cinema
     * @param requestCode requestCode
     */
    public static void gotoBindOrOpenCardWithResult(Activity activity, Cinema cinema,
                                              int requestCode, @BindOrOpenCardActivity.OpenType int openType) {
        // Passes a null card product, so the full overload leaves EXTRAS_CARD_PRODUCT out of the
        // bundle.
        gotoBindOrOpenCardWithResult(activity,cinema,null,requestCode,openType);
    }

    /**
     * 跳转至会员卡列表，绑定或者使用连续开通
     * @param activity activity
     * @param cinema cinema
     * @param cardProduct cardProduct to open
     * @param requestCode requestCode
     */
    public static void gotoBindOrOpenCardWithResult(Activity activity, Cinema cinema,
                                                    CardProductListResponse.CardProduct cardProduct, int requestCode, @BindOrOpenCardActivity.OpenType  int openType) {
        Bundle bundle = new Bundle();
        // The product key is added only when a product is given; the receiver can then tell a
        // chosen product from a plain list by whether the key is present.
        if(cardProduct != null)
            bundle.putParcelable(EXTRAS_CARD_PRODUCT, cardProduct);
        // The cinema goes under the literal key "cinema", not EXTRA_CINEMA, so
        // BindOrOpenCardActivity must read that exact string.
        bundle.putParcelable("cinema", cinema);
        bundle.putInt("open_type", openType);
        turnActivityFoResult(activity, BindOrOpenCardActivity.class, bundle, requestCode);
    }

    /**
     * 跳转至web页,自适应标题
     *
     * @param context context
     * @param url url
     */
    public static void gotoWeb(Context context, @NonNull String url) {
        // Passes a null title, which the overload below leaves out of the Intent.
        gotoWeb(context, url, null);
    }

    /**
     * 跳转至web
     *
     * @param context context
     * @param url     url
     * @param title   页面标题
     */
    public static void gotoWeb(Context context, @NonNull String url, @Nullable String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // TextUtils.isEmpty is true for both null and "", so in either case no EXTRA_TITLE is
        // sent.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(EXTRA_TITLE, title);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转至证书页
     *
     * @param context context
     */
    public static void gotoLicensePage(Context context) {
        context.startActivity(new Intent(context, LicenseActivity.class));
    }

    /**
     * 跳转至会员卡充值
     *
     * @param activity activity
     */
    public static void gotoCardCharge(Activity activity) {
        // Opens the charge page with no card number; the overload below adds one under
        // EXTRAS_CARD_NO.
        turnActivity(activity, CardChargeActivity.class);
    }

    /**
     * 跳转至会员卡充值
     *
     * @param activity activity
     * @param cardNo   cardNo
     */
    public static void gotoCardCharge(Activity activity, String cardNo) {
        Intent intent = new Intent(activity, CardChargeActivity.class);
        intent.putExtra(EXTRAS_CARD_NO, cardNo);
        activity.startActivity(intent);
    }

    /**
     * 跳转至会员卡充值成功页面
     *
     * @param context context
     */
    public static void gotoCardChagerSuccess(Context context) {
        context.startActivity(new Intent(context, CardChargeSuccessActivity.class));
    }

    /**
     * 退出打开主页.
     *
     * @param activity activity
     */
    public static void exitApp(Activity activity) {
        // Opens MainActivity with EXTRA_APP_EXIT true; CLEAR_TOP with SINGLE_TOP finishes the
        // screens above it and delivers the flag to the existing main page through onNewIntent.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(EXTRA_APP_EXIT, true);
        // setFlags must stay before addFlags; swapping them would drop the SINGLE_TOP flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**===========================Common Start=======================*/

    public static void turnActivity(Activity currActivity, Class<?> activity) {
        // The no-extras overloads pass a null Bundle, which the full overloads skip instead of
        // merging.
        turnActivity(currActivity, activity, null);
    }

    public static void turnActivityFoResult(Activity currActivity, Class<?> activity) {
        // No code is given, so COMMON_REQUEST_CODE is used, and the caller's onActivityResult must
        // compare against 10000.
        turnActivityFoResult(currActivity, activity, null, COMMON_REQUEST_CODE);
    }

    public static void turnActivity(Fragment currActivity, Class<?> activity) {
        turnActivity(currActivity, activity, null);
    }

    public static void turnActivityFoResult(Fragment currActivity, Class<?> activity) {
        turnActivityFoResult(currActivity, activity, null, COMMON_REQUEST_CODE);
    }

    public static void turnActivity(Activity currActivity, Class<?> activity, Bundle extras) {
        Intent intent = new Intent(currActivity, activity);
        // putExtras copies every key of the Bundle into the Intent, so callers may use a Bundle
        // and putExtra keys interchangeably.
        if (extras != null) {
            intent.putExtras(extras);
        }
        currActivity.startActivity(intent);
    }

    public static void turnActivityFoResult(Activity currActivity, Class<?> activity, Bundle extras) {
        turnActivityFoResult(currActivity, activity, extras, COMMON_REQUEST_CODE);
    }

    public static void turnActivityFoResult(Fragment currFragment, Class<?> activity, Bundle extras) {
        turnActivityFoResult(currFragment, activity, extras, COMMON_REQUEST_CODE);
    }

    public static void turnActivityFoResult(Activity currActivity, Class<?> activity, Bundle extras,
                                            int requestCode) {
        Intent intent = new Intent(currActivity, activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        currActivity.startActivityForResult(intent, requestCode);
    }

    public static void turnActivity(Fragment currFragment, Class<?> activity, Bundle extras) {
        // The Intent is built from the fragment's context, so the fragment must be attached when
        // this runs.
        Intent intent = new Intent(currFragment.getContext(), activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting through the fragment keeps the launch tied to it, the same way the Activity
        // overload starts through the Activity.
        currFragment.startActivity(intent);
    }

    public static void turnActivityFoResult(Fragment currFragment, Class<?> activity, Bundle extras,
                                            int requestCode) {
        Intent intent = new Intent(currFragment.getContext(), activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting through the fragment sends the result to the fragment's own onActivityResult,
        // not only to its host Activity.
        currFragment.startActivityForResult(intent, requestCode);
    }

    public static void callPhone(Activity activity, String phone) {
        // Returns without doing anything when TextUtil.isEmpty reports the number as empty, so no
        // dialer opens with a bare "tel:".
        if (TextUtil.isEmpty(phone)) return;
        // ACTION_DIAL only opens the dialer with the number filled in and the user still places
        // the call, so no call permission is needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + phone)));
    }
    /**===========================Common End=======================*/

    /**
     * 已登录时跳转至选择影院，否则跳转至登录页
     * @param activity activity
     * @param openCinemaType openCinemaType
     * @param requestCode requestCode
     */
    public static void gotoBindOrOpenCardWithResult(Activity activity, @ChooseCinemasActivity.OpenCinemaType int openCinemaType,
                                                    int requestCode) {
        // Only a logged-in user reaches the cinema chooser; otherwise the plain login page opens
        // without a result, so requestCode goes unused and the caller gets no callback from this
        // call.
        if (UserManager.isLogin()) {
            gotoChooseCinemaWithResult(activity, openCinemaType, requestCode);
        } else {
            gotoLogin(activity);
        }
    }

    /**
     * 跳转至会员卡列表，等待开通结果
     * @param activity activity
     * @param cinema cinema
     * @param requestCode requestCode
     */
    public static void gotoOpenCardListWithResult(Activity activity, Cinema cinema, int requestCode) {
        Bundle bundle = new Bundle();
        // The cinema is written under EXTRA_CINEMA ("extra_cinema"), the same string as
        // EXTRAS_CINEMA.
        bundle.putParcelable(EXTRA_CINEMA, cinema);
        turnActivityFoResult(activity, CardProductListActivity.class, bundle, requestCode);
    }

    /**
     * 跳转至订单列表页面
     *
     * @param activity
     * @param orderType
     * @param orderState
     */
    public static void openOrderList(Activity activity, OrderListContact.Presenter.OrderType orderType, OrderListContact.Presenter.OrderState orderState) {
        Bundle bundle = new Bundle();
        // The order type travels as its enum ordinal, while the state goes as a Serializable enum,
        // so the list page reads the two back differently.
        bundle.putInt(EXTRA_ORDER_TYPE, orderType.ordinal());
        bundle.putSerializable(EXTRA_ORDER_LIST_STATUS, orderState);
        turnActivity(activity, OrderListActivity.class, bundle);
    }

    /**
     * 跳转至订单列表页面,同时返回到home界面
     *
     * @param activity
     * @param orderType
     * @param orderState
     */
    public static void openOrderListByTypeAndStatue(Activity activity, OrderListContact.Presenter.OrderType orderType, OrderListContact.Presenter.OrderState orderState) {
        Bundle bundle = new Bundle();
        bundle.putInt(ActivityRouter.EXTRA_ORDER_TYPE, orderType.ordinal());
        bundle.putSerializable(EXTRA_ORDER_LIST_STATUS, orderState);
        // The same extras as openOrderList plus EXTRA_BACK_TO_HOME true, which is the only
        // difference between the two routes.
        bundle.putBoolean(EXTRA_BACK_TO_HOME, true);
        turnActivity(activity, OrderListActivity.class, bundle);
    }

    /**
     * Opens the card detail page for a product not yet owned, sending the cinema and product with
     * open type 2.
     */
    public static void gotoCardProductDetill(Activity activity, Cinema cinema, CardProductListResponse.CardProduct cardProduct) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRAS_CINEMA, cinema);
        bundle.putParcelable(EXTRAS_CARD_PRODUCT, cardProduct);
        startCardDetail(activity, bundle, 2);
    }

    /**
     * Opens the card detail page for an existing card's details, with open type 1.
     */
    public static void gotoCardDetill(Activity activity, CardDetailResponse cardDetail) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRAS_CARD_DETAIL, cardDetail);
        startCardDetail(activity, bundle, 1);
    }

    private static void startCardDetail(Activity activity, Bundle bundle,@CardDetailPresenter.OpenType int openType) {
        // Writes the open type into the caller's own bundle before launching, so both detail
        // routes share one launch path.
        bundle.putInt(EXTRAS_CARD_DETAIL_OPEN_TYPE, openType);
        turnActivity(activity, CardDetailActivity.class, bundle);
    }

    /**
     * 跳转会员卡下单页面,等待返回结果
     */
    public static void gotoCardProductOrderConfirmWithResult(Activity activity, String orderCode,
                                                             CardProductListResponse.CardProduct cardProduct) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ORDER_CODE, orderCode);
        bundle.putParcelable(EXTRAS_CARD_PRODUCT, cardProduct);
        // Always uses REQUEST_CODE_OPEN_CARD (1) rather than a caller-chosen code, so the caller's
        // onActivityResult must check that constant.
        turnActivityFoResult(activity, ConfirmMemberOrderActivity.class, bundle, REQUEST_CODE_OPEN_CARD);
    }

    /**
     * 跳转会员开卡进度页面-核心
     */
    public static void gotoCardOpening(Activity activity, String orderCode) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ORDER_CODE, orderCode);
        turnActivity(activity, CardOpeningActivity.class, bundle);
    }

    /**
     * 跳转会员开卡成功页面-核心
     */
    public static void gotoOpenCardSuccess(Activity activity, OrderDetailResponse orderDetail) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_ORDER_DETAIL, orderDetail);
        turnActivity(activity, OpenSuccessActivity.class, bundle);
    }

    /**
     * 跳转优惠券列表页
     */
    public static void gotoCouponList(Activity activity) {
        // Opens the coupon list with no extras through turnActivity.
        turnActivity(activity, ActivityCouponList.class);
    }

    /**
     * 跳转优惠券使用
     */
    public static void gotoCouponUsage(Activity activity) {
        turnActivity(activity, ActivityCouponUsage.class);
    }

    /**
     * 跳转至会员协议
     */
    public static void gotoAgreement(Activity activity, String title, String agreement) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        // Title and agreement text are both sent as plain strings, and the agreement page shows
        // whatever it receives.
        bundle.putString(EXTRA_AGREEMENT, agreement);
        turnActivity(activity, ActivityAgreement.class, bundle);
    }

    /**
     * 跳转商品信息查询
     */
    public static void gotoVaildProduct(Activity activity, List<OrderDetail> goods) {
        Bundle bundle = new Bundle();
        // The list must be an ArrayList, otherwise this cast throws ClassCastException before
        // anything starts.
        bundle.putParcelableArrayList(EXTRA_GOODS, (ArrayList<? extends Parcelable>) goods);
        turnActivity(activity, ProductActivity.class, bundle);
    }

    /**
     * 跳转至修改昵称页
     */
    public static void gotoModifyNickName(Activity activity, int requestCode) {

        // Passes a null bundle, so only the caller's request code reaches the nickname page.
        turnActivityFoResult(activity, ActivityNickName.class, null, requestCode);
    }

    /**
     * 跳转至选择优惠券与优惠活动页 - 等待返回结果
     *
     * @param activity
     * @param orderCode
     * @param cinema
     * @param ticketCount
     * @param card
     * @param checkedPromotion
     * @param checkedCouponList
     * @param requestCode
     */
    public static void gotoOrderCouponAndPromotionWithResult(@NonNull Activity activity,
                                                             @NonNull String orderCode,
                                                             @NonNull Cinema cinema,
                                                             int ticketCount,
                                                             @Nullable MemberCard card,
                                                             @Nullable OrderPromotion checkedPromotion,
                                                             @Nullable ArrayList<Coupon> checkedCouponList,
                                                             int requestCode) {
        Intent intent = new Intent(activity, CouponAndPromotionActivity.class);
        intent.putExtra(EXTRA_ORDER_CODE, orderCode);
        intent.putExtra(EXTRA_CINEMA, cinema);
        // The ticket count is always written, even when it is 0.
        intent.putExtra(EXTRA_TICKET_COUNT, ticketCount);
        // The card and promotion are optional and left out when null, so the receiver tells "none
        // selected" from present by whether the key exists.
        if (card != null) {
            intent.putExtra(EXTRAS_CARD, card);
        }
        if (checkedPromotion != null) {
            intent.putExtra(EXTRA_ORDER_SELECTED_PROMOTION, checkedPromotion);
        }
        // A null or empty coupon list both leave the key absent, so the page never receives an
        // empty list.
        if (checkedCouponList != null && !checkedCouponList.isEmpty()) {
            intent.putParcelableArrayListExtra(EXTRA_ORDER_SELECTED_COUPON, checkedCouponList);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转至选择卡及优惠活动页面
     *
     * @param activity          onwer
     * @param cinema            Cinema
     * @param memberCard        current selected card
     * @param checkedPromotion  current selected promotion
     * @param isCheckedCoupon   is isCheckedCoupon
     * @param requestCode       requestCode
     */
    public static void gotoPayOrderMembershipCardWithResult(@NonNull Activity activity,
                                                            Cinema cinema,
                                                            @Nullable MemberCard memberCard,
                                                            @Nullable OrderPromotion checkedPromotion,
                                                            boolean isCheckedCoupon,
                                                            int requestCode) {
        Intent intent = new Intent(activity, MembershipCardActivity.class);
        intent.putExtra(EXTRA_CINEMA, cinema);
        if (memberCard != null) {
            intent.putExtra(EXTRAS_CARD, memberCard);
        }
        if (checkedPromotion != null) {
            intent.putExtra(EXTRA_ORDER_SELECTED_PROMOTION, checkedPromotion);
        }
        // Under this route the coupon key holds a boolean saying whether any coupon is checked,
        // not a coupon list.
        intent.putExtra(EXTRA_ORDER_SELECTED_COUPON, isCheckedCoupon);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the goods page for a result with the cinema and, if given, the goods groups already
     * chosen.
     */
    public static void gotoGoods(@NonNull Activity activity, Cinema cinema, @Nullable ArrayList<GoodsGroup> goods, int requestCode) {
        Intent intent = new Intent(activity, GoodsActivity.class);
        intent.putExtra(EXTRA_CINEMA, cinema);
        // A null goods list leaves EXTRA_GOODS_LIST absent; an empty list is still sent, unlike
        // the coupon route above.
        if (goods != null) {
            intent.putParcelableArrayListExtra(EXTRA_GOODS_LIST, goods);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
