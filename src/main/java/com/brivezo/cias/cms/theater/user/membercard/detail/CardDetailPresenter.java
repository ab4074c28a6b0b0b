/*
 * Drives the member card or card product detail screen by choosing one of two helper objects at
 * construction and forwarding each view event to it. CardHelper shows a card the user already
 * holds: it binds the card it was given, fetches it again by card number, and then fills in
 * privileges, cinemas and the charge button. ProductHelper shows a product for sale: it binds the
 * product at once, fetches its detail by id only to list supported cinemas, and opens the card
 * purchase flow on confirm. Notice and agreement text comes from the helper.
 */
package com.brivezo.cias.cms.theater.user.membercard.detail;

import android.support.annotation.IntDef;

import com.brivezo.cias.cms.theater.common.datamodel.CardDetailResponse;
import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.net.DataResponseCallbackImpl;
import com.brivezo.cias.cms.theater.common.util.TextUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 会员卡／产品 详情页的Presenter，此Presenter需要不同的Presenter辅助类（参见{@link PresenterHelper}）。
 *
 */
public class CardDetailPresenter implements CardDetailContract.Presenter{

    @IntDef(value = {OPEN_TYPE_CARD, OPEN_TYPE_PRODUCT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OpenType {

    }

    /**
     * Values for the OpenType annotation. The presenter picks its helper from the constructor that
     * was used, not from these constants.
     */
    public static final int OPEN_TYPE_CARD = 1;
    public static final int OPEN_TYPE_PRODUCT = 2;

    private final APIService apiService;
    private final CardDetailContract.View view;

    private final PresenterHelper helper;

    /**
     * 使用会员卡详情构造会员卡详情页的Presenter。
     * @param cardDetail 会员卡详情
     */
    public CardDetailPresenter(APIService apiService, CardDetailContract.View view,
                               CardDetailResponse cardDetail) {
        this.apiService = apiService;
        this.view = view;

        // In card mode, getCardNotice and getProtocol return null, so notice and agreement clicks
        // show nothing on this page.
        helper = new CardHelper(cardDetail);
    }

    /**
     * 使用影院、产品信息构造产品详情页的Presenter。
     *
     * @param cinema 影院信息
     * @param product 产品信息
     */
    public CardDetailPresenter(APIService apiService, CardDetailContract.View view,
                               Cinema cinema, CardProductListResponse.CardProduct product) {
        this.apiService = apiService;
        this.view = view;

        // In product mode the cinema may be null, and then the confirm button does nothing.
        helper = new ProductHelper(cinema, product);
    }

    @Override
    public void start() {
        helper.start();
    }

    @Override
    public void onClickOpenCard() {
        // Confirm goes home in card mode and opens the card purchase in product mode.
        helper.onClickConfirmButton();
    }

    @Override
    public void onClickNotice() {
        String notice = helper.getCardNotice();

        // The notice is shown only when TextUtil.isEmpty reports it as non-empty.
        if(TextUtil.isEmpty(notice)){
            return;
        }
        view.showNotice(notice);
    }

    @Override
    public void onClickAgreement() {
        String agreement = helper.getProtocol();

        if(TextUtil.isEmpty(agreement)){
            return;
        }
        view.showAgreement(agreement);
    }

    @Override
    public void onClickCharge() {
        view.showChargePage();
    }

    /**
     * 不同类型会员卡／产品详情页的区别比较大，比如：会员卡详情页显示会员卡信息，可以到首页
     * 产品详情页显示产品信息，需要购买
     */
    private interface PresenterHelper{

        /**
         * 获取会员卡须知
         */
        String getCardNotice();

        /**
         * 获取协议
         */
        String getProtocol();

        /**
         * “确认”按钮点击事件处理方法。
         */
        void onClickConfirmButton();

        /**
         * 开始初始化
         */
        void start();
    }

    /**
     * 会员卡详情页
     */
    private final class CardHelper implements PresenterHelper {

        /**
         * The card as the caller passed it. start binds it right away, and its card number keys
         * the refresh request.
         */
        private final CardDetailResponse cardDetail;

        public CardHelper(CardDetailResponse cardDetail){
            this.cardDetail = cardDetail;
        }

        @Override
        public String getCardNotice() {
            return null;
        }

        @Override
        public String getProtocol() {
            return null;
        }

        @Override
        public void onClickConfirmButton() {
             view.showHome();
        }

        @Override
        public void start() {
            view.showCardPage();

            // Binding the passed-in detail first fills the holder before the network reply
            // arrives, and the reply rebinds it with fresh data.
            view.bindCardHolder(cardDetail);

            apiService.cardDetail(cardDetail.getCardNo(),
                    new DataResponseCallbackImpl<CardDetailResponse>(view){

                        @Override
                        public void onSuccess(CardDetailResponse data) {
                            super.onSuccess(data);

                            view.bindCardHolder(data);

                            CardProductListResponse.CardProduct product = data.getProduct();
                            // Only a response that carries a product updates the charge button,
                            // privileges and supported cinemas. Without one, those parts keep
                            // whatever the view already shows.
                            if(product != null){
                                // 卡类型为2时不显示充值按钮
                                view.chargeButtonVisible(2 != product.getCardType());
                                view.bindPrivilege(product.getCardPrivileges());
                                view.showSupportCinemas(product.getCinemas());
                            }
                        }
                    });
        }
    }

    /**
     * 产品详情页，此页面需要额外填充数据
     */
    private final class ProductHelper implements PresenterHelper {

        private final Cinema cinema;
        private final CardProductListResponse.CardProduct product;

        public ProductHelper(Cinema cinema, CardProductListResponse.CardProduct product){
            this.cinema = cinema;
            this.product = product;
        }

        @Override
        public String getCardNotice() {
            return product.getCardNotice();
        }

        @Override
        public String getProtocol() {
            return product.getProtocol();
        }

        @Override
        public void onClickConfirmButton() {
            // With no cinema the click is ignored, so showOpenCard always receives a non-null
            // cinema.
            if(cinema != null){
                view.showOpenCard(cinema, product);
            }
        }

        @Override
        public void start() {
            // Everything known from the list entry is bound at once. The detail request below is
            // used only for the supported cinema list.
            view.showProductPage();
            view.bindProductHolder(product);
            view.bindPrivilege(product.getCardPrivileges());

            // The product id is sent as text, for example an id of 15 becomes "15".
            apiService.cardProductDetail(String.valueOf(product.getId()),
                    new DataResponseCallbackImpl<CardProductListResponse.CardProduct>(view){
                        @Override
                        public void onSuccess(CardProductListResponse.CardProduct item) {
                            super.onSuccess(item);

                            // A null body is passed on as a null cinema list rather than skipped.
                            if(item != null){
                                List<Cinema> cinemas = item.getCinemas();
                                view.showSupportCinemas(cinemas);
                            } else{
                                view.showSupportCinemas(null);
                            }
                        }
                    });
        }
    }
}
