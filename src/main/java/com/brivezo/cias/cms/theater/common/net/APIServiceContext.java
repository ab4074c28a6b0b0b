/*
 * Groups relative API paths as string constants, one nested interface per backend service, so
 * request code names an endpoint instead of spelling out its path. Each interface also carries a
 * prefix constant for its service, named CONTEXT_PATH or CONTEXT. Outside OrderApi, every path
 * begins with its service prefix.
 */
package com.brivezo.cias.cms.theater.common.net;

public interface APIServiceContext {

    /**
     * Cinema, film, schedule, goods, seat and order-placing queries, all under ciasapi/.
     */
    interface CiasApi {
        // 获取影院位置信息
        String CINEMA_CITY = "ciasapi/queryCinemaCitys";

        // 获取影院信息
        String CINEMAS = "ciasapi/queryCinemas";

        // 获取热映电影列表
        String HOT_FILMS = "ciasapi/queryHotFilms";

        // 获取可预约影片日期列表
        String FUTURE_FILM_DATE_LIST = "ciasapi/queryFutureFilmDateList";

        // 获取可预约影片
        String FUTURE_FILMS = "ciasapi/queryFutureFilms";

        // 获取影院排期日期
        String PLAN_DATES = "ciasapi/queryPlanDates";

        // 获取影院排期列表
        String PLANS = "ciasapi/queryPlans";

        // 获取影片详情
        String FILM_DETAIL = "ciasapi/queryFilmDetail";

        // 获取影片评论
        String FILM_COMMENTS = "ciasapi/queryFilmComments";

        // 获取影片演职人员
        String FILM_PEOPLES = "ciasapi/queryFilmPeoples";

        // 获取影片源
        String FILM_SOURCES = "ciasapi/queryFilmSources";

        // 获取排期详细
        String PLAN_DETAIL = "ciasapi/queryPlanDetail";

        // 获取影院详细
        String CINEMA_DETAIL = "ciasapi/queryCinemaInfo";

        // 商品
        String GOODS = "ciasapi/queryGoods";

        // 获取座位
        String SEAT = "ciasapi/querySeats";

        // 下单
        String PLACE_ORDER = "ciasapi/placeOrder";

        /**
         * Holds the prefix without a trailing slash, whereas the other interfaces' prefix
         * constants end in one.
         */
        String CONTEXT_PATH = "ciasapi";
    }

    /**
     * Marketing endpoints; PROMOTIONS ends in the same segment as OrderApi.ORDER_PROMOTION but
     * carries the marketapi/ prefix.
     */
    interface MaketApi{
        // 获取订单优惠信息
        String PROMOTIONS = "marketapi/getActivitys";

        String CONTEXT_PATH = "marketapi/";
    }

    /**
     * Sales endpoints; the prefix constant here is named CONTEXT, as in CUCApi, rather than
     * CONTEXT_PATH.
     */
    interface SaleApi{
        // 获取商品信息
        String GOODS = "saleapi/saleCoupons";

        String CONTEXT = "saleapi/";
    }

    /**
     * User account endpoints: password, WX and lightweight login, user checks, registration,
     * profile, avatar and coupons.
     */
    interface CUCApi{
        // 微信登录
        String WX_LOGIN = "cucapi/WXLogin";

        // 普通登录
        String LOGIN = "cucapi/userLogin";

        // 验证用户
        String CHECK_USER = "cucapi/haveUser";

        // 注册会员
        String REGISTER = "cucapi/userRegister";

        // 绑定微信
        String WX_BIND_LOGIN = "cucapi/WXLoginAndBinding";

        // 用户信息
        String USER_INFO = "cucapi/selectByIdTenantId";

        // 创建微信用户
        String WX_REGISTER = "cucapi/WXCreateUser";

        // 更换头像
        String MODIFY_AVATAR = "cucapi/modifyHead";

        // 优惠券
        String COUPON = "cucapi/getCouponByUser";

        // 轻量级登录
        String LITE_LOGIN = "cucapi/airLogin";

        String CONTEXT = "cucapi/";
    }

    /**
     * Order endpoints; the entries without the order/ prefix are bare names, unlike the order/
     * entries, and ORDER_DETAIL_OUT and ORDER_TICKET_DETAIL_INFO hold the same string, so both
     * name one endpoint.
     */
    interface OrderApi{
        // 未支付订单
        String ORDER_LIST_UNPAYED = "order/queryUnPayedUserOrder";

