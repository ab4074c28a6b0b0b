/*
 * Wraps each backend call of the theater app in one method. Each method builds a request object
 * for a server path, adds its arguments as HTTP parameters, asks the shared APIClient for a runner
 * and starts that runner with the caller's callback and the type to parse the reply into. The
 * private factories at the end create the three request kinds: theater, order and member-card.
 * Every factory builds from the one injected TheaterContract, so no caller passes it. Some methods
 * return the started runner so callers keep a handle to it; the rest report only through the
 * callback. Optional arguments are left out of a request by sentinel checks on zero, -1, NO, null
 * or empty text.
 */
package com.brivezo.cias.cms.theater.common.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.brivezo.cias.cms.theater.common.datamodel.BindCardRequestParam;
import com.brivezo.cias.cms.theater.common.datamodel.BootConfig;
import com.brivezo.cias.cms.theater.common.datamodel.CardDetailResponse;
import com.brivezo.cias.cms.theater.common.datamodel.CardDiscount;
import com.brivezo.cias.cms.theater.common.datamodel.CardList;
import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;
import com.brivezo.cias.cms.theater.common.datamodel.CardRechargePackage;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.datamodel.CinemaDetail;
import com.brivezo.cias.cms.theater.common.datamodel.City;
import com.brivezo.cias.cms.theater.common.datamodel.Coupon;
import com.brivezo.cias.cms.theater.common.datamodel.CouponDiscount;
import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.cms.theater.common.datamodel.FilmResource;
import com.brivezo.cias.cms.theater.common.datamodel.HaveUserResponse;
import com.brivezo.cias.cms.theater.common.datamodel.HomeTemplate;
import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse;
import com.brivezo.cias.cms.theater.common.datamodel.MemeberCardListResponse;
import com.brivezo.cias.cms.theater.common.datamodel.MovieSchedule;
import com.brivezo.cias.cms.theater.common.datamodel.MovieScheduleDate;
import com.brivezo.cias.cms.theater.common.datamodel.PayInfo;
import com.brivezo.cias.cms.theater.common.datamodel.Promotion;
import com.brivezo.cias.cms.theater.common.datamodel.Seat;
import com.brivezo.cias.cms.theater.common.datamodel.SlideImage;
import com.brivezo.cias.cms.theater.common.datamodel.SupportCradCinemaResponse;
import com.brivezo.cias.cms.theater.common.datamodel.TeamMember;
import com.brivezo.cias.cms.theater.common.datamodel.TemplateDetail;
import com.brivezo.cias.cms.theater.common.datamodel.WXLoginData;
import com.brivezo.cias.cms.theater.common.datamodel.goods.GoodsList;
import com.brivezo.cias.cms.theater.common.datamodel.order.Discount;
import com.brivezo.cias.cms.theater.common.datamodel.order.NewsList;
import com.brivezo.cias.cms.theater.common.datamodel.order.Order;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderPayInfoResponse;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderPromotion;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderRecordsResponse;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderResponse;
import com.brivezo.cias.cms.theater.common.datamodel.order.ShortOrder;
import com.brivezo.cias.cms.theater.common.util.TextUtil;
import com.brivezo.cias.core.net.APIClient;
import com.brivezo.cias.core.net.APIRunnable;
import com.brivezo.cias.core.net.DataResponseCallback;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance per injection scope. Both collaborators are assigned only in the constructor, so
 * every call below works with the same client and contract.
 */
@Singleton
public class APIService {
	/**
	 * Turns a built request into a runner; every public call goes through newRunner and then run.
	 */
	private APIClient apiClient;
	/**
	 * Handed to every request factory below, and read directly by getGoodsList for the channel id.
	 */
	private TheaterContract theaterContract;

	/**
	 * The qualifier annotations choose which bound APIClient and TheaterContract the injector
	 * supplies. Nothing here checks either of them for null.
	 */
	@Inject
	public APIService(@Log APIClient apiClient, @Remote TheaterContract theaterContract) {
		this.apiClient = apiClient;
		this.theaterContract = theaterContract;
	}

	/**
	 * 查询app首页顶部Banner广告
	 *
	 * @param callback
	 */
	@Deprecated
	public void getHomeBanner(DataResponseCallback<HomeTemplate> callback) {
		// Reads the page template named home rather than the slide list. The fixed type and
		// protocol values go out unchanged on every call, and the reply is parsed as one
		// HomeTemplate.
		TheaterRequest request = newTheaterRequest("cmsapi/queryTemplate");
		request.addHttpParam("pageName", "home");
		request.addHttpParam("type", String.valueOf(3));
		request.addHttpParam("protocol", "http,cms");

		apiClient.newRunner(request).run(callback, new TypeToken<HomeTemplate>() {
		}.getType());
	}

	/**
	 * 查询app首页顶部Banner广告
	 *
	 * @param callback
	 */
	public void getHomeBanner(int cinemaId, DataResponseCallback<List<SlideImage>> callback) {
		// The cinema id is sent as given, with no check, so 0 or a negative id still reaches the
		// server. The TypeToken keeps the List<SlideImage> element type that erasure would
		// otherwise strip.
		TheaterRequest request = newTheaterRequest("cmsapi/querySlideImg");
		request.addHttpParam("cinemaId", cinemaId + "");
		request.addHttpParam("slideType", String.valueOf(3));

		apiClient.newRunner(request).run(callback, new TypeToken<List<SlideImage>>() {
		}.getType());
	}

	/**
	 * 获取新闻列表
	 *
	 * @param callback
	 */
	@Deprecated
	public void getNews(int currentPage, int maxResult, DataResponseCallback<NewsList> callback) {
		// Builds the same request as the overload below, minus the template parameter. Page values
		// pass through with no range check, so page 0 goes out as "0".
		TheaterRequest request = newTheaterRequest("cmsapi/queryArticleList");
		request.addHttpParam("type", String.valueOf(3));
		request.addHttpParam("pageNumber", String.valueOf(currentPage));
		request.addHttpParam("pageSize", String.valueOf(maxResult));
		apiClient.newRunner(request).run(callback, new TypeToken<NewsList>() {
		}.getType());
	}

	/**
	 * 获取新闻列表
	 *
	 * @param callback
	 */
	public APIRunnable getNews(int currentPage, int maxResult, int templateId, DataResponseCallback<NewsList> callback) {
		// The four values are always sent, template included, and the started runner is handed
		// back to the caller.
		TheaterRequest request = newTheaterRequest("cmsapi/queryArticleList");
		request.addHttpParam("type", String.valueOf(3));
		request.addHttpParam("pageNumber", String.valueOf(currentPage));
		request.addHttpParam("pageSize", String.valueOf(maxResult));
		request.addHttpParam("template", String.valueOf(templateId));
		// The runner is kept in a local so it can be returned after run has been called on it.
		APIRunnable runnable = apiClient.newRunner(request);
		runnable.run(callback, new TypeToken<NewsList>() {
		}.getType());
		return runnable;
	}

