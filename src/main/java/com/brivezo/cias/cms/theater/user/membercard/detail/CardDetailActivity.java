/*
 * Android screen that shows either an existing member card or a card product the user may open,
 * chosen by an int extra in the launching intent. onCreate binds views with ButterKnife and builds
 * the presenter from intent extras. If no presenter can be built, it finishes at once. Otherwise
 * it wires the agreement checkbox to the open-card button and calls presenter.start. Click
 * handlers only forward to the presenter. The presenter calls back into the
 * CardDetailContract.View methods here to fill the privilege and cinema lists, switch between card
 * and product layouts, and navigate through ActivityRouter.
 */
package com.brivezo.cias.cms.theater.user.membercard.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.CardDetailResponse;
import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.util.ToastUtil;
import com.brivezo.cias.cms.theater.user.membercard.wight.MemberCardHolder;

import java.util.List;
import java.util.Locale;

public class CardDetailActivity extends BaseSimpleActionBarActivity implements CardDetailContract.View {

    /**
     * Its checked state decides whether mBtnOpenCard is enabled.
     */
    @BindView(R.id.check_agreement)
    CheckBox mCheckAgreement;
    /**
     * This id comes from the com.brivezo.cias.oscar R class, not this module's R, as do
     * lay_cinemas, lay_member_card and the cinema row ids.
     */
    @BindView(com.brivezo.cias.oscar.R.id.btn_open_card)
    Button mBtnOpenCard;
    /**
     * Outer group, hidden when there are no privileges. Rows are added to mLayPrivilege inside it.
     */
    @BindView(R.id.group_privilege)
    View mGroupPrivilege;
    @BindView(R.id.lay_privilege)
    LinearLayout mLayPrivilege;
    @BindView(R.id.group_cinemas)
    View mGroupCinemas;
    @BindView(com.brivezo.cias.oscar.R.id.lay_cinemas)
    LinearLayout mLayCinemas;
    @BindView(R.id.text_support_cinema_count)
    TextView mTextSupportCinemaSize;
    @BindView(R.id.text_notice)
    TextView mTextNotice;
    @BindView(R.id.text_agreement)
    TextView mTextAgreemnt;
    /**
     * Hidden by showCardPage and shown by showProductPage, together with mTextNotice.
     */
    @BindView(R.id.lay_agreement)
    View mLayAgreement;
    @BindView(R.id.text_action_charge)
    TextView mTextActionCharge;

    /**
     * Null only when the open type is neither 1 nor 2. In that case onCreate finishes before any
     * listener or click handler uses it.
     */
    private CardDetailPresenter presenter;
    /**
     * Wraps the lay_member_card view. showChargePage reads the card number from it, so the card
     * detail must have been bound before the charge page is opened.
     */
    private MemberCardHolder cardHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        ButterKnife.bind(this);
        displayTitle(R.string.title_card_detail);

        presenter = createPresenter();
        // Return right after finish so the lines below never run against a null presenter.
        if (null == presenter) {
            finish();
            return;
        }

