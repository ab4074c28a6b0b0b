/*
 * Shows the user's profile area and account shortcuts on a tab and routes taps to other
 * activities. onCreateView binds views, builds the injector to get the presenter, draws the
 * profile and subscribes to session changes; onDestroyView unsubscribes. One of two helpers draws
 * the profile for the logged-in or logged-out state, and the old helper is recycled before the new
 * one draws. Most clicks go through the presenter's login check, which calls back into the View
 * methods here.
 */
package com.brivezo.cias.cms.theater.main.tabour;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.FunConfig;
import com.brivezo.cias.cms.theater.app.GlideApp;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.cardcharge.CardChargeActivity;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse;
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;
import com.brivezo.cias.cms.theater.main.BaseMainFragment;
import com.brivezo.cias.cms.theater.order.list.OrderListContact;
import com.brivezo.cias.cms.theater.setting.SettingActivity;
import com.brivezo.cias.cms.theater.user.UserManager;
import com.brivezo.cias.cms.theater.user.accout.AccountActivity;
import com.brivezo.cias.cms.theater.user.login.LoginActivity;
import com.brivezo.cias.cms.theater.user.membercard.cardlist.CardListActivity;
import com.brivezo.cias.cms.theater.user.modify.ActivityModifyInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

public class TabOurFragment extends BaseMainFragment implements TabOurContract.View{

	@BindView(R.id.user_head_img)
	CircleImageView mUserHeadImg;
	@BindView(R.id.text_user_name)
	TextView mTextUserName;
	@BindView(R.id.button_edit_user)
	View buttonEditUser;
	@BindView(R.id.button_member_card)
	TextView mButtonMemberCard;
	@BindView(R.id.button_charge)
	TextView mButtonCharge;
	@BindView(R.id.iv_circle_notice)
	CircleImageView mCircleImageViewCircleNotice;

	@Inject
	OurPresenter presenter;

