/*
 * Serves the app's backend routes from memory: reset turns the seed JSON into plans, seats,
 * accounts, cards and coupons; call checks the token and passes each route to a handler that reads
 * or changes that state; and the synchronized test hooks at the end change the same state
 * directly. Nothing is stored outside this object, so a reset or a new instance drops every
 * account, order and card made since. Verification codes are only kept in the sms list and written
 * to the StubServer log. Orders reach the paid state only through markPaid (called directly or
 * through markPaidWhenPayOpened), member-card payment, or a total of zero.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * State and endpoint logic of the backend stand-in. Every answer is computed from the request
 * and this state. Money is kept in fen (long); what goes out follows the app's readers:
 * OrderMain/OrderTicket/Discount-in-order amounts in fen, CardDiscount/CouponDiscount and the
 * Discount answered by changeActivity in yuan, prices of plans and goods in yuan.
 */
final class StubApi {

    // ================================================================== request / error

    static final class ApiError extends RuntimeException {
        final int status;
        final JsonElement data;

        ApiError(int status, String msg) {
            this(status, msg, null);
        }

        ApiError(int status, String msg, JsonElement data) {
            super(msg);
            this.status = status;
            this.data = data;
        }
    }

    static final class Req {
        String route;
        String method;
        String token;
        String userIdHeader;
        Map<String, String> p;
        byte[] file;
        String fileName;
        boolean signError;
        User user;

        /** The param, "" when absent. */
        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        boolean has(String k) {
            String v = s(k);
            return !v.isEmpty() && !v.equals("null");
        }

