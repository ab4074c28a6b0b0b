/*
 * Decides where each tap on the personal tab leads. Every handler asks UserManager whether a user
 * is logged in, then calls the matching View method or falls back to the View's login screen. It
 * keeps no state besides the injected API service and view.
 */
package com.brivezo.cias.cms.theater.main.tabour;

import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.order.list.OrderListContact;
import com.brivezo.cias.cms.theater.user.UserManager;

import javax.inject.Inject;

public class OurPresenter  implements TabOurContract.Presenter{

	private final APIService apiService;
	
	private final TabOurContract.View view;
	
	@Inject
	public OurPresenter(APIService apiService,TabOurContract.View view) {
		this.apiService = apiService;
		this.view = view;
	}
	
	@Override
	public void loginButtonClick() {
		// Only the logged-out case does anything; with a login present the tap is ignored.
		if(!UserManager.isLogin()){
			view.showLogin();
		}
	}

	@Override
	public void editUserClick() {
		if(UserManager.isLogin()){
			view.showEditUser();
		}else{
			view.showLogin();
		}
	}

	@Override
	public void allOrderClick() {
		if(UserManager.isLogin()){
			// The all-orders entry opens the list with type all and state waitpay, while
			// cinemaOrderClick below uses type cinmea with state finished.
			view.showOrder(OrderListContact.Presenter.OrderType.all, OrderListContact.Presenter.OrderState.waitpay);
		}else{
			view.showLogin();
		}
	}

	@Override
	public void onClickMemberCard() {
		if(UserManager.isLogin()){
			view.showMemberCard();
		}else{
			view.showLogin();
		}
	}

	@Override
	public void accountClick() {
		if(UserManager.isLogin()){
			view.showAccount();
		}else{
			view.showLogin();
		}
	}

	@Override
	public void cardRechargeClick() {
		if(UserManager.isLogin()){
			view.showRechargeCard();
		}else{
			view.showLogin();
		}
	}

	@Override
	public void cinemaOrderClick() {
		if(UserManager.isLogin()){
			view.showOrder(OrderListContact.Presenter.OrderType.cinmea, OrderListContact.Presenter.OrderState.finished);
		}else{
			view.showLogin();
		}
	}

	@Override
	public void onClickCoupon() {
		if (UserManager.isLogin()) {
			view.showCouponList();
		} else {
			view.showLogin();
		}
	}

}