	/**
	 * Retrieve movie showing list.
	 *
	 * @param cityId   City's ID, if not set, set it to 0.
	 * @param cinemaId Cinema's ID, if not set, set it to 0.
	 * @param callback
	 */
	public void getHotMovie(int cityId, int cinemaId, DataResponseCallback<List<Film>> callback) {
		TheaterRequest request = newTheaterRequest("ciasapi/queryHotFilms");
		// Only positive ids are sent. getHotMovie(0, 12, cb) adds just cinemaId=12, and a negative
		// city id is dropped just as 0 is. The city key is spelled cityid here but cityId in
		// getComeMovie; keep each as written.
		if (cityId > 0) {
			request.addHttpParam("cityid", String.valueOf(cityId));
		}
		if (cinemaId > 0) {
			request.addHttpParam("cinemaId", String.valueOf(cinemaId));
		}
		requestFilmList(request, callback);
	}

	public void getMovieDetail(int cinemaId, int filmId, DataResponseCallback<Film> callback) {
		TheaterRequest request = newTheaterRequest("ciasapi/queryFilmDetail");
		// Here only -1 means no cinema. getMovieDetail(0, 7, cb) still sends cinemaId=0, whereas
		// getHotMovie drops a 0.
		if (cinemaId != -1) {
			request.addHttpParam("cinemaId", String.valueOf(cinemaId));
		}
		request.addHttpParam("filmId", String.valueOf(filmId));

		APIRunnable runnable = apiClient.newRunner(request);
		// A plain class is enough for a non-generic result, so no TypeToken is built.
		runnable.run(callback, Film.class);
	}

	/**
	 * Retrieve movie showing list of the specified cinema.
	 *
	 * @param cinemaId Cinema's ID, must specify
	 * @param callback
	 */
	public void getHotMovieByCinemaId(int cinemaId, DataResponseCallback<List<Film>> callback) {
		// Passing 0 for the city makes getHotMovie omit the city key, so only the cinema filter
		// reaches the server.
		getHotMovie(0, cinemaId, callback);
	}

	public void getComeMovieDataList(int cityId, int cinemaId,
			DataResponseCallback<String[]> callback) {
		// Both ids are always sent, 0 included, with no positivity check. The reply is parsed as a
		// String array.
		TheaterRequest request = newTheaterRequest("ciasapi/queryFutureFilmDateList");
		request.addHttpParam("cityId", String.valueOf(cityId));
		request.addHttpParam("cinemaId", String.valueOf(cinemaId));

		APIRunnable runnable = apiClient.newRunner(request);
		Type type = new TypeToken<String[]>() {
		}.getType();
		runnable.run(callback, type);
	}

	/**
	 * Retrieve movie to be shown list.
	 *
	 * @param cinemaId    Cinema's ID, if not set, set it to 0.
	 * @param cityId      City's ID, if not set, set it to 0.
	 * @param showingDate Showing date, if not set, set it to null.
	 * @param callback
	 */
	public void getComeMovie(int cityId, int cinemaId, String showingDate, DataResponseCallback<List<Film>> callback) {
		// Unlike getHotMovie, both ids are always sent, so the documented 0 for an unset id
		// reaches the server as "0".
		TheaterRequest request = newTheaterRequest("ciasapi/queryFutureFilms");
		request.addHttpParam("cityId", String.valueOf(cityId));
		request.addHttpParam("cinemaId", String.valueOf(cinemaId));
		// showingDate is passed to addHttpParam unchanged, whether or not it is null.
		request.addHttpParam("publishDate", showingDate);
		requestFilmList(request, callback);
	}

	/**
	 * Shared by the two film-list calls so both parse the same List<Film> type. The anonymous
	 * TypeToken subclass keeps the element type that erasure would otherwise remove.
	 */
	private void requestFilmList(TheaterRequest request, DataResponseCallback<List<Film>> callback) {
		APIRunnable runnable = apiClient.newRunner(request);
		Type type = new TypeToken<List<Film>>() {
		}.getType();
		runnable.run(callback, type);
	}

	public APIRunnable getMoviePhotos(int filmId, DataResponseCallback<List<FilmResource>> callback) {
		// getMoviePhotos and getMovieVideos differ only in the fixed type value sent to the same
		// path: 1 here and 2 there.
		TheaterRequest request = newTheaterRequest("ciasapi/queryFilmSources");
		request.addHttpParam("type", "1");
		request.addHttpParam("filmId", filmId + "");

		APIRunnable runnable = apiClient.newRunner(request);
		Type type = new TypeToken<List<FilmResource>>() {
		}.getType();
		runnable.run(callback, type);
		return runnable;
	}

	public APIRunnable getMovieVideos(int filmId, DataResponseCallback<List<FilmResource>> callback) {
		TheaterRequest request = newTheaterRequest("ciasapi/queryFilmSources");
		// This value is the only difference from getMoviePhotos.
		request.addHttpParam("type", "2");
		request.addHttpParam("filmId", filmId + "");

		APIRunnable runnable = apiClient.newRunner(request);
		Type type = new TypeToken<List<FilmResource>>() {
		}.getType();
		runnable.run(callback, type);
		return runnable;
	}

	public APIRunnable getFilmTeams(int filmId, DataResponseCallback<List<TeamMember>> callback) {
		// Sends the film id alone and, like the two resource calls above, returns the started
		// runner.
		TheaterRequest request = newTheaterRequest("ciasapi/queryFilmPeoples");
		request.addHttpParam("filmId", filmId + "");

		APIRunnable runnable = apiClient.newRunner(request);
		Type type = new TypeToken<List<TeamMember>>() {
		}.getType();
		runnable.run(callback, type);
		return runnable;
	}

	/**
	 * Get Cinemas list by city.
	 *
	 * @param cityId
	 * @param callback
	 */
	public void getCinemasByCity(String cityId, double lat, double lon, DataResponseCallback<List<Cinema>> callback) {
		// Leaves film, date and name null, so getCinemas filters by city and position only. A
		// latitude or longitude of 0 also drops the position.
		getCinemas(cityId, null, null, null, lat, lon, callback);
	}

	public APIRunnable getCinemas(@Nullable String cityId, @Nullable String filmId, @Nullable String showDate,
			@Nullable String cinemaName, double lat, double lon, DataResponseCallback<List<Cinema>> callback) {
		TheaterRequest request = newTheaterRequest("ciasapi/queryCinemas");

		// The runner is created before the optional parameters are added. All of them are in place
		// before run is called.
		APIRunnable runnable = apiClient.newRunner(request);
		// Each text filter is added only when TextUtil.isEmpty returns false for it, so any mix of
		// the four may be sent.
		if (!TextUtil.isEmpty(cityId)) {
			request.addHttpParam("cityId", cityId);
		}
		if (!TextUtil.isEmpty(filmId)) {
			request.addHttpParam("filmId", filmId);
		}
		if (!TextUtil.isEmpty(showDate)) {
			request.addHttpParam("showDate", showDate);
		}
		if (!TextUtil.isEmpty(cinemaName)) {
			request.addHttpParam("cinemaName", cinemaName);
		}
		// Both coordinates must be strictly positive, or neither is sent. Lat 31.2 with lon 121.5
		// sends both; lat 31.2 with lon 0, or any negative coordinate, sends neither.
		if (lat > 0 && lon > 0) {
			request.addHttpParam("lat", String.valueOf(lat));
			request.addHttpParam("lon", String.valueOf(lon));
		}
		runnable.run(callback, new TypeToken<List<Cinema>>() {
		}.getType());
		return runnable;
	}