        String need(String k) {
            if (!has(k)) {
                throw new ApiError(10002, "缺少参数：" + k);
            }
            return s(k);
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    // ================================================================== entities

    static final class User {
        int id;
        String phone, password, nickName, birthday, headingUrl;
        int sex;
    }

    static final class Sms {
        String phone, purpose, code;
        long time;
        boolean used;
    }

    static final class Wx {
        String unionId, openId, accessToken;
        Integer userId;
    }

    static final class SeatDef {
        String seatId, rowNum, columnNum, key;
        int x, y;
        boolean lover, loverL;
    }

    static final class Plan {
        String sessionId;
        JsonObject cinema, film, screen;
        long start, end;
        double price, market, lowest;
        boolean stopped;
        Set<String> sold = new HashSet<>(), locked = new HashSet<>();
        List<SeatDef> seats = new ArrayList<>();
        Map<String, SeatDef> byId = new HashMap<>(), byKey = new HashMap<>();
    }

    static final class Card {
        String cardNo, password, mobile, userName, idNum, score;
        int cinemaId;
        JsonObject product;
        long balance; // fen
        Integer ownerId;
        long createTime;
    }

    static final class Coupon {
        int id;
        JsonObject tpl;
        Integer userId;
        String nums;
        long start, end;
        boolean used;
    }

    static final class Order {
        long code;
        int type; // 3 ticket, 4 card recharge, 5 card open
        int status = 1;
        User user;
        String mobile;
        JsonObject cinema;
        long createTime, validTime, updateTime, payTime;
        Plan plan;
        List<SeatDef> seats = new ArrayList<>();
        long unitFen, serviceFen;
        String activityId;
        List<Coupon> coupons = new ArrayList<>();
        Map<String, Integer> goods = new LinkedHashMap<>();
        String cardNo;
        Integer payType;
        boolean confirmed, paymentPending;
        String channel;
        String validCode, ticketNo, cancelReason;
        Map<String, String> goodsCodes = new LinkedHashMap<>();
        JsonObject product, pkg;
        String cardPw;
        List<Coupon> granted = new ArrayList<>();
    }

    // ================================================================== state

    final String base;
    String apikey;
    String channelId = "42";
    int tenantId;
    long payWindowMillis;
    private long serviceFen;
    private int maxSeats;
    private long today0;
    private JsonObject seed;

    private List<JsonObject> cities, cinemas, films, promotions, goods, cardProducts, slides, articles;
    private Map<Integer, JsonObject> cinemaById, filmById, productById;
    private Map<String, JsonObject> promoById, goodsById, couponTplById, redeemByCode;
    private Set<String> usedRedeem;
    private Map<String, Plan> plans;
    private Map<Integer, User> users;
    private Map<String, User> usersByPhone;
    private Map<String, Integer> tokens;
    private List<Sms> sms;
    private Map<String, Wx> wxByUnion, wxCodes;
    private Map<Long, Order> orders;
    private Map<String, Card> cards;
    private List<Coupon> coupons;
    private Map<String, byte[]> uploads;
    private List<String> advices;
    private int nextUserId, nextCouponId, seq, uploadSeq;
    private final Map<String, Integer> requests = new HashMap<>();
    /** Orders whose provider notice comes as soon as their online payment is opened (goPay): paid in the provider's app. */
    private final Set<String> paidWhenOpened = new HashSet<>();
    private final Random rnd = new Random();

    StubApi(JsonObject seed, String base) {
        this.base = base;
        reset(seed);
    }

    synchronized void reset(JsonObject seed) {
        this.seed = seed;
        requests.clear();
        paidWhenOpened.clear();
        apikey = str(seed, "apikey", "YOUR_API_KEY");
        tenantId = integer(seed, "tenantId", 127);
        payWindowMillis = integer(seed, "payWindowMinutes", 10) * 60_000L;
        serviceFen = Math.round(dbl(seed, "serviceFeePerTicket", 0) * 100);
        maxSeats = integer(seed, "maxSeatsPerOrder", 4);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        today0 = c.getTimeInMillis();

        cities = objs(seed, "cities");
        cinemas = objs(seed, "cinemas");
        films = objs(seed, "films");
        promotions = objs(seed, "promotions");
        goods = objs(seed, "goods");
        cardProducts = objs(seed, "cardProducts");
        slides = objs(seed, "slides");
        articles = objs(seed, "articles");
        cinemaById = new LinkedHashMap<>();
        for (JsonObject o : cinemas) {
            cinemaById.put(integer(o, "cinemaId", 0), o);
        }
        filmById = new LinkedHashMap<>();
        for (JsonObject f : films) {
            f.addProperty("publishDate", day(today0 + integer(f, "publishOffsetDays", 0) * 86_400_000L));
            filmById.put(integer(f, "filmId", 0), f);
        }
        productById = new LinkedHashMap<>();
        for (JsonObject o : cardProducts) {
            productById.put(integer(o, "id", 0), o);
        }
        promoById = index(promotions, "activityId");
        goodsById = index(goods, "id");
        couponTplById = index(objs(seed, "couponTemplates"), "id");
        redeemByCode = index(objs(seed, "redeemCodes"), "code");
        usedRedeem = new HashSet<>();

        plans = new LinkedHashMap<>();
        for (JsonObject s : objs(seed, "schedules")) {
            JsonObject cinema = cinemaById.get(integer(s, "cinemaId", 0));
            JsonObject film = filmById.get(integer(s, "filmId", 0));
            JsonObject screen = null;
            for (JsonObject sc : objs(cinema, "screens")) {
                if (str(sc, "screenId", "").equals(str(s, "screenId", ""))) {
                    screen = sc;
                }
            }
            Set<String> stop = new HashSet<>(strings(s, "stopSale"));
            for (String d : strings(s, "days")) {
                for (String t : strings(s, "times")) {
                    Calendar k = Calendar.getInstance();
                    k.setTimeInMillis(today0);
                    k.add(Calendar.DAY_OF_MONTH, Integer.parseInt(d));
                    String[] hm = t.split(":");
                    k.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
                    k.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
                    Plan p = new Plan();
                    p.cinema = cinema;
                    p.film = film;
                    p.screen = screen;
                    p.start = k.getTimeInMillis();
                    p.end = p.start + (integer(film, "duration", 120) + 10) * 60_000L;
                    p.sessionId = "S" + integer(cinema, "cinemaId", 0) + str(screen, "screenId", "0")
                            + new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date(p.start));
                    p.price = dbl(s, "price", 40);
                    p.market = dbl(s, "marketPrice", p.price);
                    p.lowest = dbl(s, "lowestPrice", p.price);
                    p.stopped = stop.contains(d + " " + t);
                    p.sold.addAll(strings(s, "sold"));
                    p.locked.addAll(strings(s, "locked"));
                    buildSeats(p);
                    plans.put(p.sessionId, p);
                }
            }
        }

        users = new LinkedHashMap<>();
        usersByPhone = new HashMap<>();
        nextUserId = 10001;
        for (JsonObject a : objs(seed, "accounts")) {
            User u = new User();
            u.id = integer(a, "id", nextUserId);
            u.phone = str(a, "phone", null);
            u.password = str(a, "password", null);
            u.nickName = str(a, "nickName", u.phone);
            u.sex = integer(a, "sex", 0);
            u.birthday = str(a, "birthday", "");
            u.headingUrl = str(a, "headingUrl", "");
            users.put(u.id, u);
            usersByPhone.put(u.phone, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
        tokens = new HashMap<>();
        sms = new ArrayList<>();
        wxByUnion = new HashMap<>();
        wxCodes = new HashMap<>();
        for (JsonObject w : objs(seed, "wechatAccounts")) {
            Wx x = new Wx();
            x.unionId = str(w, "unionId", null);
            x.openId = str(w, "openId", null);
            User u = usersByPhone.get(str(w, "phone", ""));
            x.userId = u == null ? null : u.id;
            wxByUnion.put(x.unionId, x);
        }
        orders = new LinkedHashMap<>();
        cards = new LinkedHashMap<>();
        for (JsonObject m : objs(seed, "memberCards")) {
            Card k = new Card();
            k.cardNo = str(m, "cardNo", null);
            k.password = str(m, "password", "");
            k.mobile = str(m, "mobile", "");
            k.product = productById.get(integer(m, "productId", 0));
            k.cinemaId = integer(m, "cinemaId", 0);
            k.balance = Math.round(dbl(m, "balance", 0) * 100);
            k.score = str(m, "score", "0");
            k.userName = str(m, "userName", "");
            k.idNum = str(m, "idNum", "");
            User owner = usersByPhone.get(str(m, "ownerPhone", ""));
            k.ownerId = owner == null ? null : owner.id;
            k.createTime = today0 - 100 * 86_400_000L;
            cards.put(k.cardNo, k);
        }
        coupons = new ArrayList<>();
        nextCouponId = 1;
        for (JsonObject uc : objs(seed, "userCoupons")) {
            User u = usersByPhone.get(str(uc, "phone", ""));
            Coupon cp = newCoupon(couponTplById.get(str(uc, "template", "")), u,
                    today0 + integer(uc, "startOffsetDays", 0) * 86_400_000L,
                    today0 + (integer(uc, "endOffsetDays", 30) + 1) * 86_400_000L - 1000);
            cp.nums = str(uc, "couponNums", cp.nums);
            cp.used = bool(uc, "used");
        }
        uploads = new HashMap<>();
        advices = new ArrayList<>();
        seq = 0;
        uploadSeq = 0;
    }

    private void buildSeats(Plan p) {
        JsonArray rows = p.screen.getAsJsonArray("rows");
        int label = 0;
        for (int i = 0; i < rows.size(); i++) {
            String row = rows.get(i).getAsString();
            if (row.trim().isEmpty()) {
                continue; // aisle row: physical row without seats
            }
            label++;
            int col = 0;
            for (int j = 0; j < row.length(); j++) {
                char ch = row.charAt(j);
                if (ch == '_' || ch == ' ') {
                    continue; // aisle
                }
                col++;
                SeatDef s = new SeatDef();
                s.x = i + 1;
                s.y = j + 1;
                s.key = s.x + "-" + s.y;
                s.seatId = String.valueOf(s.x * 100 + s.y);
                s.rowNum = String.valueOf(label);
                s.columnNum = String.valueOf(col);
                s.lover = ch == 'L' || ch == 'R';
                s.loverL = ch == 'L';
                p.seats.add(s);
                p.byId.put(s.seatId, s);
                p.byKey.put(s.key, s);
            }
        }
    }

    // ================================================================== dispatch

    synchronized JsonElement call(Req r) {
        if (r.signError) {
            throw new ApiError(10001, "签名错误");
        }
        sweep();
        requests.merge(r.route, 1, Integer::sum);
        if (r.token != null && !r.token.isEmpty() && !r.token.equals("-2")) {
            Integer uid = tokens.get(r.token);
            if (uid == null || (r.userIdHeader != null && !r.userIdHeader.equals(String.valueOf(uid)))) {
                throw new ApiError(40005, "登录已失效，请重新登录");
            }
            r.user = users.get(uid);
        }
        switch (r.route) {
            // ---- cms
            case "cmsapi/querySlideImg": return slides(r);
            case "cmsapi/queryArticleList": return articles(r);
            case "cmsapi/queryConfig": return seed.get("bootConfig");
            case "cmsapi/queryTemplate": return template(r);
            case "cmsapi/querySeatImg": return seatImg(r);
            // ---- cinemas, films, plans, seats
            case "ciasapi/queryCinemaCitys": return cities();
            case "ciasapi/queryCinemas": return queryCinemas(r);
            case "ciasapi/queryCinemaInfo": return cinemaInfo(r);
            case "ciasapi/queryHotFilms": return hotFilms(r);
            case "ciasapi/queryFilmDetail": return filmDetail(r);
            case "ciasapi/queryFutureFilmDateList": return futureDates(r);
            case "ciasapi/queryFutureFilms": return futureFilms(r);
            case "ciasapi/queryFilmSources": return filmSources(r);
            case "ciasapi/queryFilmPeoples": return filmPeoples(r);
            case "ciasapi/queryPlanDates": return planDates(r);
            case "ciasapi/queryPlans": return queryPlans(r);
            case "ciasapi/querySeats": return querySeats(r);
            case "ciasapi/placeOrder": return placeOrder(r);
            case "saleapi/saleCoupons": return saleGoods(r);
            case "marketapi/getActivitys": return marketActivities(r);
            // ---- accounts
            case "cucapi/haveUser": return haveUser(r);
            case "cucapi/sendUserMessage": return sendUserMessage(r);
            case "cucapi/validUserMessage": return validUserMessage(r);
            case "cucapi/userRegister": return register(r);
            case "cucapi/userLogin": return userLogin(r);
            case "cucapi/airLogin": return airLogin(r);
            case "cucapi/resetPassword": return resetPassword(r);
            case "cucapi/selectByIdTenantId": return loginOut(needUser(r), r.token);
            case "cucapi/modifyUser": return modifyUser(r);
            case "cucapi/modifyHead": return modifyHead(r);
            case "cucapi/insertAdvice": return insertAdvice(r);
            case "cucapi/getCouponByUser": return couponsOfUser(r);
            case "cucapi/WXLogin": return wxLogin(r);
            case "cucapi/WXCreateUser": return wxCreateUser(r);
            case "cucapi/WXLoginAndBinding": return wxLoginAndBinding(r);
            // ---- orders
            case "order/getNearestOrder": return nearestOrder(r);
            case "order/cancelOrder": return cancelOrder(r);
            case "orderPayInfo": return orderPayInfo(r);
            case "orderTicketDetailInfo":
            case "orderCardDetailInfo": return detailOut(ownOrder(r));
            case "order/queryOrderDetail": return orderMainOut(ownOrder(r));
            case "order/queryUnPayedUserOrder": return orderList(r, 0);
            case "order/queryTradeSuccessUserOrder": return orderList(r, 1);
            case "order/queryCancelUserOrder": return orderList(r, 2);
            case "getActivitys": return orderActivities(r);
            case "changeActivity": return changeActivity(r);
            case "getConcessional": return concessional(r);
            case "offlineBindCoupons": return bindOfflineCoupon(r);
            case "order/cardDiscountQuery": return cardDiscount(r);
            case "order/payOrder": return payOrder(r);
            case "order/goPay": return goPay(r);
            case "order/sendMessage": return sendPayMessage(r);
            case "order/memberCardPay": return memberCardPay(r);
            case "order/queryCardDetail": return new JsonPrimitive(yuan(ownCard(needUser(r), r.need("cardNo")).balance));
            // ---- member cards
            case "memberapi/cardProductCinemaQuery": return cardCinemas(r);
            case "memberapi/cardProductQuery": return cardProducts(r);
            case "memberapi/cardProductQueryOne": return cardProductOne(r);
            case "memberapi/cardProductDetail": return productOut(product(r.need("cardProductId")));
            case "memberapi/cardWhetherBind": checkBindable(r); return null;
            case "memberapi/cardLogin": return cardLogin(r);
            case "memberapi/cardBind": return cardBind(r);
            case "memberapi/cardUnbind": return cardUnbind(r);
            case "memberapi/cardQuery": return cardQuery(r);
            case "memberapi/cardDetail": return cardDetailOut(ownCard(needUser(r), r.need("cardNo")));
            case "memberapi/cardQueryByStoreValue": return storeValueCards(r);
            case "memberapi/cardRechargePackage": return rechargePackages(r);
            case "memberapi/cardMobileWhetherUse": return mobileWhetherUse(r);
            case "memberapi/createOrder": return createCardOrder(r);
            case "memberapi/cardSendCoupon": return cardSendCoupon(r);
            default:
                throw new ApiError(404, "未知接口：" + r.route);
        }
    }

    // ================================================================== cms

    private JsonElement slides(Req r) {
        int cinemaId = r.num("cinemaId", 0);
        JsonArray a = new JsonArray();
        for (JsonObject s : slides) {
            int c = integer(s, "cinemaId", 0);
            if (c == 0 || c == cinemaId) {
                a.add(o("slideTitle", str(s, "slideTitle", ""), "slideImg", str(s, "slideImg", ""),
                        "slideUrl", str(s, "slideUrl", "")));
            }
        }
        return a;
    }

    private JsonElement articles(Req r) {
        int page = Math.max(1, r.num("pageNumber", 1));
        int size = Math.max(1, r.num("pageSize", 10));
        int template = r.num("template", 0);
        List<JsonElement> all = new ArrayList<>();
        for (JsonObject a : articles) {
            if (template == 0 || integer(a, "template", 1) == template) {
                all.add(o("title", str(a, "title", ""), "publisher", str(a, "publisher", ""),
                        "hits", integer(a, "hits", 0), "cover", str(a, "cover", ""), "url", str(a, "url", "")));
            }
        }
        JsonObject out = o("rows", page(all, page, size), "page", page, "pageSize", size, "records", all.size());
        out.addProperty("total", pages(all.size(), size));
        return out;
    }

    private JsonElement template(Req r) {
        String page = r.s("pageName");
        if (page.equals("detail")) {
            return seed.get("templateDetail");
        }
        if (page.equals("home")) {
            return seed.get("homeTemplate");
        }
        throw new ApiError(50010, "模板不存在：" + page);
    }

    private JsonElement seatImg(Req r) {
        JsonObject icons = seed.getAsJsonObject("templateDetail").getAsJsonObject("seatIconList");
        JsonElement e = icons.get(r.s("movieId"));
        return e != null ? e : icons.get("default");
    }

    // ================================================================== cinemas / films / plans

    private JsonElement cities() {
        JsonArray a = new JsonArray();
        for (JsonObject c : cities) {
            a.add(o("cityid", integer(c, "cityid", 0), "cityname", str(c, "cityname", ""),
                    "pinyin", str(c, "pinyin", ""), "GPS", false));
        }
        return a;
    }

    private JsonElement queryCinemas(Req r) {
        String cityId = r.s("cityId"), filmId = r.s("filmId"), showDate = r.s("showDate"), name = r.s("cinemaName");
        Double lat = null, lon = null;
        if (r.has("lat") && r.has("lon")) {
            try {
                lat = Double.parseDouble(r.s("lat"));
                lon = Double.parseDouble(r.s("lon"));
            } catch (NumberFormatException ignored) {
                lat = null;
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cinemas) {
            int id = integer(c, "cinemaId", 0);
            if (!cityId.isEmpty() && !cityId.equals(String.valueOf(integer(c, "cityId", 0)))) {
                continue;
            }
            if (!name.isEmpty() && !str(c, "cinemaName", "").contains(name) && !str(c, "cinemaShortName", "").contains(name)) {
                continue;
            }
            if (!filmId.isEmpty()) {
                boolean shows = false;
                for (Plan p : plans.values()) {
                    if (integer(p.cinema, "cinemaId", 0) == id && String.valueOf(integer(p.film, "filmId", 0)).equals(filmId)
                            && p.start > now() && (showDate.isEmpty() || day(p.start).equals(showDate))) {
                        shows = true;
                    }
                }
                if (!shows) {
                    continue;
                }
            }
            out.add(cinemaOut(c, lat, lon, r.user));
        }
        if (lat != null) {
            Collections.sort(out, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Float.compare(a.get("distance").getAsFloat(), b.get("distance").getAsFloat());
                }
            });
        }
        JsonArray a = new JsonArray();
        for (JsonObject o : out) {
            a.add(o);
        }
        return a;
    }

    private JsonObject cinemaOut(JsonObject c, Double lat, Double lon, User u) {
        int id = integer(c, "cinemaId", 0);
        JsonObject o = o("cinemaId", id, "cinemaName", str(c, "cinemaName", ""), "cinemaShortName", str(c, "cinemaShortName", ""),
                "telphone", str(c, "telphone", ""), "address", str(c, "address", ""), "cinemaAddress", str(c, "address", ""),
                "introduction", str(c, "introduction", ""), "cityId", integer(c, "cityId", 0), "districtId", integer(c, "districtId", 0),
                "lat", dbl(c, "lat", 0), "lon", dbl(c, "lon", 0), "screenCount", objs(c, "screens").size(),
                "businessHours", str(c, "businessHours", ""), "screenFeatures", str(c, "screenFeatures", ""),
                "serviceFeatures", c.get("serviceFeatures"), "isSaleCoupon", integer(c, "isSaleCoupon", 0),
                "isMoney", lowestPrice(id), "isCome", 0, "isNear", 0, "distance", 0);
        List<String> names = new ArrayList<>(), tags = new ArrayList<>();
        for (JsonObject p : promotions) {
            if (ints(p, "cinemaIds").contains(id)) {
                names.add(str(p, "activityName", ""));
                tags.add(str(p, "label", ""));
            }
        }
        o.addProperty("discount", join(names, "|"));
        o.addProperty("discountTag", join(new ArrayList<>(new LinkedHashSet<>(tags)), "|"));
        if (u != null) {
            for (Order x : orders.values()) {
                if (x.user == u && integer(x.cinema, "cinemaId", 0) == id && (x.status == 4 || x.status == 6)) {
                    o.addProperty("isCome", 1);
                }
            }
        }
        if (lat != null) {
            double km = distanceKm(lat, lon, dbl(c, "lat", 0), dbl(c, "lon", 0));
            o.addProperty("distance", (float) km);
            o.addProperty("isNear", km <= 5 ? 1 : 0);
        }
        return o;
    }

    private JsonElement cinemaInfo(Req r) {
        JsonObject c = cinema(r.need("cinemaId"));
        int id = integer(c, "cinemaId", 0);
        return o("id", id, "tenantId", tenantId, "cinemaId", id, "cinemaName", str(c, "cinemaName", ""),
                "cinemaShortName", str(c, "cinemaShortName", ""), "cinemaIntroduction", str(c, "introduction", ""),
                "cinemaAddress", str(c, "address", ""), "longitude", dbl(c, "lon", 0), "latitude", dbl(c, "lat", 0),
                "serviceTelephone", str(c, "telphone", ""), "startTime", str(c, "startTime", ""), "endTime", str(c, "endTime", ""),
                "useNote", "请提前15分钟到场取票", "officialBlog", "", "officialWechat", "",
                "wechatImage", "@/img/cinema/" + id + "/wechat.png", "sysLogo", "@/img/cinema/" + id + "/logo.png",
                "imagefile", "@/img/cinema/" + id + "/image.png", "logoImageFile", "@/img/cinema/" + id + "/logo.png",
                "createTime", today0 - 365 * 86_400_000L, "timeStamp", today0,
                "cinemaFeatures", str(c, "cinemaFeatures", ""), "businessHours", str(c, "businessHours", ""),
                "isSaleCoupon", integer(c, "isSaleCoupon", 0), "isMemberCard", productsOf(id).isEmpty() ? 0 : 1,
                "screenFeatures", str(c, "screenFeatures", ""), "serviceFeatures", c.get("serviceFeatures"),
                "lstCinemaFeatures", c.get("lstCinemaFeatures"));
    }

    private boolean isHot(JsonObject f) {
        return today0 + integer(f, "publishOffsetDays", 0) * 86_400_000L <= today0;
    }

    /** Cinemas a city/cinema filter selects; null = no filter. */
    private Set<Integer> scope(int cityId, int cinemaId) {
        if (cinemaId > 0) {
            return Collections.singleton(cinemaId);
        }
        if (cityId > 0) {
            Set<Integer> s = new HashSet<>();
            for (JsonObject c : cinemas) {
                if (integer(c, "cityId", 0) == cityId) {
                    s.add(integer(c, "cinemaId", 0));
                }
            }
            return s;
        }
        return null;
    }

    private JsonElement hotFilms(Req r) {
        Set<Integer> scope = scope(r.num("cityid", 0), r.num("cinemaId", 0));
        JsonArray a = new JsonArray();
        for (JsonObject f : films) {
            if (!isHot(f)) {
                continue;
            }
            if (scope != null && !hasPlans(f, scope)) {
                continue;
            }
            a.add(filmOut(f, scope));
        }
        return a;
    }

    private boolean hasPlans(JsonObject f, Set<Integer> scope) {
        for (Plan p : plans.values()) {
            if (p.film == f && p.start > now() && (scope == null || scope.contains(integer(p.cinema, "cinemaId", 0)))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject filmOut(JsonObject f, Set<Integer> scope) {
        int id = integer(f, "filmId", 0);
        List<String> names = new ArrayList<>(), tags = new ArrayList<>();
        for (JsonObject p : promotions) {
            List<Integer> fs = ints(p, "filmIds");
            boolean inScope = scope == null;
            for (int c : ints(p, "cinemaIds")) {
                inScope |= scope != null && scope.contains(c);
            }
            if (inScope && (fs.isEmpty() || fs.contains(id))) {
                names.add(str(p, "activityName", ""));
                tags.add(str(p, "label", ""));
            }
        }
        JsonArray people = new JsonArray();
        for (JsonObject m : objs(f, "people")) {
            people.add(o("name", str(m, "name", ""), "role", integer(m, "role", 1),
                    "cover", "@/img/people/" + Math.abs(str(m, "name", "").hashCode()) + ".png"));
        }
        return o("id", id, "filmId", id, "filmName", str(f, "filmName", ""), "fakeName", str(f, "fakeName", ""),
                "duration", integer(f, "duration", 0), "publishDate", str(f, "publishDate", ""),
                "publisher", str(f, "publisher", ""), "filmType", str(f, "filmType", ""), "language", str(f, "language", ""),
                "publishPlace", str(f, "publishPlace", ""), "filmPoster", "@/img/film/" + id + "/poster.png",
                "filmPosterHorizon", "@/img/film/" + id + "/poster_h.png", "introduction", str(f, "introduction", ""),
                "availableScreenType", str(f, "availableScreenType", ""), "point", str(f, "point", "0"),
                "status", isHot(f) ? 1 : 2, "isDiscount", names.isEmpty() ? 0 : 1, "discount", join(names, "|"),
                "discountTag", join(new ArrayList<>(new LinkedHashSet<>(tags)), "|"),
                "isPresell", !isHot(f) && hasPlans(f, null) ? 1 : 0, "filmPeoples", people,
                "createTime", day(today0 - 60 * 86_400_000L), "updateTime", day(today0));
    }

    private JsonElement filmDetail(Req r) {
        JsonObject f = film(r.need("filmId"));
        int cinemaId = r.num("cinemaId", 0);
        return filmOut(f, cinemaId > 0 ? Collections.singleton(cinemaId) : null);
    }

    private List<JsonObject> comingFilms(Req r) {
        int cityId = r.num("cityId", 0), cinemaId = r.num("cinemaId", 0);
        Set<Integer> scope = scope(cityId, cinemaId);
        List<JsonObject> out = new ArrayList<>();
        if (scope != null && scope.isEmpty()) {
            return out; // a city without cinemas
        }
        if (cinemaId > 0 && !cinemaById.containsKey(cinemaId)) {
            return out;
        }
        for (JsonObject f : films) {
            if (!isHot(f)) {
                out.add(f);
            }
        }
        return out;
    }

    private JsonElement futureDates(Req r) {
        Set<String> months = new java.util.TreeSet<>();
        for (JsonObject f : comingFilms(r)) {
            months.add(str(f, "publishDate", "").substring(0, 7));
        }
        JsonArray a = new JsonArray();
        for (String m : months) {
            a.add(m);
        }
        return a;
    }

    private JsonElement futureFilms(Req r) {
        String date = r.has("publishDate") ? r.s("publishDate") : "";
        if (date.equals("all")) { // the app's "全部" filter
            date = "";
        }
        Set<Integer> scope = scope(r.num("cityId", 0), r.num("cinemaId", 0));
        JsonArray a = new JsonArray();
        for (JsonObject f : comingFilms(r)) {
            if (str(f, "publishDate", "").startsWith(date)) {
                a.add(filmOut(f, scope));
            }
        }
        return a;
    }

    private JsonElement filmSources(Req r) {
        JsonObject f = film(r.need("filmId"));
        int id = integer(f, "filmId", 0);
        boolean video = r.s("type").equals("2");
        int n = integer(f, video ? "videos" : "photos", 0);
        JsonArray a = new JsonArray();
        for (int i = 1; i <= n; i++) {
            a.add(video
                    ? o("url", "@/video/film/" + id + "/trailer" + i + ".mp4", "cover", "@/img/film/" + id + "/trailer" + i + ".png")
                    : o("url", "@/img/film/" + id + "/photo" + i + ".png", "cover", "@/img/film/" + id + "/photo" + i + "_s.png"));
        }
        return a;
    }

    private JsonElement filmPeoples(Req r) {
        JsonObject f = film(r.need("filmId"));
        JsonArray a = new JsonArray();
        for (JsonObject m : objs(f, "people")) {
            a.add(o("name", str(m, "name", ""), "role", integer(m, "role", 1),
                    "cover", "@/img/people/" + Math.abs(str(m, "name", "").hashCode()) + ".png"));
        }
        return a;
    }

    private List<Plan> plansOf(int cinemaId, int filmId) {
        List<Plan> out = new ArrayList<>();
        long now = now();
        for (Plan p : plans.values()) {
            if (integer(p.cinema, "cinemaId", 0) == cinemaId && integer(p.film, "filmId", 0) == filmId && p.start > now) {
                out.add(p);
            }
        }
        return out;
    }

    private JsonElement planDates(Req r) {
        Map<String, Integer> counts = new java.util.TreeMap<>();
        for (Plan p : plansOf(r.num("cinemaId", 0), r.num("filmId", 0))) {
            String d = day(p.start);
            counts.put(d, counts.containsKey(d) ? counts.get(d) + 1 : 1);
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            a.add(o("showDate", e.getKey(), "planCount", e.getValue()));
        }
        return a;
    }

    private boolean onSale(Plan p) {
        return !p.stopped && p.start - now() > 15 * 60_000L;
    }

    /** The cinema's lowest ticket price (yuan, as the cinema rows' "%d元起") over its plans on sale; 0 without any. */
    private int lowestPrice(int cinemaId) {
        double min = 0;
        for (Plan p : plans.values()) {
            if (integer(p.cinema, "cinemaId", 0) == cinemaId && onSale(p) && (min == 0 || p.price < min)) {
                min = p.price;
            }
        }
        return (int) Math.floor(min);
    }

    private List<JsonObject> promosFor(int cinemaId, int filmId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : promotions) {
            List<Integer> fs = ints(p, "filmIds");
            if (ints(p, "cinemaIds").contains(cinemaId) && (fs.isEmpty() || fs.contains(filmId))) {
                out.add(p);
            }
        }
        return out;
    }

    private JsonElement queryPlans(Req r) {
        String date = r.s("showDate");
        int cinemaId = r.num("cinemaId", 0), filmId = r.num("filmId", 0);
        JsonObject vip = null;
        for (JsonObject prod : productsOf(cinemaId)) {
            if (vip == null || dbl(prod, "ticketDiscount", 1) < dbl(vip, "ticketDiscount", 1)) {
                vip = prod;
            }
        }
        JsonArray a = new JsonArray();
        for (Plan p : plansOf(cinemaId, filmId)) {
            if (!date.isEmpty() && !day(p.start).equals(date)) {
                continue;
            }
            List<String> names = new ArrayList<>();
            for (JsonObject pr : promosFor(cinemaId, filmId)) {
                names.add(str(pr, "activityName", ""));
            }
            int sale = onSale(p) ? 1 : 0;
            JsonObject film = filmOut(p.film, Collections.singleton(cinemaId));
            film.remove("filmPeoples");
            JsonArray section = new JsonArray();
            section.add(o("wx_issale", sale, "sectionId", "01", "lowestPrice", money(p.lowest), "standardPrice", money(p.price),
                    "marketPrice", money(p.market), "costPrice", money(p.lowest), "updateTime", day(today0), "source", "stub"));
            JsonObject s = o("cinemaId", cinemaId, "screenId", str(p.screen, "screenId", ""),
                    "screenName", str(p.screen, "screenName", ""), "sessionId", p.sessionId,
                    "startTime", dateTime(p.start), "endTime", dateTime(p.end), "screenImage", "",
                    "isDiscount", names.isEmpty() ? 0 : 1, "discount", join(names, "|"),
                    "lowestPrice", p.lowest, "standardPrice", p.price, "marketPrice", p.market,
                    "wx_sessionPic", "", "isSale", sale, "filmInfo", arr(film), "sectionInfo", section);
            if (vip != null) {
                s.addProperty("vipName", str(vip, "cardTypeName", "会员价"));
                s.addProperty("vipPrice", Math.round(p.price * dbl(vip, "ticketDiscount", 1) * 100) / 100.0);
            }
            a.add(s);
        }
        return a;
    }

    private Plan plan(String id) {
        Plan p = plans.get(id);
        if (p == null) {
            throw new ApiError(70005, "场次不存在");
        }
        return p;
    }

    /** 0 free, 3 locked (unpaid order or seeded lock), 2 sold; 1 would mean "no seat" to the app. */
    private int seatStatus(Plan p, SeatDef s) {
        if (p.sold.contains(s.key)) {
            return 2;
        }
        int st = p.locked.contains(s.key) ? 3 : 0;
        for (Order o : orders.values()) {
            if (o.plan == p && o.seats.contains(s)) {
                if (o.status == 4 || o.status == 6) {
                    return 2;
                }
                if (o.status == 1 || o.status == 2) {
                    st = 3;
                }
            }
        }
        return st;
    }

    private JsonElement querySeats(Req r) {
        Plan p = plan(r.need("planId"));
        boolean sale = onSale(p);
        JsonArray a = new JsonArray();
        for (SeatDef s : p.seats) {
            int st = seatStatus(p, s);
            a.add(o("seatId", s.seatId, "rowNum", s.rowNum, "columnNum", s.columnNum, "xcoord", s.x, "ycoord", s.y,
                    "seatStatus", st, "canSell", sale && st == 0, "lover", s.lover, "loverL", s.loverL));
        }
        return a;
    }

    // ================================================================== goods / promotions

    private List<JsonObject> goodsOf(int cinemaId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) {
            if (ints(g, "cinemaIds").contains(cinemaId)) {
                out.add(g);
            }
        }
        return out;
    }

    private JsonElement saleGoods(Req r) {
        int cinemaId = r.num("cinema_id", 0);
        JsonArray list = new JsonArray();
        String start = day(today0 - 30 * 86_400_000L), end = day(today0 + 180 * 86_400_000L);
        for (JsonObject g : goodsOf(cinemaId)) {
            String id = str(g, "id", "");
            double price = dbl(g, "salePrice", 0);
            JsonObject channel = o("id", "SC" + id, "tenantId", String.valueOf(tenantId), "cinemaId", String.valueOf(cinemaId),
                    "saleCouponmanageId", id, "channelId", r.has("channel_id") ? r.s("channel_id") : channelId,
                    "channelName", "APP", "saleLimit", integer(g, "saleLimit", 5), "salePrice", price,
                    "salePriceTicket", money(price), "effectiveStart", start, "effectiveEnd", end, "status", "1",
                    "note", "", "createTime", start, "timeStamp", start, "time", start);
            list.add(o("id", id, "couponName", str(g, "couponName", ""), "couponBrief", str(g, "couponBrief", ""),
                    "couponType", str(g, "couponType", "1"), "showPictureUrl", "@/img/goods/" + id + ".png",
                    "salePrice", price, "salePriceTicket", money(price), "effectiveStart", start, "effectiveEnd", end,
                    "saleLimit", integer(g, "saleLimit", 5), "saleChannel", channel));
        }
        return o("total", 1, "records", list.size(), "pageSize", Math.max(list.size(), 1), "page", 1,
                "goodsType", integer(seed, "goodsType", 3), "list", list);
    }

    private JsonObject promoOut(JsonObject p) {
        return o("activityId", str(p, "activityId", ""), "note", str(p, "note", ""),
                "activityTypeName", str(p, "activityTypeName", ""), "activityName", str(p, "activityName", ""),
                "label", str(p, "label", ""), "activityType", integer(p, "activityType", 1),
                "platform", integer(p, "platform", 0), "payLimit", integer(p, "payLimit", 0));
    }

    private JsonElement marketActivities(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject p : promosFor(r.num("cinemaId", 0), r.num("filmId", 0))) {
            a.add(promoOut(p));
        }
        return a;
    }

    // ================================================================== accounts

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private String needPhone(Req r) {
        String phone = r.s("phoneNumber");
        if (!validPhone(phone)) {
            throw new ApiError(22, "请输入正确的手机号码");
        }
        return phone;
    }

    private User needUser(Req r) {
        if (r.user == null) {
            throw new ApiError(40005, "请先登录");
        }
        return r.user;
    }

    private JsonObject loginOut(User u, String token) {
        return o("id", u.id, "accountToken", token, "phoneNumber", u.phone, "nickName", u.nickName, "sex", u.sex,
                "birthday", u.birthday, "headingUrl", u.headingUrl, "havePassword", u.password != null);
    }

    private JsonObject login(User u) {
        String token = "tk" + Long.toHexString(rnd.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
        tokens.put(token, u.id);
        return loginOut(u, token);
    }

    private User newUser(String phone) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.nickName = phone.substring(0, 3) + "****" + phone.substring(7);
        u.birthday = "";
        u.headingUrl = "@/img/avatar/" + u.id + ".png";
        users.put(u.id, u);
        usersByPhone.put(phone, u);
        return u;
    }

    private void sendSms(String phone, String purpose) {
        Sms s = new Sms();
        s.phone = phone;
        s.purpose = purpose;
        s.code = String.format("%06d", rnd.nextInt(1_000_000));
        s.time = now();
        sms.add(s);
        // Nothing is delivered. The code is only appended to sms, where checkSms and lastSmsCode
        // find it, and written to the log.
        StubServer.log("SMS to " + phone + " (" + purpose + "): " + s.code);
    }

    /** A code sent to this phone for one of the purposes (null = any), unused and at most 10 minutes old. */
    private boolean checkSms(String phone, String code, Collection<String> purposes, boolean consume) {
        for (int i = sms.size() - 1; i >= 0; i--) {
            Sms s = sms.get(i);
            if ((phone == null || s.phone.equals(phone)) && s.code.equals(code) && !s.used
                    && (purposes == null || purposes.contains(s.purpose)) && now() - s.time < 10 * 60_000L) {
                if (consume) {
                    s.used = true;
                }
                return true;
            }
        }
        return false;
    }

    private static final List<String> CUC_PURPOSES = java.util.Arrays.asList("1", "2", "3", "16");

    private JsonElement haveUser(Req r) {
        return o("refundResult", usersByPhone.containsKey(needPhone(r)) ? 0 : 1);
    }

    private JsonElement sendUserMessage(Req r) {
        String phone = needPhone(r);
        String type = r.s("msgTypeId");
        boolean registered = usersByPhone.containsKey(phone);
        if (type.equals("1") && registered) {
            throw new ApiError(22, "该手机号已注册");
        }
        if ((type.equals("2") || type.equals("3")) && !registered) {
            throw new ApiError(22, "该手机号未注册");
        }
        sendSms(phone, type);
        return null;
    }

    private JsonElement validUserMessage(Req r) {
        String phone = needPhone(r);
        if (!checkSms(phone, r.need("code"), Collections.singleton(r.s("msgTypeId")), false)) {
            throw new ApiError(23, "验证码错误或已过期");
        }
        return null;
    }

    private static void checkPassword(String pw) {
        if (pw.length() < 6) {
            throw new ApiError(40007, "密码至少6位");
        }
    }

    private JsonElement register(Req r) {
        String phone = needPhone(r);
        if (usersByPhone.containsKey(phone)) {
            throw new ApiError(40006, "该手机号已注册");
        }
        String pw = r.need("password");
        checkPassword(pw);
        if (!checkSms(phone, r.need("code"), Collections.singleton("1"), true)) {
            throw new ApiError(23, "验证码错误或已过期");
        }
        User u = newUser(phone);
        u.password = pw;
        return login(u);
    }

    private JsonElement userLogin(Req r) {
        String phone = r.need("phoneNumber");
        User u = usersByPhone.get(phone);
        if (u == null) {
            throw new ApiError(40004, "该手机号未注册");
        }
        if (u.password == null) {
            throw new ApiError(40003, "该账号未设置密码，请使用验证码登录");
        }
        if (!u.password.equals(r.s("password"))) {
            throw new ApiError(40003, "密码错误");
        }
        return login(u);
    }

    private JsonElement airLogin(Req r) {
        String phone = needPhone(r);
        if (!checkSms(phone, r.need("code"), CUC_PURPOSES, true)) {
            throw new ApiError(23, "验证码错误或已过期");
        }
        User u = usersByPhone.get(phone);
        return login(u != null ? u : newUser(phone));
    }

    private JsonElement resetPassword(Req r) {
        String phone = needPhone(r);
        User u = usersByPhone.get(phone);
        if (u == null) {
            throw new ApiError(40004, "该手机号未注册");
        }
        String pw = r.need("password");
        checkPassword(pw);
        if (!checkSms(phone, r.need("code"), java.util.Arrays.asList("2", "3"), true)) {
            throw new ApiError(23, "验证码错误或已过期");
        }
        u.password = pw;
        return null;
    }

    private JsonElement modifyUser(Req r) {
        User u = needUser(r);
        if (r.has("id") && !r.s("id").equals(String.valueOf(u.id))) {
            throw new ApiError(40008, "用户信息不匹配");
        }
        if (r.p.containsKey("nickName")) {
            String n = r.s("nickName");
            if (n.isEmpty() || n.length() > 20) {
                throw new ApiError(40011, "昵称长度应为1-20个字符");
            }
            u.nickName = n;
        }
        if (r.p.containsKey("sex")) {
            int sex = r.num("sex", -1);
            if (sex != 1 && sex != 2) {
                throw new ApiError(40012, "性别无效");
            }
            u.sex = sex;
        }
        if (r.p.containsKey("birthday")) {
            String b = r.s("birthday");
            if (!b.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
                throw new ApiError(40013, "生日格式应为yyyy-MM-dd");
            }
            u.birthday = b;
        }
        return null;
    }

    private JsonElement modifyHead(Req r) {
        User u = needUser(r);
        if (r.file == null || r.file.length == 0) {
            throw new ApiError(40009, "请选择头像图片");
        }
        String path = "/img/upload/" + u.id + "-" + (++uploadSeq) + ".jpg";
        uploads.put(path, r.file);
        u.headingUrl = "@" + path;
        return new JsonPrimitive(u.headingUrl);
    }

    private JsonElement insertAdvice(Req r) {
        String text = r.s("context");
        if (text.isEmpty()) {
            throw new ApiError(40010, "反馈内容不能为空");
        }
        StubServer.log("advice from " + r.s("userName") + ": " + text);
        advices.add(text);
        return null;
    }

    private JsonElement wxLogin(Req r) {
        // A code here comes only from issueWeChatCode and maps straight to its Wx record. WeChat
        // OAuth differs: there the server exchanges the code with WeChat for an access token and
        // openid, and an unused code expires after five minutes. Here nothing is exchanged, the
        // access token set below is random, and a code stays valid until it is used or the state
        // is reset.
        Wx w = wxCodes.remove(r.s("code"));
        if (w == null) {
            throw new ApiError(30010, "微信授权失败：code无效");
        }
        w.accessToken = "wxat" + Long.toHexString(rnd.nextLong() & Long.MAX_VALUE);
        if (w.userId != null) {
            return login(users.get(w.userId));
        }
        throw new ApiError(30009, "微信账号未绑定手机号",
                o("openId", w.openId, "accessToken", w.accessToken, "unionId", w.unionId));
    }

    private Wx authorizedWx(Req r) {
        Wx w = wxByUnion.get(r.s("unionId"));
        if (w == null || w.accessToken == null
                || (r.p.containsKey("openId") && !r.s("openId").equals(w.openId))
                || (r.p.containsKey("WXAccessToken") && !r.s("WXAccessToken").equals(w.accessToken))) {
            throw new ApiError(30011, "微信授权已失效，请重新授权");
        }
        return w;
    }

    private JsonElement wxCreateUser(Req r) {
        Wx w = authorizedWx(r);
        String phone = needPhone(r);
        if (!checkSms(phone, r.need("code"), CUC_PURPOSES, true)) {
            throw new ApiError(23, "验证码错误或已过期");
        }
        User u = usersByPhone.get(phone);
        if (u == null) {
            u = newUser(phone);
        }
        w.userId = u.id;
        return login(u);
    }

    private JsonElement wxLoginAndBinding(Req r) {
        Wx w = authorizedWx(r);
        String phone = needPhone(r);
        String pw = r.s("password");
        User u = usersByPhone.get(phone);
        boolean ok = u != null && u.password != null && u.password.equals(pw);
        if (!ok && checkSms(phone, pw, CUC_PURPOSES, true)) { // the app sends an SMS code here too
            ok = true;
            if (u == null) {
                u = newUser(phone);
            }
        }
        if (!ok) {
            throw u == null ? new ApiError(40004, "该手机号未注册") : new ApiError(40003, "密码或验证码错误");
        }
        w.userId = u.id;
        return login(u);
    }

    // ================================================================== coupons

    private Coupon newCoupon(JsonObject tpl, User u, long start, long end) {
        Coupon c = new Coupon();
        c.id = nextCouponId++;
        c.tpl = tpl;
        c.userId = u == null ? null : u.id;
        c.nums = String.valueOf(200000 + c.id);
        c.start = start;
        c.end = end;
        coupons.add(c);
        return c;
    }

    private int couponStatus(Coupon c) {
        return c.used ? 2 : now() > c.end ? 3 : 1;
    }

    private JsonObject couponOut(Coupon c) {
        return o("id", c.id, "couponName", str(c.tpl, "couponName", ""), "rule", str(c.tpl, "rule", ""),
                "remark", str(c.tpl, "remark", ""), "startTime", day(c.start), "endTime", day(c.end),
                "status", couponStatus(c), "couponType", integer(c.tpl, "couponType", 1), "couponNums", c.nums);
    }

    private JsonElement couponsOfUser(Req r) {
        User u = needUser(r);
        boolean usable = r.s("filter").equals("1");
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : coupons) {
            if (c.userId != null && c.userId == u.id && (!usable || couponStatus(c) == 1)) {
                list.add(c);
            }
        }
        Collections.sort(list, new Comparator<Coupon>() {
            @Override
            public int compare(Coupon a, Coupon b) {
                return Integer.compare(couponStatus(a), couponStatus(b));
            }
        });
        JsonArray a = new JsonArray();
        for (Coupon c : list) {
            a.add(couponOut(c));
        }
        return a;
    }