        // 交易成功订单
        String ORDER_LIST_TRADE_SUCCESS = "order/queryTradeSuccessUserOrder";

        // 已取消订单
        String ORDER_LIST_CANCEL = "order/queryCancelUserOrder";

        // 获取订单详情 —— OUT
        String ORDER_DETAIL_OUT = "orderTicketDetailInfo";

        // 获取订单详情 ——未支付
        String ORDER_DETAIL_UNPAYED = "orderPayInfo";

        // 获取网票订单详细
        String ORDER_TICKET_DETAIL_INFO = "orderTicketDetailInfo";

        // 获取会员订单详细
        String ORDER_CARD_DETAIL_INFO = "orderCardDetailInfo";

        // 切换优惠方案
        String ORDER_CHANGE_PROMOTION = "changeActivity";

        // 订单优惠方案
        String ORDER_PROMOTION = "getActivitys";

        // 线下确认购票
        String ORDER_CONFIRM = "order/payOrder";

        // 获取验证码
        String VERIFICATION_PAY = "order/sendMessage";

        // 获取优惠券折扣
        String COUPON_DISCOUNT = "getConcessional";

        // 优惠券支付
        String COUPON_BIND = "offlineBindCoupons";

        // 获取会员折扣
        String CARD_DISCOUNT = "order/cardDiscountQuery";

        // 会员支付
        String CARD_PAY = "order/memberCardPay";

        // 会员卡信息
        String CARD_BALANCE = "order/queryCardDetail";

        // 取消订单
        String ORDER_CANCEL = "order/cancelOrder";

        // 购票
        String ORDER_PAY = "order/goPay";

        // 获取最近的订单
        String NEAREST_ORDER = "order/getNearestOrder";

        /**
         * Order detail path under the order/ prefix, separate from the bare detail names above.
         */
        String ORDER_DETAIL = "order/queryOrderDetail";

        String CONTEXT_PATH = "order/";

    }

    /**
     * Content management endpoints for templates, articles, seat images, slide images and startup
     * configuration.
     */
    interface CMSApi{
        // 导航分类/广告位
        String QUERY_TEMPLATE = "cmsapi/queryTemplate";

        // 资讯
        String NEWS = "cmsapi/queryArticleList";

        // 获取座位配色
        String SEAT_ICON = "cmsapi/querySeatImg";

        // 获取轮换图
        String SLIDE_IMAGE = "cmsapi/querySlideImg";

        // 开机配置
        String BOOT_CONFIG = "cmsapi/queryConfig";

        String CONTEXT_PATH = "cmsapi/";
    }

    /**
     * Member card endpoints for binding, details, login, recharge and card products;
     * CREATE_MEMBER_CARD and CARD_RECHARGE_ORDER share one path.
     */
    interface MemberCardApi{
        // 创建会员卡订单
        String CREATE_MEMBER_CARD = "memberapi/createOrder";

        // 检查会员卡是否绑定
        String CARD_WHETHER_BIND = "memberapi/cardWhetherBind";

        // 会员卡绑定
        String BIND_CARD = "memberapi/cardBind";

        // 解绑会员卡
        String CARD_UNBIND = "memberapi/cardUnbind";

        // 会员卡详情
        String CARD_DETAIL = "memberapi/cardDetail";

        // 是否允许绑定更多会员卡
        String CARD_MOBILE_WHETHER_USE = "memberapi/cardMobileWhetherUse";

        // 会员卡登录
        String CARD_LOGIN = "memberapi/cardLogin";

        String CARD_QUERY = "memberapi/cardQuery";
        // 查询门店开通的会员卡
        String CARD_LIST_STORE_VALUE = "memberapi/cardQueryByStoreValue";

        // 会员充值折扣查询
        String CARD_PRODUCT_QUERY = "memberapi/cardProductQuery";

        // 会员充值套餐
        String CARD_RECHARGE_PACKAGE = "memberapi/cardRechargePackage";

        // 根据套餐充值
        String CARD_RECHARGE_ORDER = "memberapi/createOrder";

        // 查询充值折扣信息
        String CARD_PRODUCT_QUERY_ONE = "memberapi/cardProductQueryOne";

        // 卡支持影院查询
        String CARD_PRODUCT_CINEMA_QUERY = "memberapi/cardProductCinemaQuery";

        String CARD_PRODUCT_DETAIL = "memberapi/cardProductDetail";

        String CARD_SEND_COUPON = "memberapi/cardSendCoupon";

        String CONTEXT_PATH = "memberapi/";
    }
}