	public APIRunnable getCinemaDetail(int cinemaId, DataResponseCallback<CinemaDetail> callback) {
		// The cinema id is sent without a check, the parsed CinemaDetail goes to the callback, and
		// the runner is returned.
		TheaterRequest request = newTheaterRequest("ciasapi/queryCinemaInfo");
		request.addHttpParam("cinemaId", String.valueOf(cinemaId));
		APIRunnable runnable = apiClient.newRunner(request);
		runnable.run(callback, new TypeToken<CinemaDetail>() {
		}.getType());
		return runnable;
	}

	/**
	 * 查询支持会员卡的影院
	 *
	 * @param cityId
	 * @param pageNumber
	 * @param pageSize
	 * @param callback
	 */
	public void getSupportCardCinemas(String cityId, String pageNumber, String pageSize,
			DataResponseCallback<SupportCradCinemaResponse> callback) {
		// Uses the member-card request kind with POST. The city and paging values are strings
		// passed through unchanged.
		MemberCardRequest request = newMemberCardRequest("memberapi/cardProductCinemaQuery", "POST");
		APIRunnable runnable = apiClient.newRunner(request);

		request.addHttpParam("cityId", cityId);
		request.addHttpParam("pageNumber", pageNumber);
		request.addHttpParam("pageSize", pageSize);

		runnable.run(callback, new TypeToken<SupportCradCinemaResponse>() {
		}.getType());
	}

	public void getMovieScheduleDate(int cinemaId, int filmId,
			DataResponseCallback<List<MovieScheduleDate>> callback) {
		// Both ids are sent without checks. getMovieSchedule uses the same pair and adds a
		// showDate.
		TheaterRequest request = newTheaterRequest("ciasapi/queryPlanDates");
		request.addHttpParam("filmId", filmId + "");
		request.addHttpParam("cinemaId", cinemaId + "");
		apiClient.newRunner(request).run(callback, new TypeToken<List<MovieScheduleDate>>() {
		}.getType());
	}

	public void getMovieSchedule(int cinemaId, int filmId, String showDate,
			DataResponseCallback<List<MovieSchedule>> callback) {
		// Adds showDate to the filmId and cinemaId pair used by getMovieScheduleDate, and parses a
		// list of MovieSchedule.
		TheaterRequest request = newTheaterRequest("ciasapi/queryPlans");
		request.addHttpParam("filmId", filmId + "");
		request.addHttpParam("showDate", showDate);
		request.addHttpParam("cinemaId", cinemaId + "");
		apiClient.newRunner(request).run(callback, new TypeToken<List<MovieSchedule>>() {
		}.getType());
	}

	public void getSeats(String sessionId, DataResponseCallback<List<Seat>> callback) {
		TheaterRequest request = newTheaterRequest("ciasapi/querySeats");

		// sessionId is sent under the key planId. addOrder does the reverse: it sends its planId
		// argument under sessionId.
		request.addHttpParam("planId", sessionId);
		apiClient.newRunner(request).run(callback, new TypeToken<List<Seat>>() {
		}.getType());
	}

	public void getSeatsIcon(int movieId, DataResponseCallback<List<String>> callback) {
		// movieId is turned into text by concatenation, and the reply is parsed as a list of
		// strings.
		TheaterRequest request = newTheaterRequest("cmsapi/querySeatImg");
		request.addHttpParam("movieId", movieId + "");
		apiClient.newRunner(request).run(callback, new TypeToken<List<String>>() {
		}.getType());
	}

	public void getNeraestOrder(final DataResponseCallback<ShortOrder> callback) {
		// Sends only the path, with no parameters, and parses the reply by class as one
		// ShortOrder.
		OrderRequest request = newOrderRequest("order/getNearestOrder");
		apiClient.newRunner(request).run(callback, ShortOrder.class);
	}

	public void addOrder(int cinemaId, String planId, String seatsIds, String moble,
			DataResponseCallback<OrderResponse> callback) {
		// Places the order through the theater API rather than the order API. seatsIds is a single
		// string, so any joining of several seats is done by the caller.
		TheaterRequest request = newTheaterRequest("ciasapi/placeOrder");

		request.addHttpParam("cinemaId", "" + cinemaId);
		request.addHttpParam("sessionId", planId);
		request.addHttpParam("seatIds", seatsIds);
		request.addHttpParam("mobile", moble);
		apiClient.newRunner(request).run(callback, new TypeToken<OrderResponse>() {
		}.getType());
	}

	/**
	 * Sentinel used by confirmPay: an argument equal to NO is left out of the request.
	 */
	public static final int NO = -1;// 无状态记录

	/**
	 * Source-only marker with no members. It groups the int constants declared after it and has no
	 * effect at runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface OrderStatusQuery {
	}

	/**
	 * 查询状态： 未付款
	 */
	public static final int ORDER_UNPAYED = 1;
	/**
	 * 查询状态： 已取消
	 */
	public static final int ORDER_CANCEL = 2;
	/**
	 * 查询交易记录的交易状态： 交易成功
	 */
	public static final int TRADE_SUCCESS = 3;

	public void cancelOrder(String orderCode, DataResponseCallback<String> callback) {
		// Sends the order code alone and parses the reply as a String.
		OrderRequest request = newOrderRequest("order/cancelOrder");
		request.addHttpParam("orderCode", orderCode);
		apiClient.newRunner(request).run(callback, new TypeToken<String>() {
		}.getType());
	}

	public void getCinemaCitys(DataResponseCallback<List<City>> callback) {
		// Sends only the path and parses a list of City.
		TheaterRequest request = newTheaterRequest("ciasapi/queryCinemaCitys");
		apiClient.newRunner(request).run(callback, new TypeToken<List<City>>() {
		}.getType());
	}

	/**
	 * 注册用户
	 *
	 * @see #getVerifyCode(String, int, DataResponseCallback)
	 */
	public void register(String phoneNumber, String verifyCode, String password,
			DataResponseCallback<LoginResponse> callback) {
		// The account calls build TheaterRequest with POST. registrySource is a fixed "3" in both
		// register and wxRegister.
		TheaterRequest request = newTheaterRequestWithMethod("cucapi/userRegister", "POST");
		request.addHttpParam("phoneNumber", phoneNumber);
		request.addHttpParam("code", verifyCode);
		request.addHttpParam("password", password);
		request.addHttpParam("registrySource", "3");
		apiClient.newRunner(request).run(callback, new TypeToken<LoginResponse>() {
		}.getType());
	}