    private List<Coupon> parseCoupons(User u, String csv, Order o) {
        List<Coupon> out = new ArrayList<>();
        int exchange = 0, rate = 0;
        for (String n : csv.split(",")) {
            n = n.trim();
            if (n.isEmpty()) {
                continue;
            }
            Coupon found = null;
            for (Coupon c : coupons) {
                if (c.nums.equals(n) && c.userId != null && c.userId == u.id) {
                    found = c;
                }
            }
            if (found == null) {
                throw new ApiError(70030, "优惠券不存在：" + n);
            }
            if (couponStatus(found) != 1) {
                throw new ApiError(70031, "优惠券不可用：" + str(found.tpl, "couponName", n));
            }
            int type = integer(found.tpl, "couponType", 1);
            exchange += type == 1 ? 1 : 0;
            rate += type == 2 ? 1 : 0;
            if (!out.contains(found)) {
                out.add(found);
            }
        }
        if (rate > 1) {
            throw new ApiError(70032, "优惠券每单限用一张");
        }
        if (exchange > o.seats.size()) {
            throw new ApiError(70033, "通兑券数量超过影票数量");
        }
        return out;
    }

    // ================================================================== money

    private long ticketFen(Order o) {
        return o.unitFen * o.seats.size();
    }

    private long goodsFen(Map<String, Integer> g) {
        long sum = 0;
        for (Map.Entry<String, Integer> e : g.entrySet()) {
            sum += Math.round(dbl(goodsById.get(e.getKey()), "salePrice", 0) * 100) * e.getValue();
        }
        return sum;
    }