        cardHolder = new MemberCardHolder(ButterKnife.findById(this, com.brivezo.cias.oscar.R.id.lay_member_card));
        // The listener is registered before setChecked(true), so that call, when it changes the
        // state, runs the listener and enables the button.
        mCheckAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                mBtnOpenCard.setEnabled(checked);
            }
        });
        mCheckAgreement.setChecked(true);
        // Started last, because the presenter calls back into view methods that need the bound
        // fields and cardHolder.
        presenter.start();
    }

    /**
     * Builds the presenter from extras. A missing open type counts as 1, which reads a
     * CardDetailResponse. Type 2 reads a cinema and a card product. Any other value returns null.
     */
    private CardDetailPresenter createPresenter() {
        Intent intent = getIntent();
        APIService apiService = ((TheaterApp) getApplication())
                .getAPIServiceComponent()
                .generateAPIService();
        // 1: show an existing card, 2: open a new card from a product
        int openType = intent.getIntExtra("extra_card_detail_open_type", 1);
        if (openType == 1) {
            CardDetailResponse cardDetailResponse = intent.getParcelableExtra("extra_card_tail");
            return new CardDetailPresenter(apiService, this, cardDetailResponse);
        } else if (openType == 2) {
            Cinema cinema = intent.getParcelableExtra("extra_cinema");
            CardProductListResponse.CardProduct cardProduct = intent.getParcelableExtra("extra_card_product");
            return new CardDetailPresenter(apiService, this, cinema, cardProduct);
        }

        // Reached for an unknown open type, and onCreate then finishes the activity.
        return null;
    }

    @OnClick(R.id.text_notice)
    void clickNotice() {
        presenter.onClickNotice();
    }

    @OnClick(R.id.text_agreement)
    void clickAgreement() {
        presenter.onClickAgreement();
    }

    @OnClick(com.brivezo.cias.oscar.R.id.btn_open_card)
    void openCard() {
        presenter.onClickOpenCard();
    }

    @OnClick(R.id.text_action_charge)
    void clickCharge() {
        presenter.onClickCharge();
    }

    // ==============================================================================================
    // CardDetailContract.View 实现
    // ==============================================================================================

    @Override
    public void bindPrivilege(List<CardProductListResponse.CardProduct.CardPrivilege> privileges) {
        // Existing rows are cleared first, so calling this again replaces the list instead of
        // adding to it.
        mLayPrivilege.removeAllViews();
        if (privileges != null && !privileges.isEmpty()) {
            mGroupPrivilege.setVisibility(View.VISIBLE);
            int index = 0;
            for (CardProductListResponse.CardProduct.CardPrivilege privilege : privileges) {
                mLayPrivilege.addView(createPrivilegeView(privilege));
                // Dividers go only between rows. Example: 3 privileges give row, divider, row,
                // divider, row, which is 5 children.
                if (index < privileges.size() - 1) {
                    mLayPrivilege.addView(createDividerView());
                }
                index++;
            }
        } else {
            // A null or empty list hides the whole privilege group.
            mGroupPrivilege.setVisibility(View.GONE);
        }
    }

    private View createPrivilegeView(CardProductListResponse.CardProduct.CardPrivilege privilege) {
        // Inflated against a throwaway LinearLayout with attachToRoot false, so the item's layout
        // params are built without attaching it. bindPrivilege adds the row later.
        View view = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.item_member_privilege, new LinearLayout(getApplicationContext()), false);
        ((TextView) ButterKnife.findById(view, R.id.text_privilege_name))
                .setText(privilege.getTequan_title());
        ((TextView) ButterKnife.findById(view, R.id.text_privilege_desc))
                .setText(privilege.getTequan_desc());
        ((ImageView) ButterKnife.findById(view, R.id.img_privilege))
                .setImageResource(getPrivilegeIcon(privilege.getTequan_type()));
        return view;
    }

    /**
     * Maps privilege types 1 to 4 to their drawables and returns 0 for any other type.
     */
    private int getPrivilegeIcon(int type) {
        switch (type) {
            case 1:
                return R.drawable.privilege_birthday;
            case 2:
                return R.drawable.privilege_discount;
            case 3:
                return R.drawable.privilege_gift;
            case 4:
                return R.drawable.privilege_service;
        }
        return 0;
    }

    /**
     * A full-width line one dp1 dimension tall, filled with divider_line. It is used between rows
     * in both the privilege and cinema lists.
     */
    private View createDividerView() {
        View view = new View(getApplicationContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.dp1)));
        view.setBackgroundResource(R.color.divider_line);
        return view;
    }

    @Override
    public void bindCardHolder(CardDetailResponse cardDetailResponse) {
        cardHolder.bindCardDetail(cardDetailResponse);
    }

    @Override
    public void bindProductHolder(CardProductListResponse.CardProduct cardProduct) {
        cardHolder.bindCardProduct(cardProduct);
    }

    @Override
    public void showOpenCard(Cinema cinema, CardProductListResponse.CardProduct cardProduct) {
        // Started for a result with request code 0.
        ActivityRouter.gotoOpenCardWithResult(this, cinema, cardProduct, 0);
    }

    @Override
    public void showNotice(String htmlString) {
        // The target page's title is the notice view's current text, so it matches the label the
        // user tapped.
        ActivityRouter.gotoAgreement(this, mTextNotice.getText().toString(), htmlString);
    }

    @Override
    public void showAgreement(String htmlString) {
        ActivityRouter.gotoAgreement(this, "会员卡协议", htmlString);
    }

    @Override
    public void showSupportCinemas(List<Cinema> cinemas) {
        // Unlike bindPrivilege, this does not clear mLayCinemas first, so a second call adds rows
        // after the existing ones.
        if (cinemas != null && !cinemas.isEmpty()) {
            mGroupCinemas.setVisibility(View.VISIBLE);
            String labelMember = getResources().getString(R.string.label_support_member_cinema_count);
            // The label resource is a format string that takes the count. Example: 3 cinemas put 3
            // into the label, formatted with the default locale.
            mTextSupportCinemaSize.setText(String.format(Locale.getDefault(), labelMember, cinemas.size()));
            int index = 0;
            for (Cinema cinema : cinemas) {
                View view = createCinemaView(cinema);
                // The come and nearest labels of the shared cinema row layout are hidden on this
                // screen.
                ButterKnife.findById(view, com.brivezo.cias.oscar.R.id.tv_label_come).setVisibility(View.GONE);
                ButterKnife.findById(view, com.brivezo.cias.oscar.R.id.tv_label_nearest).setVisibility(View.GONE);
                mLayCinemas.addView(view);
                if (index < cinemas.size() - 1) {
                    mLayCinemas.addView(createDividerView());
                }
                index++;
            }
        } else {
            mGroupCinemas.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHome() {
        ActivityRouter.gotoMain(this);
    }

    @Override
    public void chargeButtonVisible(boolean visible) {
        if (visible) {
            mTextActionCharge.setVisibility(View.VISIBLE);
        } else {
            mTextActionCharge.setVisibility(View.GONE);
        }
    }

    /**
     * This also hides the charge button, so a presenter that wants it shown must call
     * chargeButtonVisible(true) after this.
     */
    @Override
    public void showCardPage() {
        chargeButtonVisible(false);
        mTextNotice.setVisibility(View.GONE);
        mLayAgreement.setVisibility(View.GONE);
        mBtnOpenCard.setText(R.string.button_card_use);
    }

    @Override
    public void showProductPage() {
        chargeButtonVisible(false);
        mTextNotice.setVisibility(View.VISIBLE);
        mLayAgreement.setVisibility(View.VISIBLE);
        mBtnOpenCard.setText(R.string.button_confirm_open_card);
    }

    @Override
    public void showChargePage() {
        // Uses the card number held by cardHolder, which bindCardHolder must have set.
        ActivityRouter.gotoCardCharge(this, cardHolder.getCardDetailResponse().getCardNo());
    }

    private View createCinemaView(Cinema cinema) {
        // Inflated against mLayCinemas with attachToRoot false. showSupportCinemas adds the view
        // itself.
        View cinemaView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.item_cinema_simple, mLayCinemas, false);
        ((AppCompatTextView) ButterKnife.findById(cinemaView, com.brivezo.cias.oscar.R.id.tv_cinema_name))
                .setText(cinema.getCinemaName());
        ((AppCompatTextView) ButterKnife.findById(cinemaView, com.brivezo.cias.oscar.R.id.tv_cinema_address))
                .setText(cinema.getAddress());
        return cinemaView;
    }

    // ==============================================================================================
    // BaseView 实现
    // ==============================================================================================

    @Override
    public void showLoading() {
        DefaultRequesterDialog.incShow(this);
    }

    @Override
    public void cancelLoading() {
        DefaultRequesterDialog.decShow();
    }

    @Override
    public void showLogin() {
        ActivityRouter.gotoLogin(this);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShort(getApplicationContext(), message);
    }

}