	public void wxRegister(String phoneNumber, String verifyCode, WXLoginData wXLoginData,
			DataResponseCallback<LoginResponse> callback) {
		// wXLoginData must be non-null, because its three getters are called directly. Its union
		// id, open id and access token go out alongside the phone and code.
		TheaterRequest request = newTheaterRequestWithMethod("cucapi/WXCreateUser", "POST");
		request.addHttpParam("phoneNumber", phoneNumber);
		request.addHttpParam("code", verifyCode);
		request.addHttpParam("unionId", wXLoginData.getUnionId());
		request.addHttpParam("openId", wXLoginData.getOpenId());
		request.addHttpParam("WXAccessToken", wXLoginData.getAccessToken());
		request.addHttpParam("registrySource", "3");

		apiClient.newRunner(request).run(callback, new TypeToken<LoginResponse>() {
		}.getType());
	}

	public void haveUser(String phoneNumber, DataResponseCallback<HaveUserResponse> callback) {
		// Sends the phone number alone and parses the reply as HaveUserResponse.
		TheaterRequest request = newTheaterRequestWithMethod("cucapi/haveUser", "POST");
		request.addHttpParam("phoneNumber", phoneNumber);

		apiClient.newRunner(request).run(callback, new TypeToken<HaveUserResponse>() {
		}.getType());
	}

	public void login(String userName, String password, DataResponseCallback<LoginResponse> callback) {
		// The userName argument is sent under phoneNumber, the same key that register uses.
		TheaterRequest request = newTheaterRequestWithMethod("cucapi/userLogin", "POST");
		request.addHttpParam("phoneNumber", userName);
		request.addHttpParam("password", password);

		apiClient.newRunner(request).run(callback, new TypeToken<LoginResponse>() {
		}.getType());
	}

	/**
	 * lite登录
	 *
	 * @param phoneNumber
	 * @param password
	 * @param callback
	 */
	public void liteLogin(String phoneNumber, String password, DataResponseCallback<LoginResponse> callback) {
		// The password argument is sent under the key code, the key register uses for the verify
		// code, not under password. The reply is parsed by class.
		TheaterRequest request = newTheaterRequestWithMethod("cucapi/airLogin", "POST");
		request.addHttpParam("phoneNumber", phoneNumber);
		request.addHttpParam("code", password);

		apiClient.newRunner(request).run(callback, LoginResponse.class);
	}

	/**
	 * 微信登录
	 *
	 * @param code
	 * @param callback
	 */
	public void weChatLogin(String code, DataResponseCallback<LoginResponse> callback) {
		// Sends the single code value and parses a LoginResponse, like the other login calls.
		TheaterRequest request = newTheaterRequestWithMethod("cucapi/WXLogin", "POST");
		request.addHttpParam("code", code);

		apiClient.newRunner(request).run(callback, new TypeToken<LoginResponse>() {
		}.getType());
	}

	/**
	 * 用apk用户登录的方式进行微信渠道的登录
	 *
	 * @param phoneNumber
	 * @param password
	 * @param unionID
	 * @param callback
	 */
	public void loginWithUnionId(String phoneNumber, String password, String unionID,
			DataResponseCallback<LoginResponse> callback) {
		// Binds by union id only. loginWithWXLoginData uses the same path and also sends the open
		// id and access token.
		TheaterRequest request = newTheaterRequestWithMethod("cucapi/WXLoginAndBinding", "POST");
		request.addHttpParam("phoneNumber", phoneNumber);
		request.addHttpParam("password", password);
		request.addHttpParam("unionId", unionID);

		apiClient.newRunner(request).run(callback, new TypeToken<LoginResponse>() {
		}.getType());
	}

	public void loginWithWXLoginData(String phoneNumber, String password, WXLoginData wXLoginData,
			DataResponseCallback<LoginResponse> callback) {
		// wXLoginData must be non-null, because its getters are called directly.
		TheaterRequest request = newTheaterRequestWithMethod("cucapi/WXLoginAndBinding", "POST");
		request.addHttpParam("phoneNumber", phoneNumber);
		request.addHttpParam("password", password);
		request.addHttpParam("unionId", wXLoginData.getUnionId());
		request.addHttpParam("openId", wXLoginData.getOpenId());
		request.addHttpParam("WXAccessToken", wXLoginData.getAccessToken());

		apiClient.newRunner(request).run(callback, new TypeToken<LoginResponse>() {
		}.getType());
	}

	public void getUserInfo(DataResponseCallback<LoginResponse> callback) {
		// Sends no parameters and parses the reply as LoginResponse, the same type the login calls
		// return.
		TheaterRequest request = newTheaterRequestWithMethod("cucapi/selectByIdTenantId", "POST");
		apiClient.newRunner(request).run(callback, new TypeToken<LoginResponse>() {
		}.getType());
	}

	public void modifyAvatar(File avatarFile, DataResponseCallback<String> callback) {
		TheaterRequest request = newTheaterRequestWithMethod("cucapi/modifyHead", "POST");
		// The avatar goes out as a file part named file, not as an HTTP parameter.
		request.addFile("file", avatarFile);

		apiClient.newRunner(request).run(callback, new TypeToken<String>() {
		}.getType());
	}

	/**
	 * 获取验证码
	 *
	 * @param phoneNumber 手机号码
	 * @param callback
	 */
	public void getVerifyCode(String phoneNumber, int msgTypeId,
			DataResponseCallback<Void> callback) {
		// msgTypeId is sent as decimal text. validUserMessage sends the same msgTypeId key
		// alongside the code.
		TheaterRequest request = newTheaterRequestWithMethod("cucapi/sendUserMessage", "POST");
		request.addHttpParam("phoneNumber", phoneNumber);
		request.addHttpParam("msgTypeId", String.valueOf(msgTypeId));
		apiClient.newRunner(request).run(callback, new TypeToken<Void>() {
		}.getType());
	}

	/**
	 * 验证手机号验证码的有效性
	 *
	 * @param phoneNumber
	 * @param verifyCode
	 * @param callback
	 */
	public void validUserMessage(String phoneNumber, String verifyCode, int msgTypeId,
			DataResponseCallback<Void> callback) {
		// Sends phone, code and message type, and parses Void, so the callback receives no data.
		TheaterRequest request = newTheaterRequestWithMethod("cucapi/validUserMessage", "POST");
		request.addHttpParam("phoneNumber", phoneNumber);
		request.addHttpParam("code", verifyCode);
		request.addHttpParam("msgTypeId", String.valueOf(msgTypeId));

		apiClient.newRunner(request).run(callback, new TypeToken<Void>() {
		}.getType());
	}

	public void resetpwd(String phoneNumber, String verifyCode, String password,
			DataResponseCallback<Void> callback) {
		// Sends phone, code and new password in one POST, with Void as the result type.
		TheaterRequest request = newTheaterRequestWithMethod("cucapi/resetPassword", "POST");
		request.addHttpParam("phoneNumber", phoneNumber);
		request.addHttpParam("code", verifyCode);
		request.addHttpParam("password", password);

		apiClient.newRunner(request).run(callback, new TypeToken<Void>() {
		}.getType());
	}