    private long promoFen(Order o, JsonObject p) {
        String kind = str(p, "kind", "perOrder");
        double v = dbl(p, "value", 0);
        int n = Math.min(o.seats.size(), integer(p, "maxTickets", o.seats.size()));
        long fen;
        if (kind.equals("perTicket")) {
            fen = Math.round(v * 100) * n;
        } else if (kind.equals("percent")) {
            fen = Math.round(o.unitFen * n * (1 - v));
        } else {
            fen = Math.round(v * 100);
        }
        return Math.min(fen, ticketFen(o));
    }

    private long couponFen(Order o, List<Coupon> cs) {
        long fen = 0;
        int freeTickets = 0;
        double rate = 1;
        for (Coupon c : cs) {
            int type = integer(c.tpl, "couponType", 1);
            if (type == 1) {
                freeTickets++;
            } else if (type == 2) {
                rate = dbl(c.tpl, "value", 1);
            } else {
                fen += Math.round(dbl(c.tpl, "value", 0) * 100);
            }
        }
        fen += o.unitFen * freeTickets;
        fen += Math.round(o.unitFen * (o.seats.size() - freeTickets) * (1 - rate));
        return Math.min(fen, ticketFen(o));
    }

    private long cardFen(Order o, Card c, Map<String, Integer> g) {
        return Math.round(ticketFen(o) * (1 - dbl(c.product, "ticketDiscount", 1)))
                + Math.round(goodsFen(g) * (1 - dbl(c.product, "goodsDiscount", 1)));
    }

    /** The one discount in force: promotion, else coupons, else the chosen member card. */
    private long discountFen(Order o) {
        if (o.type != 3) {
            return 0;
        }
        if (o.activityId != null) {
            return promoFen(o, promoById.get(o.activityId));
        }
        if (!o.coupons.isEmpty()) {
            return couponFen(o, o.coupons);
        }
        if (o.cardNo != null && cards.containsKey(o.cardNo)) {
            return cardFen(o, cards.get(o.cardNo), o.goods);
        }
        return 0;
    }

    private long originalFen(Order o) {
        if (o.type == 5) {
            return Math.round(dbl(o.product, "saleMoney", 0) * 100);
        }
        if (o.type == 4) {
            return Math.round(dbl(o.pkg, "saleMoney", 0) * 100);
        }
        return ticketFen(o) + goodsFen(o.goods);
    }

    private long receiveFen(Order o) {
        return Math.max(0, originalFen(o) - discountFen(o));
    }

    // ================================================================== orders

    private long newOrderCode() {
        String stamp = new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date());
        return Long.parseLong(stamp + String.format("%04d", (++seq) % 10000));
    }

    private Order newOrder(User u, int type, JsonObject cinema, String mobile) {
        Order o = new Order();
        o.code = newOrderCode();
        o.type = type;
        o.user = u;
        o.cinema = cinema;
        o.mobile = validPhone(mobile) ? mobile : u.phone;
        o.createTime = now();
        o.updateTime = o.createTime;
        o.validTime = payWindowMillis;
        orders.put(o.code, o);
        return o;
    }