	private PersonalInfoHelper personalInfoHelper;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_tab_our, container, false);
		// Binding must come before init, since the helpers and the visibility toggles use the
		// bound fields.
		ButterKnife.bind(this, root);

		APIServiceComponent aPIServiceComponent = ((TheaterApp) getActivity().getApplication()).getAPIServiceComponent();
		// The module receives this fragment as the View, so the presenter's callbacks land on the
		// methods below; getActivity must be non-null here because it is dereferenced without a
		// check.
		DaggerTabOurComponent.builder().aPIServiceComponent(aPIServiceComponent).tabOurModule(new TabOurModule(this)).build().inject(this);
		
		init();

		return root;
	}
	
	private void init(){
		updatePersonalInfo();
		UserManager.getInstance().registerUserSessionObserver(loginInfoObserver);
		// The member card and recharge buttons are hidden or shown together, following the
		// app-wide member card setting read once when the view is created.
		if (FunConfig.getInstance().getMemberCardConfig().isGone()) {
			mButtonMemberCard.setVisibility(View.GONE);
			mButtonCharge.setVisibility(View.GONE);
		} else {
			mButtonMemberCard.setVisibility(View.VISIBLE);
			mButtonCharge.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in init, so a destroyed view is not redrawn when the session
		// changes.
		UserManager.getInstance().unregisterUserSessionObserver(loginInfoObserver);
	}
	
	/**
	 * Every session change rebuilds the profile area from the current login state; the response
	 * argument is ignored.
	 */
	private final UserManager.LoginInfoObserver loginInfoObserver = response -> TabOurFragment.this.updatePersonalInfo();
	
	private void updatePersonalInfo() {
		// A new helper object is created on each call, so the switch never takes its early return
		// and always redraws.
		switchPersonalInfoHelper(UserManager.isLogin() ? new LoginedPersonalInfoHelper() : new UnLoginPersonalInfoHelper());
	}

	@Override
	public void showLogin() {
		openActivity(LoginActivity.class);
	}

	@Override
	public void showEditUser() {
		openActivity(ActivityModifyInfo.class);
	}

	@Override
	public void showOrder(OrderListContact.Presenter.OrderType orderType, OrderListContact.Presenter.OrderState orderState) {
		FragmentActivity activity = getActivity();
		if(activity != null) {
			ActivityRouter.openOrderList(activity, orderType, orderState);
		}
	}

	@Override
	public void showMemberCard() {
		FragmentActivity activity = getActivity();
		if(activity != null) {
			ActivityRouter.turnActivity(activity, CardListActivity.class);
		}
	}

	@Override
	public void showRechargeCard() {
		openActivity(CardChargeActivity.class);
	}

	@Override
	public void showAccount() {
		openActivity(AccountActivity.class);
	}

	@Override
	public void showCouponList() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			ActivityRouter.gotoCouponList(activity);
		}
	}

	private void switchPersonalInfoHelper(PersonalInfoHelper helper) {

		if (personalInfoHelper == helper) {
			return;
		}

		// Recycling first lets the outgoing helper undo its listeners or visibility before the
		// incoming one draws; on the first call there is nothing to recycle.
		if (personalInfoHelper != null) {
			personalInfoHelper.recycle();
		}

		// The field is set before draw, so a helper that switches again from inside draw is itself
		// recycled by that nested call.
		personalInfoHelper = helper;
		personalInfoHelper.draw();
	}

	/**
	 * draw paints the profile area for one login state, and recycle undoes what that draw attached
	 * or made visible.
	 */
	private interface PersonalInfoHelper {

		void draw();
		void recycle();
	}

	private final class UnLoginPersonalInfoHelper implements PersonalInfoHelper{

		@Override
		public void draw() {
			mUserHeadImg.setSelected(false);
			// One listener serves both the avatar and the name, so tapping either opens the login
			// screen.
			View.OnClickListener listener = v -> {
				FragmentActivity activity = getActivity();
				if (activity != null) {
					ActivityRouter.turnActivity(activity, LoginActivity.class);
				}
			};
			mTextUserName.setText(R.string.personal_name_default);
			// Clears any sex icon left by an earlier logged-in draw.
			mTextUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			mUserHeadImg.setOnClickListener(listener);
			mUserHeadImg.setImageResource(R.drawable.unlogin_user);
			mTextUserName.setOnClickListener(listener);
			buttonEditUser.setVisibility(View.GONE);
		}

		@Override
		public void recycle() {
			mUserHeadImg.setOnClickListener(null);
			mTextUserName.setOnClickListener(null);
		}
		
	}

	private final class LoginedPersonalInfoHelper implements PersonalInfoHelper{

		@Override
		public void draw() {
			LoginResponse loginResponse = UserManager.getLoginInfo();
			// With no stored login info this helper hands over to the logged-out helper and stops;
			// the nested switch recycles this helper first.
			if (loginResponse == null) {
				switchPersonalInfoHelper(new UnLoginPersonalInfoHelper());
				return;
			}
			int sexIconId;

			String headImgUrl = loginResponse.getHeadingUrl();

			// The local default image shows at once and stays as Glide's placeholder while the
			// head image URL loads.
			mUserHeadImg.setImageResource(R.drawable.login_user);
			GlideApp.with(TabOurFragment.this).load(headImgUrl).placeholder(R.drawable.login_user).into(mUserHeadImg);

			buttonEditUser.setVisibility(View.VISIBLE);
			mTextUserName.setText(loginResponse.getNickName());
			// 1: male, 2: female
			if (1 == loginResponse.getSex()) {
				sexIconId = R.drawable.man_icon;
			} else if (2 == loginResponse.getSex()) {
				sexIconId = R.drawable.lady_icon;
			} else {
				// -1 marks any other value, for example 0 or 3, and leaves the name's compound
				// drawables as they were.
				sexIconId = -1;
			}
			if (sexIconId != -1) {
				mTextUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, sexIconId, 0);
			}
			// 显示红色小圆点
			if (UserManager.isLogin() && !UserManager.getLoginInfo().isHavePassword()) {
				// The dot appears only when the stored login info reports that no password is set.
				mCircleImageViewCircleNotice.setVisibility(View.VISIBLE);
			} else {
				mCircleImageViewCircleNotice.setVisibility(View.GONE);
			}
		}

		@Override
		public void recycle() {
			// Hides what only the logged-in state shows; the avatar and name are reset by the
			// logged-out draw instead.
			buttonEditUser.setVisibility(View.GONE);
			mCircleImageViewCircleNotice.setVisibility(View.GONE);
		}
	}

	/*********************		Butter Knife Onclick start		**********************/
	@SuppressWarnings("unused")
	@OnClick(R.id.order_cinema)
	void onClickCinemaOrder(){
		presenter.cinemaOrderClick();
	}
	
	@SuppressWarnings("unused")
	@OnClick(R.id.personal_button_all_order)
	void onClickAllOrder(){
		presenter.allOrderClick();
	}
	
	@SuppressWarnings("unused")
	@OnClick(R.id.button_edit_user)
	void onClickEditUser(){
		presenter.editUserClick();
	}
	
	@OnClick(R.id.personal_button_setting)
	void onClickSetting() {
		// Settings opens directly, without the presenter's login check.
		openActivity(SettingActivity.class);
	}
	
	@SuppressWarnings("unused")
	@OnClick(R.id.personal_button_accout)
	void onClickAccount(){
		presenter.accountClick();
	}
	
	@SuppressWarnings("unused")
	@OnClick(R.id.button_charge)
	void onClickCardCharge(){
		presenter.cardRechargeClick();
	}

	@SuppressWarnings("all")
	@OnClick(R.id.button_member_card)
	void onClickMemberCard() {
		presenter.onClickMemberCard();
	}

	@OnClick(R.id.button_coupon)
	void onClickCoupon() {
		presenter.onClickCoupon();
	}

	/**
	 * <p>@Description		  启动某个Activity
	 * <p>@param 		  activityClass
	 */
	private void openActivity(Class<?> activityClass){
		// Navigation is skipped when the fragment is detached and getActivity returns null.
		FragmentActivity activity = getActivity();
		if(activity != null) {
			ActivityRouter.turnActivity(activity, activityClass);
		}
	}
	/*********************		Butter Knife Onclick end		**********************/
}