	public void feedback(String phoneNumber, String content, DataResponseCallback<Void> callback) {
		// The phoneNumber argument goes out as userName and the text as context.
		TheaterRequest request = newTheaterRequestWithMethod("cucapi/insertAdvice", "POST");
		request.addHttpParam("context", content);
		request.addHttpParam("userName", phoneNumber);

		apiClient.newRunner(request).run(callback, new TypeToken<Void>() {
		}.getType());
	}

	public void getCouponList(int queryType, DataResponseCallback<List<Coupon>> callback) {
		// queryType is sent as filter. The two wrappers below fix it at 0 for all coupons and 1
		// for available ones.
		TheaterRequest request = newTheaterRequest("cucapi/getCouponByUser");
		request.addHttpParam("filter", queryType + "");

		apiClient.newRunner(request).run(callback, new TypeToken<List<Coupon>>() {
		}.getType());
	}

	/**
	 * 获得该用户的所有代金券
	 *
	 * @param callback
	 */
	public void getAllCouponList(DataResponseCallback<List<Coupon>> callback) {
		getCouponList(0, callback);
	}

	/**
	 * 获得该用户的代金券中可用的
	 *
	 * @param callback
	 */
	public void getAvailableCouponList(DataResponseCallback<List<Coupon>> callback) {
		getCouponList(1, callback);
	}

	public void getCouponDiscount(String orderCode, String coupons, DataResponseCallback<CouponDiscount> callback) {
		// The path has no order/ prefix, as with offlineBindCoupons, changeActivity and the detail
		// paths. Each path is passed to OrderRequest as written, and the reply is parsed as one
		// CouponDiscount.
		OrderRequest request = newOrderRequest("getConcessional");
		request.addHttpParam("orderCode", orderCode);
		request.addHttpParam("coupons", coupons);
		apiClient.newRunner(request).run(callback, CouponDiscount.class);
	}

	/**
	 * 绑定线下劵
	 *
	 * @param orderCode            订单号
	 * @param cardCouponsRawCode   充值的线下券的兑换码
	 */
	public void bindCoupon(String orderCode, String cardCouponsRawCode,
			DataResponseCallback<Coupon> callback) {
		// POST is set explicitly. The order code and the raw redeem code are the only parameters,
		// and the bound coupon comes back as one Coupon.
		OrderRequest request = newOrderRequestWithMethod("offlineBindCoupons", "POST");
		request.addHttpParam("orderCode", orderCode);
		request.addHttpParam("cardCouponsRawCode", cardCouponsRawCode);
		apiClient.newRunner(request).run(callback, Coupon.class);
	}

	/**
	 * Retrieve order list.
	 *
	 * @param currentPage   当前页码
	 * @param maxResult     每页显示的条数
	 * @param orderTypeList 订单类型列表
	 * @param hasChannel    true： 需要带渠道名称（channel）；false：不需要
	 * @param callback
	 */
	public void getOrderList(String path, int currentPage, int maxResult, String orderTypeList, boolean hasChannel,
			DataResponseCallback<OrderRecordsResponse> callback) {
		// The path comes from the caller, so one method serves several order-list endpoints. Page
		// values are sent as decimal text without range checks.
		OrderRequest request = newOrderRequest(path);
		request.addHttpParam("currentpage", String.valueOf(currentPage));
		request.addHttpParam("maxresults", String.valueOf(maxResult));
		request.addHttpParam("orderTypeList", orderTypeList);

		// The channel id is read through the request's getTheaterContract, not from this service's
		// field.
		if (hasChannel) {
			request.addHttpParam("channel", request.getTheaterContract().getChannelId());
		}

		APIRunnable runnable = apiClient.newRunner(request);
		runnable.run(callback, new TypeToken<OrderRecordsResponse>() {
		}.getType());
	}

	/**
	 * 订单号查询票订单详单
	 *
	 * @param orderCode
	 * @param callback
	 */
	public void getOrderTicketDetailInfo(String orderCode, DataResponseCallback<OrderDetailResponse> callback) {
		// Ticket and card details differ only in the path passed to requestOrderDetail.
		requestOrderDetail(orderCode, "orderTicketDetailInfo", callback);
	}

	public void getOrderCardDetailInfo(String orderCode, DataResponseCallback<OrderDetailResponse> callback) {
		requestOrderDetail(orderCode, "orderCardDetailInfo", callback);
	}

	/**
	 * Shared by the two detail calls: one orderCode parameter, with the reply parsed as
	 * OrderDetailResponse.
	 */
	private void requestOrderDetail(String orderCode, String path,
			DataResponseCallback<OrderDetailResponse> callback) {
		OrderRequest request = newOrderRequest(path);
		request.addHttpParam("orderCode", orderCode);
		APIRunnable runnable = apiClient.newRunner(request);
		runnable.run(callback, new TypeToken<OrderDetailResponse>() {
		}.getType());
	}

	public void getOutOrderDetail(String orderCode, DataResponseCallback<OrderDetailResponse> callback) {
		// Sends the same path as getOrderTicketDetailInfo, through requestOrderDetailOfType.
		requestOrderDetailOfType(orderCode, callback, "orderTicketDetailInfo");
	}

	/**
	 * Builds the same request shape as requestOrderDetail, with the path given last under the name
	 * typeTag.
	 */
	private void requestOrderDetailOfType(String orderCode,
			DataResponseCallback<OrderDetailResponse> callback, String typeTag) {
		OrderRequest request = newOrderRequest(typeTag);
		request.addHttpParam("orderCode", orderCode);
		APIRunnable runnable = apiClient.newRunner(request);
		runnable.run(callback, new TypeToken<OrderDetailResponse>() {
		}.getType());
	}

	/**
	 * 根据订单号获取订单支付信息
	 *
	 * @param orderCode
	 * @param callback
	 */
	public APIRunnable getOrderInfoForPay(String orderCode,
			DataResponseCallback<OrderPayInfoResponse> callback) {
		// Returns the started runner so the caller keeps a handle to it.
		OrderRequest request = newOrderRequest("orderPayInfo");
		request.addHttpParam("orderCode", orderCode);

		APIRunnable runnable = apiClient.newRunner(request);
		runnable.run(callback, new TypeToken<OrderPayInfoResponse>() {
		}.getType());
		return runnable;
	}

	public void getOrderDetail(String orderCode, DataResponseCallback<Order> callback) {
		// Sends the order code and parses one Order.
		OrderRequest request = newOrderRequest("order/queryOrderDetail");
		request.addHttpParam("orderCode", orderCode);
		apiClient.newRunner(request).run(callback, new TypeToken<Order>() {
		}.getType());
	}

	public void getDiscountByCard(String orderCode, String cardNo, String goods,
			DataResponseCallback<CardDiscount> callback) {
		// Builds an order request that always carries the order code and card number.
		OrderRequest request = newOrderRequest("order/cardDiscountQuery");

		request.addHttpParam("orderCode", orderCode);
		request.addHttpParam("cardNo", cardNo);
		// goods is added only when Android's TextUtils.isEmpty is false, that is, when it is
		// neither null nor zero-length.
		if (!TextUtils.isEmpty(goods)) {
			request.addHttpParam("goods", goods);
		}

		apiClient.newRunner(request).run(callback, new TypeToken<CardDiscount>() {
		}.getType());
	}