    private void sweep() {
        long now = now();
        for (Order o : orders.values()) {
            if ((o.status == 1 || o.status == 2) && now > o.createTime + o.validTime) {
                cancel(o, "超时未支付");
            }
        }
    }

    private void cancel(Order o, String why) {
        o.status = 8;
        o.cancelReason = why;
        o.paymentPending = false;
        o.updateTime = now();
        StubServer.log("order " + o.code + " cancelled: " + why);
    }

    private Order ownOrder(Req r) {
        User u = needUser(r);
        Order o;
        try {
            o = orders.get(Long.parseLong(r.need("orderCode")));
        } catch (NumberFormatException e) {
            o = null;
        }
        if (o == null || o.user != u) {
            throw new ApiError(70012, "订单不存在");
        }
        return o;
    }

    private void needUnpaid(Order o) {
        if (o.status == 8) {
            throw new ApiError(301, "订单已取消" + (o.cancelReason == null ? "" : "（" + o.cancelReason + "）"));
        }
        if (o.status != 1 && o.status != 2) {
            throw new ApiError(70013, "订单已支付");
        }
    }

    private JsonElement placeOrder(Req r) {
        User u = needUser(r);
        Plan p = plan(r.need("sessionId"));
        if (r.num("cinemaId", -1) != integer(p.cinema, "cinemaId", 0)) {
            throw new ApiError(70005, "场次不属于该影院");
        }
        for (Order o : orders.values()) {
            if (o.user == u && o.type == 3 && (o.status == 1 || o.status == 2)) {
                throw new ApiError(70006, String.valueOf(o.code));
            }
        }
        if (!onSale(p)) {
            throw new ApiError(70004, "该场次已停售");
        }
        List<SeatDef> chosen = new ArrayList<>();
        for (String id : r.s("seatIds").split(",")) {
            id = id.trim();
            if (id.isEmpty()) {
                continue;
            }
            SeatDef s = p.byId.get(id);
            if (s == null) {
                throw new ApiError(70002, "座位不存在：" + id);
            }
            if (chosen.contains(s)) {
                continue;
            }
            if (seatStatus(p, s) != 0) {
                throw new ApiError(70002, s.rowNum + "排" + s.columnNum + "座已被占用，请重新选择");
            }
            chosen.add(s);
        }
        if (chosen.isEmpty()) {
            throw new ApiError(70001, "请选择座位");
        }
        if (chosen.size() > maxSeats) {
            throw new ApiError(70001, "每单最多购买" + maxSeats + "张");
        }
        for (SeatDef s : chosen) {
            if (s.lover) {
                SeatDef mate = p.byKey.get(s.x + "-" + (s.loverL ? s.y + 1 : s.y - 1));
                if (mate != null && !chosen.contains(mate)) {
                    throw new ApiError(70003, "情侣座需成对购买");
                }
            }
        }
        Order o = newOrder(u, 3, p.cinema, r.s("mobile"));
        o.plan = p;
        o.seats.addAll(chosen);
        o.unitFen = Math.round(p.price * 100);
        o.serviceFen = serviceFen;
        for (JsonObject pr : promosFor(integer(p.cinema, "cinemaId", 0), integer(p.film, "filmId", 0))) {
            if (integer(pr, "payLimit", 0) == 0 && o.activityId == null) {
                o.activityId = str(pr, "activityId", null); // promotions open to any payment apply at once
            }
        }
        StubServer.log("order " + o.code + " locks " + seatText(o.seats, 0, o.seats.size()) + " of " + p.sessionId);
        return o("orderCode", String.valueOf(o.code),
                "message", "座位已锁定，请在" + (o.validTime / 60_000) + "分钟内完成支付");
    }

    private JsonElement cancelOrder(Req r) {
        Order o = ownOrder(r);
        if (o.status != 1 && o.status != 2) {
            throw new ApiError(70010, "订单当前状态不可取消");
        }
        cancel(o, "用户取消");
        return new JsonPrimitive(String.valueOf(o.code));
    }

    private JsonElement nearestOrder(Req r) {
        User u = needUser(r);
        Order best = null;
        for (Order o : orders.values()) {
            if (o.user == u && o.type == 3 && o.status == 6 && o.plan.start > now()
                    && (best == null || o.plan.start < best.plan.start)) {
                best = o;
            }
        }
        if (best == null) {
            return null;
        }
        return o("createTime", best.createTime, "cinemaId", String.valueOf(integer(best.cinema, "cinemaId", 0)),
                "filmId", String.valueOf(integer(best.plan.film, "filmId", 0)), "planBeginTime", best.plan.start,
                "cinemaName", str(best.cinema, "cinemaName", ""), "count", best.seats.size(),
                "filmName", str(best.plan.film, "filmName", ""), "orderCode", String.valueOf(best.code),
                "seatInfo", seatText(best.seats, 0, best.seats.size()));
    }

