/*
 * Pairs the personal tab's screen actions with its click handlers: the fragment implements View to
 * open screens, and the presenter implements Presenter, turning each click into at most one View
 * call.
 */
package com.brivezo.cias.cms.theater.main.tabour;

import com.brivezo.cias.cms.theater.order.list.OrderListContact;

public interface TabOurContract {
	interface View {
		void showLogin();
		
		void showEditUser();
		
		void showOrder(OrderListContact.Presenter.OrderType orderType,OrderListContact.Presenter.OrderState orderState);
		
		void showMemberCard();
		
		void showRechargeCard();
		
		void showAccount();

		void showCouponList();
		
	}
	
	interface Presenter{
		void loginButtonClick();
		
		void editUserClick();
		
		void allOrderClick();
		
		void onClickMemberCard();
		
		void cardRechargeClick();
		
		void accountClick();
		
		void cinemaOrderClick();

		void onClickCoupon();
	}
}