	/**
	 * Marker placed on confirmPay's type argument. The constants declared just below are the ones
	 * named for it.
	 */
	public @interface ConfirmOrderType {
	}

	public static final int CONFIRM_PAY_CARD = 10; // 会员卡支付
	public static final int CONFIRM_PAY_ONLINE = 9; // 转入第三方支付

	public void confirmPay(String orderCode, @ConfirmOrderType int confirmOrderType, String cardNo, String coupons,
			String couponStr, int goodsType, int cinemaId, DataResponseCallback<String> callback) {
		// POST to order/payOrder. orderCode and payType always go; the other values go only when
		// set.
		OrderRequest request = newOrderRequestWithMethod("order/payOrder", "POST");

		request.addHttpParam("orderCode", orderCode);
		request.addHttpParam("payType", confirmOrderType + "");
		// The card number and coupons are each added only when non-empty.
		if (!TextUtils.isEmpty(cardNo)) {
			request.addHttpParam("cardNo", cardNo);
		}
		if (!TextUtils.isEmpty(coupons)) {
			request.addHttpParam("coupons", coupons);
		}
		// goodsType travels with couponStr. When couponStr is empty, goodsType is not sent
		// whatever its value, so the NO passed by the short overloads never reaches the server.
		if (!TextUtil.isEmpty(couponStr)) {
			request.addHttpParam("couponStr", couponStr);
			request.addHttpParam("goodsType", "" + goodsType);
		}
		// A cinemaId equal to NO (-1) is omitted; any other value, 0 included, is sent.
		if (cinemaId != NO) {
			request.addHttpParam("cinemaId", "" + cinemaId);
		}
		apiClient.newRunner(request).run(callback, new TypeToken<String>() {
		}.getType());
	}

	public void confirmPay(String orderCode, @ConfirmOrderType int payType, int cinemaId,
			DataResponseCallback<String> callback) {
		// Trace: confirmPay(code, CONFIRM_PAY_ONLINE, 12, cb) sends orderCode, payType=9 and
		// cinemaId=12 and nothing else, because card, coupons and couponStr are null.
		confirmPay(orderCode, payType, null, null, null, NO, cinemaId, callback);
	}

	public void confirmPay(String orderCode, @ConfirmOrderType int payType, DataResponseCallback<String> callback) {
		// Passing NO for cinemaId as well leaves only orderCode and payType in the request.
		confirmPay(orderCode, payType, null, null, null, NO, NO, callback);
	}

	/**
	 * Source-only marker for getPayInfo's payType. ALI_PAY and WX_PAY are the values declared
	 * beside it.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface PayType {
	}

	public static final int ALI_PAY = 1;
	public static final int WX_PAY = 5;

	public void getPayInfo(int payType, String cinemaId, String orderCode,
			DataResponseCallback<PayInfo> callback) {
		// cinemaId is a String here, not an int as in confirmPay, and it is added without a check.
		OrderRequest request = newOrderRequest("order/goPay");
		request.addHttpParam("orderCode", orderCode);
		request.addHttpParam("payType", payType + "");
		request.addHttpParam("cinemaId", cinemaId);
		apiClient.newRunner(request).run(callback, new TypeToken<PayInfo>() {
		}.getType());
	}

	public void sendVerificationCodeForPay(String orderCode, DataResponseCallback<String> callback) {
		// Sends the order code alone and parses the reply as a String.
		OrderRequest request = newOrderRequest("order/sendMessage");
		request.addHttpParam("orderCode", orderCode);
		apiClient.newRunner(request).run(callback, new TypeToken<String>() {
		}.getType());
	}

	public void payByCard(String orderCode, String cardNo, String code,
			DataResponseCallback<Void> callback) {
		// The code argument goes out under code, next to the order and card numbers. The callback
		// gets no data on success.
		OrderRequest request = newOrderRequest("order/memberCardPay");
		request.addHttpParam("orderCode", orderCode);
		request.addHttpParam("cardNo", cardNo);
		request.addHttpParam("code", code);
		apiClient.newRunner(request).run(callback, new TypeToken<Void>() {
		}.getType());
	}

	/**
	 * 查询配置信息
	 */
	public APIRunnable getBootConfig(DataResponseCallback<BootConfig> callback) {
		// Returns the started runner. The fixed type value "3" matches the one the template and
		// banner calls send.
		TheaterRequest theaterRequest = newTheaterRequest("cmsapi/queryConfig");
		theaterRequest.addHttpParam("type", "3");
		APIRunnable runnable = apiClient.newRunner(theaterRequest);
		runnable.run(callback, new TypeToken<BootConfig>() {
		}.getType());
		return runnable;
	}

	public void getTemplateDetail(DataResponseCallback<TemplateDetail> callback) {
		// Uses the same path as the deprecated getHomeBanner, but with pageName detail and no
		// protocol parameter. The reply is parsed as TemplateDetail.
		TheaterRequest request = newTheaterRequest("cmsapi/queryTemplate");
		request.addHttpParam("type", "3");
		request.addHttpParam("pageName", "detail");
		apiClient.newRunner(request).run(callback, new TypeToken<TemplateDetail>() {
		}.getType());
	}

	public void checkCardBindState(String cardNO, String cinemaId, DataResponseCallback<Void> callback) {
		// Member-card requests made by newGetMemberCardRequest use GET. The cinema id and card
		// number are sent as given.
		MemberCardRequest memberCardRequest = newGetMemberCardRequest("memberapi/cardWhetherBind");
		memberCardRequest.addHttpParam("cinemaId", cinemaId);
		memberCardRequest.addHttpParam("cardNo", cardNO);
		apiClient.newRunner(memberCardRequest).run(callback, new TypeToken<Void>() {
		}.getType());
	}

	public void cardLogin(String cardNo, String cardPw, String cinemaId,
			DataResponseCallback<String> callback) {
		// The password goes out under cardPW, the key that bindCard and createMemberCard also use.
		MemberCardRequest cardLogin = newGetMemberCardRequest("memberapi/cardLogin");
		cardLogin.addHttpParam("cinemaId", cinemaId);
		cardLogin.addHttpParam("cardNo", cardNo);
		cardLogin.addHttpParam("cardPW", cardPw);
		apiClient.newRunner(cardLogin).run(callback, new TypeToken<String>() {
		}.getType());
	}