    private static String seatText(List<SeatDef> seats, int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < Math.min(to, seats.size()); i++) {
            sb.append(sb.length() > 0 ? " " : "").append(seats.get(i).rowNum).append("排").append(seats.get(i).columnNum).append("座");
        }
        return sb.toString();
    }

    private String statusText(Order o) {
        switch (o.status) {
            case 1: return "待支付";
            case 2: return "支付处理中";
            case 4: return "支付成功";
            case 5: return "出票失败";
            case 6: return o.type == 3 ? "出票成功" : o.type == 5 ? "开卡成功" : "充值成功";
            case 8: return "已取消";
            default: return "处理中";
        }
    }

    private String payTypeText(Order o) {
        if ("card".equals(o.channel) || (o.payType != null && o.payType == 10)) {
            return "会员卡支付";
        }
        if ("alipay".equals(o.channel)) {
            return "支付宝";
        }
        if ("wxpay".equals(o.channel)) {
            return "微信支付";
        }
        return o.payType != null && o.payType == 9 ? "在线支付" : "未选择";
    }

    private JsonObject discountOut(Order o) {
        long fen = discountFen(o);
        if (fen == 0 && o.activityId == null) {
            return null;
        }
        JsonObject p = o.activityId == null ? null : promoById.get(o.activityId);
        int type = p != null ? 1 : !o.coupons.isEmpty() ? 2 : 0;
        return o("pkOrderDiscount", "D" + o.code, "fkOrderCode", String.valueOf(o.code), "fkOrderDetailCode", "",
                "type", type, "receiveMoney", fen, "discountMoney", fen, "code", o.cardNo == null ? "" : o.cardNo,
                "createTime", o.updateTime, "activityId", p == null ? null : str(p, "activityId", ""),
                "activityName", p == null ? (type == 2 ? "优惠券" : "会员卡优惠") : str(p, "activityName", ""));
    }

    private JsonObject ticketOut(Order o) {
        if (o.type != 3) {
            return null;
        }
        Plan p = o.plan;
        int filmId = integer(p.film, "filmId", 0);
        List<String> ids = new ArrayList<>();
        for (SeatDef s : o.seats) {
            ids.add(s.seatId);
        }
        return o("pkOrderTicket", o.code, "fkOrderCode", String.valueOf(o.code), "planId", p.sessionId, "sessionId", p.sessionId,
                "cinemaId", integer(o.cinema, "cinemaId", 0), "cinemaName", str(o.cinema, "cinemaName", ""),
                "thumbnailUrl", "@/img/film/" + filmId + "/poster.png", "thumbnailUrlStand", "@/img/film/" + filmId + "/poster.png",
                "filmId", filmId, "filmName", str(p.film, "filmName", ""), "filmEnglishName", str(p.film, "fakeName", ""),
                "language", str(p.film, "language", ""), "filmVersion", str(p.film, "filmType", ""),
                "cinemaAddress", str(o.cinema, "address", ""), "telephoneNumber", str(o.cinema, "telphone", ""),
                "screenId", str(p.screen, "screenId", ""), "screenName", str(p.screen, "screenName", ""),
                "planBeginTime", p.start, "screenType", integer(p.screen, "screenType", 0),
                "foreignSeatNos", join(ids, ","), "seatInfo", seatText(o.seats, 0, o.seats.size()),
                "foreignOrderNo", "F" + o.code, "validCode", o.validCode, "validInfoBak", o.ticketNo,
                "price", o.unitFen, "cose", o.unitFen - o.serviceFen, "count", o.seats.size(), "sendMessage", o.status == 6 ? 1 : 0,
                "createTime", o.createTime, "mobile", o.mobile, "filmType", str(p.film, "filmType", ""),
                "systemScreenType", str(p.film, "filmType", ""), "serviceMoney", o.serviceFen, "originalPrice", o.unitFen,
                "remark", "");
    }

    private JsonObject orderUserOut(Order o) {
        return o("pkOrderUser", o.code, "fkOrderCode", o.code, "userId", o.user.id, "userAccount", o.user.phone,
                "mobile", o.mobile, "receiver", o.user.nickName, "createTime", o.createTime);
    }

    /** The OrderDetail rows: the ticket (or card) line, then goods lines. */
    private JsonArray detailRows(Order o, boolean withGoods) {
        JsonArray a = new JsonArray();
        int cinemaId = integer(o.cinema, "cinemaId", 0);
        if (o.type == 3) {
            a.add(o("cinemaId", cinemaId, "cinemaName", str(o.cinema, "cinemaName", ""),
                    "goodsName", str(o.plan.film, "filmName", ""), "goodsType", 1,
                    "goodsThumbnailUrl", "@/img/film/" + integer(o.plan.film, "filmId", 0) + "/poster.png",
                    "unitPrice", o.unitFen, "count", o.seats.size(), "goodsCouponsCode", o.ticketNo,
                    "desc", seatText(o.seats, 0, o.seats.size()), "createTime", o.createTime, "planBeginTime", o.plan.start));
        } else {
            a.add(o("cinemaId", cinemaId, "cinemaName", str(o.cinema, "cinemaName", ""),
                    "goodsName", str(o.product, "cardTypeName", "会员卡") + (o.type == 4 ? "充值" : "开卡"),
                    "goodsType", o.type, "goodsThumbnailUrl", "@/img/card/" + integer(o.product, "id", 0) + ".png",
                    "unitPrice", originalFen(o), "count", 1, "desc", o.cardNo == null ? "" : o.cardNo,
                    "createTime", o.createTime));
        }
        if (withGoods) {
            a.addAll(goodsRows(o));
        }
        return a;
    }

    private JsonArray goodsRows(Order o) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, Integer> e : o.goods.entrySet()) {
            JsonObject g = goodsById.get(e.getKey());
            a.add(o("cinemaId", integer(o.cinema, "cinemaId", 0), "cinemaName", str(o.cinema, "cinemaName", ""),
                    "goodsName", str(g, "couponName", ""), "goodsType", 3, "goodsThumbnailUrl", "@/img/goods/" + e.getKey() + ".png",
                    "unitPrice", Math.round(dbl(g, "salePrice", 0) * 100), "count", e.getValue(),
                    "goodsCouponsCode", o.goodsCodes.get(e.getKey()), "desc", str(g, "couponBrief", ""),
                    "createTime", o.createTime, "planBeginTime", o.plan == null ? null : o.plan.start));
        }
        return a;
    }

    private JsonObject orderMainOut(Order o) {
        JsonObject m = o("cinemaId", integer(o.cinema, "cinemaId", 0), "cinemaName", str(o.cinema, "cinemaName", ""),
                "validTime", o.validTime, "payType", o.payType, "serviceCharge", o.serviceFen * o.seats.size(),
                "originalPrice", originalFen(o), "discountMoney", discountFen(o), "receiveMoney", receiveFen(o),
                "channel", Long.parseLong(channelId), "status", o.status, "pkOrderMain", o.code, "orderCode", o.code,
                "orderType", o.type, "goodsCount", (long) (o.type == 3 ? o.seats.size() : 1), "userId", o.user.id,
                "userAccount", o.user.phone, "cardNo", o.cardNo, "tenantId", tenantId, "mobile", o.mobile,
                "createTime", o.createTime, "updateTime", o.updateTime, "remark", o.cancelReason,
                "isReceipt", 0, "isEs", 0, "isSnapshot", 0, "level", 0,
                "orderUser", orderUserOut(o), "orderDetailList", detailRows(o, true));
        if (o.activityId != null) {
            m.addProperty("fkActivity", Long.parseLong(o.activityId.replaceAll("\\D", "0")));
        }
        m.add("orderTicket", ticketOut(o));
        JsonArray payments = new JsonArray();   // the order's payment records
        if (o.status == 4 || o.status == 5 || o.status == 6 || o.status == 7) {
            payments.add(o("payTime", o.payTime));
        }
        m.add("paymentList", payments);
        return m;
    }

    private JsonElement orderPayInfo(Req r) {
        Order o = ownOrder(r);
        needUnpaid(o);
        int n = o.seats.size();
        JsonArray goodsStr = new JsonArray();
        for (Map.Entry<String, Integer> e : o.goods.entrySet()) {
            goodsStr.add(str(goodsById.get(e.getKey()), "couponName", "") + " ¥" + money(dbl(goodsById.get(e.getKey()), "salePrice", 0)) + " × " + e.getValue());
        }
        JsonObject couponsCount = new JsonObject();
        for (Coupon c : o.coupons) {
            String k = str(c.tpl, "couponName", "");
            couponsCount.addProperty(k, couponsCount.has(k) ? couponsCount.get(k).getAsInt() + 1 : 1);
        }
        JsonObject t = o("orderTicket", ticketOut(o), "orderMain", orderMainOut(o),
                "remainTime", o.createTime + o.validTime - now(),
                "firstSeatInfo", seatText(o.seats, 0, 2), "secondSeatInfo", seatText(o.seats, 2, n),
                "filmPriceDesc", o.type == 3 ? "¥" + money(o.unitFen / 100.0) + " × " + n : "",
                "totalPriceTicket", ticketFen(o) / 100.0, "goodsPriceDesc", join(strs(goodsStr), " + "),
                "totalMoney", money(receiveFen(o) / 100.0), "filmType", o.type == 3 ? str(o.plan.film, "filmType", "") : "",
                "totalPriceGoods", goodsFen(o.goods) / 100.0, "totalPrice", receiveFen(o) / 100.0, "mobile", o.mobile,
                "totalPriceGoodsX", money(goodsFen(o.goods) / 100.0), "ctx", "", "unitPrice", money(o.unitFen / 100.0),
                "ticketStatus", statusText(o), "payType", payTypeText(o), "couponsCountMap", couponsCount,
                "discount", discountOut(o), "activeDiscountMoney", discountFen(o) / 100.0, "goodsPriceStrList", goodsStr);
        if (o.type != 3) {
            t.addProperty("goodsPriceDesc", str(o.product, "cardTypeName", "") + (o.type == 4 ? " 充值" : " 开卡"));
        }
        return t;
    }

    private JsonObject detailOut(Order o) {
        JsonArray rows = detailRows(o, false);
        boolean paid = o.status == 4 || o.status == 5 || o.status == 6 || o.status == 7;
        int n = o.seats.size();
        return o("orderMain", orderMainOut(o), "orderTicket", ticketOut(o), "orderUser", orderUserOut(o),
                "orderDetail", rows.get(0), "orderDetailGoodsList", goodsRows(o), "discount", discountOut(o),
                "payment", paid ? o("payTime", o.payTime) : null, "payType", payTypeText(o),
                "payStatus", paid ? "已支付" : o.status == 8 ? "未支付(已取消)" : "未支付", "ticketStatus", statusText(o),
                "ticketPriceStr", o.type == 3 ? "¥" + money(o.unitFen / 100.0) + " × " + n : "",
                "firstSeatInfo", seatText(o.seats, 0, 2), "secondSeatInfo", seatText(o.seats, 2, n),
                "totalPrice", money(receiveFen(o) / 100.0), "actualReceiveMoney", money(receiveFen(o) / 100.0));
    }

    private JsonElement orderList(Req r, int kind) {
        User u = needUser(r);
        int page = Math.max(1, r.num("currentpage", 1));
        int size = Math.max(1, r.num("maxresults", 10));
        Set<Integer> types = new HashSet<>();
        for (String t : r.s("orderTypeList").split(",")) {
            if (!t.trim().isEmpty()) {
                types.add(Integer.parseInt(t.trim()));
            }
        }
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            boolean inKind = kind == 0 ? (o.status == 1 || o.status == 2)
                    : kind == 1 ? (o.status >= 4 && o.status <= 7) : o.status == 8;
            if (o.user == u && inKind && (types.isEmpty() || types.contains(o.type))) {
                list.add(o);
            }
        }
        Collections.sort(list, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                return Long.compare(b.createTime, a.createTime);
            }
        });
        List<JsonElement> recs = new ArrayList<>();
        long now = now();
        for (Order o : list) {
            String goodsNames = o.type == 3 ? str(o.plan.film, "filmName", "") + " " + o.seats.size() + "张"
                    : str(o.product, "cardTypeName", "") + (o.type == 4 ? "充值" : "开卡");
            for (Map.Entry<String, Integer> e : o.goods.entrySet()) {
                goodsNames += "," + str(goodsById.get(e.getKey()), "couponName", "") + "×" + e.getValue();
            }
            recs.add(o("pkOrderMain", o.code, "orderCode", o.code, "orderType", o.type,
                    "goodsCount", (long) (o.type == 3 ? o.seats.size() : 1), "userId", o.user.id, "userAccount", o.user.phone,
                    "originalPrice", originalFen(o), "discountMoney", discountFen(o), "serviceCharge", o.serviceFen * o.seats.size(),
                    "receiveMoney", receiveFen(o), "channel", Long.parseLong(channelId), "status", o.status,
                    "tenantId", tenantId, "createTime", o.createTime, "updateTime", o.updateTime, "remark", o.cancelReason,
                    "validTime", o.validTime, "payType", o.payType, "serverTime", now,
                    "cinemaName", str(o.cinema, "cinemaName", ""), "goodsNames", goodsNames,
                    "orderDetailList", detailRows(o, true)));
        }
        int total = list.size(), tp = pages(total, size);
        return o("records", page(recs, page, size), "pageindex", o("startindex", 1, "endindex", Math.max(tp, 1)),
                "totalpage", tp, "maxresult", size, "currentpage", page, "totalrecord", total, "pagecode", tp,
                "firstResult", (page - 1) * size);
    }

    private JsonElement orderActivities(Req r) {
        Order o = ownOrder(r);
        int cinemaId = integer(o.cinema, "cinemaId", 0);
        JsonArray a = new JsonArray();
        if (o.type != 3) {
            return a;
        }
        boolean all = r.s("all").equals("true");
        for (JsonObject p : promotions) {
            if (all ? ints(p, "cinemaIds").contains(cinemaId) : promosFor(cinemaId, integer(o.plan.film, "filmId", 0)).contains(p)) {
                a.add(promoOut(p));
            }
        }
        return a;
    }

    private JsonElement changeActivity(Req r) {
        Order o = ownOrder(r);
        needUnpaid(o);
        String id = r.s("activityId");
        if (r.has("goods")) {
            o.goods = parseGoods(r.s("goods"), o);
        }
        if (id.isEmpty() || id.equals("0")) {
            o.activityId = null;
            return o("fkOrderCode", String.valueOf(o.code), "type", 1, "discountMoney", 0.0, "receiveMoney", 0,
                    "createTime", now(), "activityId", "0", "activityName", "");
        }
        JsonObject p = promoById.get(id);
        if (p == null || o.type != 3 || !promosFor(integer(o.cinema, "cinemaId", 0), integer(o.plan.film, "filmId", 0)).contains(p)) {
            throw new ApiError(70040, "该活动不适用于此订单");
        }
        o.activityId = id;
        o.coupons.clear();
        long fen = promoFen(o, p);
        return o("pkOrderDiscount", "D" + o.code, "fkOrderCode", String.valueOf(o.code), "type", 1,
                "discountMoney", fen / 100.0, "receiveMoney", fen, "createTime", now(),
                "activityId", id, "activityName", str(p, "activityName", ""));
    }

    private JsonElement concessional(Req r) {
        Order o = ownOrder(r);
        needUnpaid(o);
        List<Coupon> cs = parseCoupons(o.user, r.s("coupons"), o);
        o.coupons = cs;
        if (!cs.isEmpty()) {
            o.activityId = null;
        }
        return o("discountMoney", couponFen(o, cs) / 100.0);
    }

    private JsonElement bindOfflineCoupon(Req r) {
        User u = needUser(r);
        if (r.has("orderCode")) {
            ownOrder(r);
        }
        String code = r.need("cardCouponsRawCode");
        JsonObject rc = redeemByCode.get(code);
        if (rc == null) {
            throw new ApiError(70050, "兑换码无效");
        }
        if (usedRedeem.contains(code)) {
            throw new ApiError(70051, "兑换码已被使用");
        }
        usedRedeem.add(code);
        Coupon c = newCoupon(couponTplById.get(str(rc, "template", "")), u, now(),
                now() + integer(rc, "validDays", 30) * 86_400_000L);
        return couponOut(c);
    }

    private Map<String, Integer> parseGoods(String spec, Order o) {
        Map<String, Integer> out = new LinkedHashMap<>();
        int cinemaId = integer(o.cinema, "cinemaId", 0);
        for (String item : spec.split(",")) {
            item = item.trim();
            if (item.isEmpty()) {
                continue;
            }
            String[] kv = item.split("#");
            JsonObject g = goodsById.get(kv[0]);
            if (g == null || !ints(g, "cinemaIds").contains(cinemaId)) {
                throw new ApiError(70021, "卖品不存在：" + kv[0]);
            }
            int n = kv.length > 1 ? Integer.parseInt(kv[1].trim()) : 1;
            if (n <= 0) {
                continue;
            }
            if (n > integer(g, "saleLimit", 99)) {
                throw new ApiError(70022, str(g, "couponName", "") + "每单限购" + integer(g, "saleLimit", 99) + "份");
            }
            out.put(kv[0], n);
        }
        return out;
    }

    private JsonElement cardDiscount(Req r) {
        Order o = ownOrder(r);
        needUnpaid(o);
        Card c = ownCard(o.user, r.need("cardNo"));
        needUsable(c, integer(o.cinema, "cinemaId", 0));
        Map<String, Integer> g = r.has("goods") ? parseGoods(r.s("goods"), o) : o.goods;
        return o("balance", yuan(c.balance), "discountMoney", cardFen(o, c, g) / 100.0);
    }

    private JsonElement payOrder(Req r) {
        Order o = ownOrder(r);
        needUnpaid(o);
        if (o.paymentPending) {
            throw new ApiError(302, "订单已确认，请继续完成支付");
        }
        int payType = r.num("payType", -1);
        if (payType != 9 && payType != 10) {
            throw new ApiError(70020, "请选择支付方式");
        }
        if (o.type != 3) {
            if (payType != 9) {
                throw new ApiError(70020, "开卡、充值订单仅支持在线支付");
            }
            o.payType = 9;
            o.confirmed = true;
            return new JsonPrimitive(String.valueOf(o.code));
        }
        Map<String, Integer> g = parseGoods(r.s("couponStr"), o);
        List<Coupon> cs = parseCoupons(o.user, r.s("coupons"), o);
        Card card = null;
        if (r.has("cardNo")) {
            card = ownCard(o.user, r.s("cardNo"));
            needUsable(card, integer(o.cinema, "cinemaId", 0));
        }
        if (payType == 10) {
            if (card == null) {
                throw new ApiError(80004, "请选择会员卡");
            }
            if (!storedValue(card)) {
                throw new ApiError(80005, "该卡不支持余额支付");
            }
        }
        o.goods = g;
        if (!cs.isEmpty()) {
            o.coupons = cs;
            o.activityId = null;
        } else if (r.p.containsKey("coupons") || o.activityId != null) {
            o.coupons.clear();
        }
        if (o.activityId != null) {
            int limit = integer(promoById.get(o.activityId), "payLimit", 0);
            if ((limit == 1 && payType != 10) || (limit == 2 && payType != 9)) {
                throw new ApiError(70023, "所选活动不支持该支付方式");
            }
        }
        o.cardNo = card == null ? null : card.cardNo;
        o.payType = payType;
        o.confirmed = true;
        o.updateTime = now();
        if (receiveFen(o) == 0) {
            o.channel = "zero";
            fulfil(o);
        }
        return new JsonPrimitive(String.valueOf(o.code));
    }

    private JsonElement goPay(Req r) {
        Order o = ownOrder(r);
        needUnpaid(o);
        int pt = r.num("payType", -1);
        if (pt != 1 && pt != 5) {
            throw new ApiError(70020, "不支持的支付方式");
        }
        if (!o.confirmed) {
            throw new ApiError(70024, "订单未确认");
        }
        if (o.payType != null && o.payType == 10) {
            throw new ApiError(70020, "该订单已选择会员卡支付");
        }
        o.paymentPending = true;
        o.channel = pt == 1 ? "alipay" : "wxpay";
        String amount = money(receiveFen(o) / 100.0);
        String nonce = Long.toHexString(rnd.nextLong() & Long.MAX_VALUE);
        String ts = String.valueOf(now() / 1000);
        String sign = "", payUrl = "";
        if (pt == 1) {
            // This is built as an Alipay app-pay order string, with differences. app_id is a fixed
            // value, and timestamp is epoch seconds where Alipay expects yyyy-MM-dd HH:mm:ss. The
            // values are not URL-encoded, and notify_url points back at this server. Finally, sign
            // is the MD5 hex of the content plus apikey, although sign_type says RSA2, which
            // Alipay checks as an RSA-SHA256 signature made with the merchant's private key.
            String content = "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + o.code + "\",\"total_amount\":\""
                    + amount + "\",\"subject\":\"" + goodsTitle(o) + "\"}&charset=utf-8&method=alipay.trade.app.pay"
                    + "&notify_url=" + base + "_stub/pay?orderCode=" + o.code + "&sign_type=RSA2&timestamp=" + ts + "&version=1.0";
            // the app's Alipay payer takes the order string Base64-encoded, in GBK
            sign = java.util.Base64.getEncoder().encodeToString((content + "&sign=" + StubServer.md5(content + apikey))
                    .getBytes(java.nio.charset.Charset.forName("GBK")));
        } else {
            // These are the WeChat Pay app-payment fields, with appid and partnerid as fixed
            // values. prepayid is made from the order code rather than obtained from WeChat's
            // unified-order call. orderCode and totalFee are extra keys that WeChat's payment
            // request does not have.
            JsonObject wx = o("appid", "wxstubappid", "partnerid", "1900000109", "prepayid", "wx" + o.code,
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "orderCode", String.valueOf(o.code),
                    "totalFee", receiveFen(o));
            // WeChat Pay signs with an uppercase MD5 over the parameters sorted by name as
            // key=value pairs joined by &, with &key= and the merchant key appended. This sign is
            // an uppercase MD5 of the JSON text plus apikey, so it matches only in form: 32
            // uppercase hex digits.
            wx.addProperty("sign", StubServer.md5(wx.toString() + apikey).toUpperCase(Locale.ROOT));
            payUrl = wx.toString();
        }
        JsonObject info = o("sign", sign, "payUrl", payUrl, "version", 1);
        // With Alipay or WeChat Pay, the payment notice reaches the merchant asynchronously after
        // the user pays. Here, a code marked by markPaidWhenPayOpened is fulfilled at once, so the
        // order is already at status 6 when this goPay answer is returned. The mark is removed
        // here, so it takes effect only once.
        if (paidWhenOpened.remove(String.valueOf(o.code))) {
            StubServer.log("payment " + o.channel + " opened for order " + o.code + " (" + amount + " yuan); the provider's notice: paid");
            markPaid(String.valueOf(o.code));
            return info;
        }
        StubServer.log("payment " + o.channel + " opened for order " + o.code + " (" + amount + " yuan); still unpaid");
        return info;
    }

    private String goodsTitle(Order o) {
        return o.type == 3 ? str(o.plan.film, "filmName", "") + "电影票" : str(o.product, "cardTypeName", "会员卡");
    }

    private JsonElement sendPayMessage(Req r) {
        Order o = ownOrder(r);
        needUnpaid(o);
        String phone = o.cardNo != null && cards.containsKey(o.cardNo) ? cards.get(o.cardNo).mobile : o.mobile;
        sendSms(phone, "pay:" + o.code);
        return new JsonPrimitive("验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
    }

    private JsonElement memberCardPay(Req r) {
        Order o = ownOrder(r);
        needUnpaid(o);
        Card c = ownCard(o.user, r.need("cardNo"));
        needUsable(c, integer(o.cinema, "cinemaId", 0));
        if (!storedValue(c)) {
            throw new ApiError(80005, "该卡不支持余额支付");
        }
        if (!checkSms(null, r.need("code"), Collections.singleton("pay:" + o.code), true)) {
            throw new ApiError(80003, "验证码错误或已过期");
        }
        o.payType = 10;
        o.cardNo = c.cardNo;
        long amount = receiveFen(o);
        if (c.balance < amount) {
            throw new ApiError(80002, "会员卡余额不足");
        }
        c.balance -= amount;
        o.channel = "card";
        fulfil(o);
        return null;
    }

    /** Payment arrived: the order is paid (4), then ticketed/opened/recharged (6). */
    private void fulfil(Order o) {
        o.status = 4;
        o.payTime = now();
        o.updateTime = o.payTime;
        o.paymentPending = false;
        if (o.type == 3) {
            for (Coupon c : o.coupons) {
                c.used = true;
            }
            o.validCode = digits(8);
            o.ticketNo = digits(12);
            for (Map.Entry<String, Integer> e : o.goods.entrySet()) {
                List<String> codes = new ArrayList<>();
                for (int i = 0; i < e.getValue(); i++) {
                    codes.add(digits(10));
                }
                o.goodsCodes.put(e.getKey(), join(codes, "|"));
            }
        } else if (o.type == 5) {
            Card k = new Card();
            int cinemaId = integer(o.cinema, "cinemaId", 0);
            do {
                k.cardNo = "88" + cinemaId + digits(4);
            } while (cards.containsKey(k.cardNo));
            k.password = o.cardPw == null ? "" : o.cardPw;
            k.mobile = o.mobile;
            k.product = o.product;
            k.cinemaId = cinemaId;
            k.balance = Math.round(dbl(o.product, "rechargeMoney", 0) * 100);
            k.score = "0";
            k.userName = o.user.nickName;
            k.idNum = "";
            k.ownerId = o.user.id;
            k.createTime = now();
            cards.put(k.cardNo, k);
            o.cardNo = k.cardNo;
            for (String tpl : strings(o.product, "giftCoupons")) {
                o.granted.add(newCoupon(couponTplById.get(tpl), o.user, now(), now() + 30 * 86_400_000L));
            }
        } else if (o.type == 4) {
            Card k = cards.get(o.cardNo);
            k.balance += Math.round(dbl(o.pkg, "rechargeMoney", 0) * 100);
        }
        o.status = 6;
        StubServer.log("order " + o.code + " paid by " + o.channel + " -> " + statusText(o));
    }

    // ================================================================== member cards

    private List<JsonObject> productsOf(int cinemaId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : cardProducts) {
            if (integer(p, "cinemaId", 0) == cinemaId) {
                out.add(p);
            }
        }
        return out;
    }

    private JsonObject product(String id) {
        try {
            JsonObject p = productById.get(Integer.parseInt(id));
            if (p != null) {
                return p;
            }
        } catch (NumberFormatException ignored) {
            // fall through
        }
        throw new ApiError(80020, "卡产品不存在");
    }

    private JsonObject productOut(JsonObject p) {
        JsonArray cs = new JsonArray();
        for (int id : ints(p, "cinemaIds")) {
            if (cinemaById.containsKey(id)) {
                cs.add(cinemaOut(cinemaById.get(id), null, null, null));
            }
        }
        return o("id", integer(p, "id", 0), "cardType", integer(p, "cardType", 1), "cardTypeName", str(p, "cardTypeName", ""),
                "cinemaName", str(cinemaById.get(integer(p, "cinemaId", 0)), "cinemaName", ""),
                "discountDesc", str(p, "discountDesc", ""), "expireDate", str(p, "expireDate", ""),
                "saleMoney", dbl(p, "saleMoney", 0), "rechargeMoney", money(dbl(p, "rechargeMoney", 0)),
                "cardNotice", str(p, "cardNotice", ""), "protocol", str(p, "protocol", ""),
                "cardPrivileges", p.get("privileges"), "cinemas", cs, "productLogo", "@/img/card/" + integer(p, "id", 0) + ".png");
    }

    private Card ownCard(User u, String cardNo) {
        Card c = cards.get(cardNo);
        if (c == null) {
            throw new ApiError(80011, "卡号不存在");
        }
        if (u == null || c.ownerId == null || c.ownerId != u.id) {
            throw new ApiError(80014, "该卡未绑定到当前账户");
        }
        return c;
    }

    private void needUsable(Card c, int cinemaId) {
        if (!ints(c.product, "cinemaIds").contains(cinemaId)) {
            throw new ApiError(80001, "该卡不能在本影院使用");
        }
    }

    private static boolean storedValue(Card c) {
        int t = integer(c.product, "useType", 1);
        return t == 1 || t == 3;
    }

    private static String maskCard(String no) {
        return no.length() <= 8 ? no : no.substring(0, 4) + "****" + no.substring(no.length() - 4);
    }

    private JsonObject cardHolder(Card c) {
        return o("userName", c.userName, "mobilePhone", c.mobile, "idNum", c.idNum, "balance", yuan(c.balance),
                "score", c.score, "expiredDate", str(c.product, "expireDate", ""), "levelCode", str(c.product, "levelCode", ""),
                "levelName", str(c.product, "levelName", ""), "cardStatus", "正常");
    }

    private JsonObject memberCardOut(Card c) {
        return o("cardNo", c.cardNo, "cardNoView", maskCard(c.cardNo), "useType", integer(c.product, "useType", 1),
                "businessType", integer(c.product, "businessType", 1), "useTypeName", str(c.product, "useTypeName", ""),
                "businessTypeName", str(c.product, "businessTypeName", ""), "cinemaId", c.cinemaId,
                "balance", yuan(c.balance), "cardDetail", cardHolder(c));
    }

    private JsonObject cardDetailOut(Card c) {
        JsonObject o = o("id", c.cardNo, "tenantId", tenantId, "memberId", c.ownerId == null ? 0 : c.ownerId, "mobile", c.mobile,
                "cardNo", c.cardNo, "cardNoView", maskCard(c.cardNo), "expireDate", str(c.product, "expireDate", ""),
                "cinemaId", c.cinemaId, "cinemaName", str(cinemaById.get(c.cinemaId), "cinemaName", ""),
                "cinemaLineId", 0, "cinemaLineName", "", "codeType", 1, "businessType", integer(c.product, "businessType", 1),
                "useType", integer(c.product, "useType", 1), "codeTypeName", "实体卡",
                "businessTypeName", str(c.product, "businessTypeName", ""), "useTypeName", str(c.product, "useTypeName", ""),
                "targetAccount", "", "targetAccountName", "", "onlineStatus", "1", "channelId", channelId,
                "productId", integer(c.product, "id", 0), "productName", str(c.product, "cardTypeName", ""),
                "productLogo", "@/img/card/" + integer(c.product, "id", 0) + ".png", "note", "",
                "createTime", c.createTime, "timestamp", c.createTime, "cardDetail", cardHolder(c), "product", productOut(c.product));
        for (Map.Entry<String, JsonElement> e : cardHolder(c).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private JsonElement cardCinemas(Req r) {
        int page = Math.max(1, r.num("pageNumber", 1)), size = Math.max(1, r.num("pageSize", 10));
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject c : cinemas) {
            if (String.valueOf(integer(c, "cityId", 0)).equals(r.s("cityId")) && !productsOf(integer(c, "cinemaId", 0)).isEmpty()) {
                rows.add(cinemaOut(c, null, null, r.user));
            }
        }
        return o("total", pages(rows.size(), size), "records", rows.size(), "pageSize", size, "page", page,
                "rows", page(rows, page, size));
    }

    private JsonElement cardProducts(Req r) {
        int page = Math.max(1, r.num("pageNumber", 1)), size = Math.max(1, r.num("pageSize", 10));
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject p : productsOf(r.num("cinemaId", 0))) {
            rows.add(productOut(p));
        }
        return o("page", page, "total", pages(rows.size(), size), "records", rows.size(), "pageSize", size,
                "rows", page(rows, page, size));
    }

    private JsonElement cardProductOne(Req r) {
        List<JsonObject> ps = productsOf(r.num("cinemaId", 0));
        return ps.isEmpty() ? null : productOut(ps.get(0));
    }

    private Card bindable(Req r) {
        Card c = cards.get(r.need("cardNo"));
        if (c == null) {
            throw new ApiError(80011, "卡号不存在");
        }
        int cinemaId = r.num("cinemaId", 0);
        if (c.cinemaId != cinemaId && !ints(c.product, "cinemaIds").contains(cinemaId)) {
            throw new ApiError(80015, "该卡不属于本影院");
        }
        if (c.ownerId != null) {
            throw new ApiError(80010, "该卡已被绑定");
        }
        return c;
    }

    private void checkBindable(Req r) {
        needUser(r);
        bindable(r);
    }

    private JsonElement cardLogin(Req r) {
        needUser(r);
        Card c = bindable(r);
        if (!c.password.equals(r.s("cardPW"))) {
            throw new ApiError(80012, "会员卡密码错误");
        }
        sendSms(c.mobile, "card");
        return new JsonPrimitive(c.mobile);
    }

    private JsonElement cardBind(Req r) {
        User u = needUser(r);
        Card c = bindable(r);
        if (!c.password.equals(r.s("cardPW"))) {
            throw new ApiError(80012, "会员卡密码错误");
        }
        if (!r.has("checkCode") || !checkSms(c.mobile, r.s("checkCode"), Collections.singleton("card"), true)) {
            throw new ApiError(80003, "验证码错误或已过期");
        }
        c.ownerId = u.id;
        return null;
    }

    private JsonElement cardUnbind(Req r) {
        Card c = ownCard(needUser(r), r.need("cardNo"));
        c.ownerId = null;
        return new JsonPrimitive("解绑成功");
    }

    private List<Card> cardsOf(User u) {
        List<Card> out = new ArrayList<>();
        for (Card c : cards.values()) {
            if (c.ownerId != null && c.ownerId == u.id) {
                out.add(c);
            }
        }
        return out;
    }

    private JsonElement cardQuery(Req r) {
        User u = needUser(r);
        int cinemaId = r.num("cinemaId", -1);
        List<JsonElement> rows = new ArrayList<>();
        for (Card c : cardsOf(u)) {
            if (cinemaId == -1 || ints(c.product, "cinemaIds").contains(cinemaId)) {
                rows.add(cardDetailOut(c));
            }
        }
        int page = r.has("pageNumber") ? Math.max(1, r.num("pageNumber", 1)) : 1;
        int size = r.has("pageSize") ? Math.max(1, r.num("pageSize", 10)) : Math.max(1, rows.size());
        return o("total", pages(rows.size(), size), "records", rows.size(), "page", page, "pageSize", size,
                "rows", page(rows, page, size));
    }

    private JsonElement storeValueCards(Req r) {
        User u = needUser(r);
        int cinemaId = r.num("cinemaId", -1);
        JsonArray rows = new JsonArray();
        for (Card c : cardsOf(u)) {
            if (storedValue(c) && (cinemaId == -1 || ints(c.product, "cinemaIds").contains(cinemaId))) {
                rows.add(memberCardOut(c));
            }
        }
        return o("rows", rows);
    }

    private JsonElement rechargePackages(Req r) {
        Card c = ownCard(needUser(r), r.need("cardNo"));
        if (integer(c.product, "cardType", 1) == 2) {
            throw new ApiError(80006, "该卡不支持充值");
        }
        JsonArray a = new JsonArray();
        for (JsonObject p : objs(c.product, "packages")) {
            a.add(o("id", integer(p, "id", 0), "saleMoney", str(p, "saleMoney", "0"), "rechargeMoney", str(p, "rechargeMoney", "0")));
        }
        return a;
    }

    private JsonElement mobileWhetherUse(Req r) {
        User u = needUser(r);
        String phone = r.s("mobilePhone");
        if (!validPhone(phone)) {
            throw new ApiError(80016, "请输入正确的手机号码");
        }
        int cinemaId = r.num("cinemaId", 0);
        for (Card c : cards.values()) {
            if (c.cinemaId == cinemaId && c.mobile.equals(phone) && c.ownerId != null && c.ownerId != u.id) {
                throw new ApiError(80013, "该手机号已被其他会员使用");
            }
        }
        sendSms(phone, "card");
        return null;
    }

    private JsonElement createCardOrder(Req r) {
        User u = needUser(r);
        String type = r.need("type");
        JsonObject cinema = cinema(r.need("cinemaId"));
        if (type.equals("5")) {
            JsonObject p = product(r.need("cardProductId"));
            if (integer(p, "cinemaId", 0) != integer(cinema, "cinemaId", 0)) {
                throw new ApiError(80020, "本影院没有该卡产品");
            }
            String phone = r.has("mobilePhone") ? r.s("mobilePhone") : r.s("memberMobile");
            if (!checkSms(phone, r.need("checkCode"), Collections.singleton("card"), true)) {
                throw new ApiError(80003, "验证码错误或已过期");
            }
            Order o = newOrder(u, 5, cinema, phone);
            o.product = p;
            o.cardPw = r.s("cardPW");
            return new JsonPrimitive(String.valueOf(o.code));
        }
        if (type.equals("4")) {
            Card c = ownCard(u, r.need("cardNo"));
            if (integer(c.product, "cardType", 1) == 2) {
                throw new ApiError(80006, "该卡不支持充值");
            }
            JsonObject pkg = null;
            for (JsonObject k : objs(c.product, "packages")) {
                if (String.valueOf(integer(k, "id", 0)).equals(r.s("rechargeId"))) {
                    pkg = k;
                }
            }
            if (pkg == null) {
                throw new ApiError(80021, "充值套餐不存在");
            }
            Order o = newOrder(u, 4, cinemaById.get(c.cinemaId), r.s("memberMobile"));
            o.product = c.product;
            o.pkg = pkg;
            o.cardNo = c.cardNo;
            return new JsonPrimitive(String.valueOf(o.code));
        }
        throw new ApiError(80022, "订单类型无效：" + type);
    }

    private JsonElement cardSendCoupon(Req r) {
        User u = needUser(r);
        Order o = null;
        try {
            o = orders.get(Long.parseLong(r.need("orderId")));
        } catch (NumberFormatException ignored) {
            // stays null
        }
        if (o == null || o.user != u) {
            throw new ApiError(70012, "订单不存在");
        }
        JsonArray a = new JsonArray();
        for (Coupon c : o.granted) {
            a.add(couponOut(c));
        }
        return a;
    }

    // ================================================================== test helpers

    synchronized String lastSmsCode(String phone) {
        for (int i = sms.size() - 1; i >= 0; i--) {
            if (sms.get(i).phone.equals(phone)) {
                return sms.get(i).code;
            }
        }
        return null;
    }

    private Order order(String code) {
        try {
            return orders.get(Long.parseLong(code));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    synchronized boolean markPaid(String code) {
        // Fulfils the order with no payment notice and no check of amount or signature. If goPay
        // or payOrder set no channel or payType, they default to alipay and to online payment (9).
        sweep();
        Order o = order(code);
        if (o == null || (o.status != 1 && o.status != 2)) {
            return false;
        }
        if (o.channel == null) {
            o.channel = "alipay";
        }
        if (o.payType == null) {
            o.payType = 9;
        }
        fulfil(o);
        return true;
    }

    synchronized void markPaidWhenPayOpened(String code) {
        paidWhenOpened.add(code);
    }

    synchronized void expireOrder(String code) {
        Order o = order(code);
        if (o != null) {
            o.createTime = now() - o.validTime - 1000;
            sweep();
        }
    }

    synchronized int orderStatus(String code) {
        sweep();
        Order o = order(code);
        return o == null ? -1 : o.status;
    }

    synchronized String issueWeChatCode(String unionId) {
        Wx w = unionId == null ? null : wxByUnion.get(unionId);
        if (w == null) {
            w = new Wx();
            String id = Long.toHexString(rnd.nextLong() & Long.MAX_VALUE);
            w.unionId = unionId != null ? unionId : "wxunion" + id;
            w.openId = "wxopen" + id;
            wxByUnion.put(w.unionId, w);
        }
        String code = "wxcode" + Long.toHexString(rnd.nextLong() & Long.MAX_VALUE);
        wxCodes.put(code, w);
        StubServer.log("WeChat code issued for " + w.unionId + ": " + code);
        return code;
    }

    /** Gives the account a new coupon of a template, valid from now for the given days; returns its id. */
    synchronized long giveCoupon(String phone, String templateId, int validDays) {
        User u = usersByPhone.get(phone);
        JsonObject tpl = couponTplById.get(templateId);
        if (u == null || tpl == null) {
            throw new IllegalArgumentException("no account " + phone + " or template " + templateId);
        }
        return newCoupon(tpl, u, now(), now() + validDays * 86_400_000L).id;
    }

    synchronized String loginJson(String phone) {
        User u = usersByPhone.get(phone);
        if (u == null) {
            throw new IllegalArgumentException("no account " + phone);
        }
        return new Gson().toJson(resolve(login(u)));
    }

    /** Test fixture: the account has bought count seats of the earliest plan on sale of the film at the cinema (paid, ticketed). */
    synchronized String giveTicket(String phone, int cinemaId, int filmId, int count) {
        User u = usersByPhone.get(phone);
        Plan best = null;
        for (Plan p : plans.values()) {
            if (integer(p.cinema, "cinemaId", 0) == cinemaId && integer(p.film, "filmId", 0) == filmId && onSale(p)
                    && (best == null || p.start < best.start)) {
                best = p;
            }
        }
        if (u == null || best == null) {
            throw new IllegalArgumentException("no account " + phone + " or no plan on sale of " + filmId + " at " + cinemaId);
        }
        Order o = newOrder(u, 3, best.cinema, u.phone);
        o.plan = best;
        o.unitFen = Math.round(best.price * 100);
        o.serviceFen = serviceFen;
        for (SeatDef s : best.seats) {
            if (o.seats.size() < count && !s.lover && seatStatus(best, s) == 0) {
                o.seats.add(s);
            }
        }
        markPaid(String.valueOf(o.code));
        return String.valueOf(o.code);
    }

    /** How many requests of a route (e.g. "cmsapi/querySlideImg") arrived since the last reset. */
    synchronized int requestCount(String route) {
        return requests.getOrDefault(route, 0);
    }

    /** Launch ad of the boot config (cmsapi/queryConfig): 1 an image, 2 a video; file0 is the ad's URL. */
    synchronized void setLaunchAdType(int type) {
        JsonObject ad = seed.getAsJsonObject("bootConfig").getAsJsonObject("androidLaunchImage");
        ad.addProperty("type", type);
        ad.addProperty("file0", type == 2 ? "@/video/boot/launch.mp4" : "@/img/boot/launch.png");
    }

    /** Test fixture: adds count articles of a template (1 news, 2 promotions), or with count < 0 removes them all. */
    synchronized void setArticles(int template, int count) {
        if (count < 0) {
            articles.removeIf(a -> integer(a, "template", 1) == template);
            return;
        }
        for (int i = 1; i <= count; i++) {
            articles.add(o("template", template, "title", (template == 1 ? "资讯 " : "活动 ") + i, "publisher", "编辑部",
                    "hits", i, "cover", "@/img/news/x" + i + ".png", "url", "@/web/news/x" + i + ".html"));
        }
    }

    synchronized double cardBalance(String cardNo) {
        Card c = cards.get(cardNo);
        return c == null ? Double.NaN : yuan(c.balance);
    }

    /** Runs one endpoint as the account would through the app (logged in), from the same state; returns its data. */
    synchronized JsonElement callAs(String phone, String route, Map<String, String> params) {
        User u = usersByPhone.get(phone);
        if (u == null) {
            throw new IllegalArgumentException("no account " + phone);
        }
        Req r = new Req();
        r.route = route;
        r.method = "POST";
        r.p = params;
        r.user = u;
        JsonElement data = call(r);
        StubServer.log("test hook as " + phone + ": " + route + " " + params);
        return data == null ? JsonNull.INSTANCE : resolve(data);
    }

    /** Session ids of the cinema's plans of a film that are on sale now, soonest first. */
    synchronized List<String> sessionsOnSale(int cinemaId, int filmId) {
        List<Plan> ps = plansOf(cinemaId, filmId);
        Collections.sort(ps, new Comparator<Plan>() {
            @Override
            public int compare(Plan a, Plan b) {
                return Long.compare(a.start, b.start);
            }
        });
        List<String> ids = new ArrayList<>();
        for (Plan p : ps) {
            if (onSale(p)) {
                ids.add(p.sessionId);
            }
        }
        return ids;
    }

    /** The feedback texts received so far, oldest first. */
    synchronized List<String> advices() {
        return new ArrayList<>(advices);
    }

    /** Moves the show of an order (its plan) by the given milliseconds; negative: the show is earlier. */
    synchronized void moveShow(String code, long millis) {
        Order o = order(code);
        if (o == null || o.plan == null) {
            throw new IllegalArgumentException("no ticket order " + code);
        }
        o.plan.start += millis;
        o.plan.end += millis;
    }

    synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    // ================================================================== JSON helpers

    /** Deep copy with "@/..." strings turned into URLs on this server. */
    JsonElement resolve(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isString() && p.getAsString().startsWith("@/") ? new JsonPrimitive(base + p.getAsString().substring(2)) : p;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(resolve(x));
            }
            return a;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            o.add(x.getKey(), resolve(x.getValue()));
        }
        return o;
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) {
            a.add(el(x));
        }
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return ((JsonElement) v).deepCopy();
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    private static JsonArray page(List<JsonElement> all, int page, int size) {
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            a.add(all.get(i));
        }
        return a;
    }

    private static int pages(int total, int size) {
        return (total + size - 1) / size;
    }

    private static List<JsonObject> objs(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static List<String> strs(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static List<Integer> ints(JsonObject o, String k) {
        List<Integer> out = new ArrayList<>();
        for (String s : strings(o, k)) {
            out.add(Integer.parseInt(s));
        }
        return out;
    }

    private static Map<String, JsonObject> index(List<JsonObject> list, String key) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonObject o : list) {
            m.put(str(o, key, ""), o);
        }
        return m;
    }

    static String str(JsonObject o, String k, String def) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? def : o.get(k).getAsString();
    }

    static int integer(JsonObject o, String k, int def) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? def : o.get(k).getAsInt();
    }

    static double dbl(JsonObject o, String k, double def) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? def : o.get(k).getAsDouble();
    }

    static boolean bool(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    private JsonObject cinema(String id) {
        try {
            JsonObject c = cinemaById.get(Integer.parseInt(id));
            if (c != null) {
                return c;
            }
        } catch (NumberFormatException ignored) {
            // fall through
        }
        throw new ApiError(50001, "影院不存在");
    }

    private JsonObject film(String id) {
        try {
            JsonObject f = filmById.get(Integer.parseInt(id));
            if (f != null) {
                return f;
            }
        } catch (NumberFormatException ignored) {
            // fall through
        }
        throw new ApiError(50002, "影片不存在");
    }

    private static String join(List<String> parts, String sep) {
        StringBuilder sb = new StringBuilder();
        for (String s : parts) {
            if (s == null || s.isEmpty()) {
                continue;
            }
            sb.append(sb.length() > 0 ? sep : "").append(s);
        }
        return sb.toString();
    }

    private static double yuan(long fen) {
        return fen / 100.0;
    }

    /** 45.0 -> "45", 39.9 -> "39.9", 12.34 -> "12.34". */
    private static String money(double yuan) {
        String s = String.format(Locale.US, "%.2f", yuan);
        return s.replaceAll("\\.?0+$", "");
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        sb.append(1 + rnd.nextInt(9));
        while (sb.length() < n) {
            sb.append(rnd.nextInt(10));
        }
        return sb.toString();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(t));
    }

    private static String dateTime(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t));
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