	public void bindCard(BindCardRequestParam param, DataResponseCallback<Void> callback) {
		MemberCardRequest request = newGetMemberCardRequest("memberapi/cardBind");
		// getCinemaId() is followed by toString(), so a null cinema id in the param throws before
		// any request is sent.
		request.addHttpParam("cinemaId", param.getCinemaId().toString());
		request.addHttpParam("cardNo", param.getCardNo());
		request.addHttpParam("cardPW", param.getCardPW());
		// Mobile and check code travel as a pair. If either is non-empty, both keys are added, so
		// one of them may go out null or empty. If both are empty, neither key is sent.
		if (!TextUtils.isEmpty(param.getMobilePhone()) || !TextUtils.isEmpty(param.getCheckCode())) {
			request.addHttpParam("memberMobile", param.getMobilePhone());
			request.addHttpParam("checkCode", param.getCheckCode());
		}
		apiClient.newRunner(request).run(callback, new TypeToken<Void>() {
		}.getType());
	}

	public void cardQuery(int pageNumber, int pageSize, DataResponseCallback<MemeberCardListResponse> callback) {
		// Passing -1 for cinemaId makes the main overload drop the cinema filter.
		cardQuery(pageNumber, pageSize, -1, callback);
	}

	public void cardQuery(int pageNumber, int pageSize, int cinemaId,
			DataResponseCallback<MemeberCardListResponse> callback) {
		MemberCardRequest cardQuery = newGetMemberCardRequest("memberapi/cardQuery");
		// Paging is all or nothing. cardQuery(2, 20, ...) sends both values, while cardQuery(2,
		// -1, ...) sends neither.
		if (pageNumber != -1 && pageSize != -1) {
			cardQuery.addHttpParam("pageNumber", String.valueOf(pageNumber));
			cardQuery.addHttpParam("pageSize", String.valueOf(pageSize));
		}
		if (cinemaId != -1) {
			cardQuery.addHttpParam("cinemaId", String.valueOf(cinemaId));
		}
		apiClient.newRunner(cardQuery).run(callback, new TypeToken<MemeberCardListResponse>() {
		}.getType());
	}

	public void cardProductQuery(int cinemaId, int pageNumber, int pageSize,
			DataResponseCallback<CardProductListResponse> callback) {
		// Uses POST, unlike the GET member-card queries. All three values are always sent.
		MemberCardRequest cardQuery = newMemberCardRequest("memberapi/cardProductQuery", "POST");
		cardQuery.addHttpParam("cinemaId", String.valueOf(cinemaId));
		cardQuery.addHttpParam("pageNumber", String.valueOf(pageNumber));
		cardQuery.addHttpParam("pageSize", String.valueOf(pageSize));

		apiClient.newRunner(cardQuery).run(callback, new TypeToken<CardProductListResponse>() {
		}.getType());
	}

	public void cardProductQueryOne(int cinemaId, DataResponseCallback<CardProductListResponse.CardProduct> callback) {
		// Fixes page 1 with size 1 and parses one CardProduct by class instead of a list response.
		final MemberCardRequest cardQuery = newMemberCardRequest("memberapi/cardProductQueryOne", "POST");
		cardQuery.addHttpParam("cinemaId", String.valueOf(cinemaId));
		cardQuery.addHttpParam("pageNumber", String.valueOf(1));
		cardQuery.addHttpParam("pageSize", String.valueOf(1));
		apiClient.newRunner(cardQuery).run(callback, CardProductListResponse.CardProduct.class);

	}

	public void cardDetail(String cardNo, DataResponseCallback<CardDetailResponse> callback) {
		MemberCardRequest request = newGetMemberCardRequest("memberapi/cardDetail");
		request.addHttpParam("cardNo", cardNo);
		apiClient.newRunner(request).run(callback, new TypeToken<CardDetailResponse>() {
		}.getType());
	}

	public void cardSendCoupon(String orderId, DataResponseCallback<List<Coupon>> callback) {
		// The order id is the only parameter, and the reply is parsed as a list of coupons.
		MemberCardRequest cardSendCoupon = newGetMemberCardRequest("memberapi/cardSendCoupon");
		cardSendCoupon.addHttpParam("orderId", orderId);
		apiClient.newRunner(cardSendCoupon).run(callback, new TypeToken<List<Coupon>>() {
		}.getType());
	}

	public void getCardListByStoreValue(DataResponseCallback<CardList> callback) {
		// This overload sends no cinema filter; the overload below adds cinemaId to the same path.
		MemberCardRequest request = newGetMemberCardRequest("memberapi/cardQueryByStoreValue");
		apiClient.newRunner(request).run(callback, new TypeToken<CardList>() {
		}.getType());
	}

	public void getCardBalance(String cardNo, DataResponseCallback<Float> callback) {
		// Goes through the order request kind and parses the reply as a single Float.
		OrderRequest request = newOrderRequest("order/queryCardDetail");
		request.addHttpParam("cardNo", cardNo);
		apiClient.newRunner(request).run(callback, new TypeToken<Float>() {
		}.getType());
	}

	public void getCardListByStoreValue(int cinemaId, DataResponseCallback<CardList> callback) {
		MemberCardRequest request = newGetMemberCardRequest("memberapi/cardQueryByStoreValue");
		request.addHttpParam("cinemaId", cinemaId + "");
		apiClient.newRunner(request).run(callback, new TypeToken<CardList>() {
		}.getType());
	}

	public void getCardRechargePackage(String cardNo, String cinemaId,
			DataResponseCallback<List<CardRechargePackage>> callback) {
		// Card number and cinema id are Strings passed through unchanged.
		MemberCardRequest request = newGetMemberCardRequest("memberapi/cardRechargePackage");
		request.addHttpParam("cardNo", cardNo);
		request.addHttpParam("cinemaId", cinemaId);
		apiClient.newRunner(request).run(callback, new TypeToken<List<CardRechargePackage>>() {
		}.getType());
	}

	public void cardProductDetail(String cardProductId,
			DataResponseCallback<CardProductListResponse.CardProduct> callback) {
		MemberCardRequest request = newGetMemberCardRequest("memberapi/cardProductDetail");
		request.addHttpParam("cardProductId", cardProductId);
		apiClient.newRunner(request).run(callback, new TypeToken<CardProductListResponse.CardProduct>() {
		}.getType());
	}

	public void cardMobileWhetherUse(String cinemaId, String mobilePhone,
			DataResponseCallback<Void> callback) {
		MemberCardRequest request = newGetMemberCardRequest("memberapi/cardMobileWhetherUse");
		request.addHttpParam("cinemaId", cinemaId);
		request.addHttpParam("mobilePhone", mobilePhone);
		apiClient.newRunner(request).run(callback, new TypeToken<Void>() {
		}.getType());
	}

	public void createMemberCard(String memberMobile, String password, String cardType, String cinemaId,
			String mobilePhone, String cardProductId, String verifyCode,
			DataResponseCallback<String> callback) {
		// Shares the createOrder path with addRechargeCardOrder. Here the type comes from the
		// caller. addRechargeCardOrder fixes the type at "4" and sends cardNo and rechargeId in
		// place of product, password and check code.
		MemberCardRequest request = newGetMemberCardRequest("memberapi/createOrder");
		request.addHttpParam("memberMobile", memberMobile);
		request.addHttpParam("cardPW", password);
		request.addHttpParam("type", cardType);
		request.addHttpParam("cinemaId", cinemaId);
		request.addHttpParam("mobilePhone", mobilePhone);
		request.addHttpParam("cardProductId", cardProductId);
		request.addHttpParam("checkCode", verifyCode);
		apiClient.newRunner(request).run(callback, new TypeToken<String>() {
		}.getType());
	}

	public void addRechargeCardOrder(String cardNo, String cinemaId, String packageId, String mobilePhone,
			DataResponseCallback<String> callback) {
		MemberCardRequest request = newGetMemberCardRequest("memberapi/createOrder");
		request.addHttpParam("cardNo", cardNo);
		request.addHttpParam("cinemaId", cinemaId);
		request.addHttpParam("rechargeId", packageId);
		// The mobilePhone argument is sent under memberMobile, the key createMemberCard uses for
		// its own memberMobile argument.
		request.addHttpParam("memberMobile", mobilePhone);
		request.addHttpParam("type", "4");
		apiClient.newRunner(request).run(callback, new TypeToken<String>() {
		}.getType());
	}

	public void cardUnbind(String cardNo, DataResponseCallback<String> callback) {
		MemberCardRequest request = newGetMemberCardRequest("memberapi/cardUnbind");
		request.addHttpParam("cardNo", cardNo);
		apiClient.newRunner(request).run(callback, new TypeToken<String>() {
		}.getType());
	}

	/**
	 * 获取活动报价
	 */
	public void getPromotions(int cinemaId, int movieId, String hall, String show,
			int ticketNum, int amount, DataResponseCallback<List<Promotion>> callback) {
		// All six values are sent, with the ints as decimal text. hall and show go out under
		// hallType and planDate.
		TheaterRequest request = newTheaterRequest("marketapi/getActivitys");

		request.addHttpParam("cinemaId", cinemaId + "");
		request.addHttpParam("filmId", movieId + "");
		request.addHttpParam("hallType", hall);
		request.addHttpParam("planDate", show);
		request.addHttpParam("ticketNum", ticketNum + "");
		request.addHttpParam("amount", amount + "");

		apiClient.newRunner(request).run(callback, new TypeToken<List<Promotion>>() {
		}.getType());
	}

	public void getOrderPromotionList(int cinemaId, String orderCode, boolean all, DataResponseCallback<List<OrderPromotion>> callback) {
		// The boolean goes out as the text "true" or "false" through string concatenation.
		OrderRequest request = newOrderRequest("getActivitys");
		request.addHttpParam("cinemaId", cinemaId + "");
		request.addHttpParam("orderCode", orderCode);
		request.addHttpParam("all", all + "");

		apiClient.newRunner(request).run(callback, new TypeToken<List<OrderPromotion>>() {
		}.getType());
	}

	/**
	 * Adjust current order's activity.
	 *
	 * @param activityId   If not user a favourable activity, set it to 0.
	 * @param orderCode    Order code.
	 * @param activityType Activity type.
	 * @param goods        Goods, if not need, set it null.
	 * @param callback
	 */
	public void changeOrderPromotion(@Nullable String activityId, String orderCode, int activityType,
			String goods, DataResponseCallback<Discount> callback) {
		// POST to changeActivity, an order path with no order/ prefix.
		final OrderRequest request = newOrderRequestWithMethod("changeActivity", "POST");
		// An empty or null activityId becomes "0", so the key is always present.
		// changeOrderPromotion(null, code, 2, null, cb) sends activityId=0, orderCode and
		// activityType=2, and no goods.
		if (!TextUtils.isEmpty(activityId)) {
			request.addHttpParam("activityId", activityId);
		} else {
			request.addHttpParam("activityId", String.valueOf(0));
		}
		if (!TextUtils.isEmpty(goods)) {
			request.addHttpParam("goods", goods);
		}
		request.addHttpParam("orderCode", orderCode);
		request.addHttpParam("activityType", activityType + "");

		apiClient.newRunner(request).run(callback, new TypeToken<Discount>() {
		}.getType());
	}

	/**
	 * 获取商品列表
	 *
	 * @param cinemaId
	 * @param callback
	 */
	public APIRunnable getGoodsList(int cinemaId, DataResponseCallback<GoodsList> callback) {
		TheaterRequest request = newTheaterRequest("saleapi/saleCoupons");
		// Uses snake_case keys, unlike the other theater calls. The channel id is read straight
		// from this service's contract and turned into text by concatenation.
		request.addHttpParam("cinema_id", cinemaId + "");
		request.addHttpParam("channel_id", theaterContract.getChannelId() + "");
		APIRunnable runnable = apiClient.newRunner(request);
		runnable.run(callback, new TypeToken<GoodsList>() {
		}.getType());
		return runnable;
	}

	public void onModifyNickName(String userId, String nickName, DataResponseCallback<Void> callback) {
		// String.valueOf on a null nickname yields the text "null", which is then sent as the
		// value.
		onModifyUserInfo(userId, "nickName", String.valueOf(nickName), callback);
	}

	public void onModifyUserGender(String userId, int gender, DataResponseCallback<Void> callback) {
		// The int gender is sent as decimal text under the key sex.
		onModifyUserInfo(userId, "sex", String.valueOf(gender), callback);
	}

	public void onModifyUserBirthday(String userId, String birthday, DataResponseCallback<Void> callback) {
		onModifyUserInfo(userId, "birthday", birthday, callback);
	}

	/**
	 * Updates a single user field. key names the field, so the wrappers above choose nickName, sex
	 * or birthday, and id is always sent alongside it.
	 */
	public void onModifyUserInfo(String userId, String key, String value, DataResponseCallback<Void> callback) {
		TheaterRequest request = newTheaterRequestWithMethod("cucapi/modifyUser", "POST");
		request.addHttpParam("id", userId);
		request.addHttpParam(key, value);
		apiClient.newRunner(request).run(callback, new TypeToken<Void>() {
		}.getType());
	}

	/**
	 * Every request kind is built with this service's theaterContract, so the public methods never
	 * pass it.
	 */
	@NonNull
	private OrderRequest newOrderRequest(String path) {
		return new OrderRequest(theaterContract, path);
	}

	@NonNull
	private OrderRequest newOrderRequestWithMethod(String path, String method) {
		// Used where an order call needs an explicit method, such as the POST calls above.
		return new OrderRequest(theaterContract, path, method);
	}

	@NonNull
	private TheaterRequest newTheaterRequest(String path) {
		// With no method argument, the TheaterRequest constructor picks the method itself.
		return new TheaterRequest(theaterContract, path);
	}

	@NonNull
	private MemberCardRequest newGetMemberCardRequest(String path) {
		// All GET member-card requests go through here. The POST ones call newMemberCardRequest
		// directly.
		return newMemberCardRequest(path, "GET");
	}

	@NonNull
	private MemberCardRequest newMemberCardRequest(String path, String method) {
		return new MemberCardRequest(theaterContract, path, method);
	}

	@NonNull
	private TheaterRequest newTheaterRequestWithMethod(String path, String method) {
		return new TheaterRequest(theaterContract, path, method);
	}
}
