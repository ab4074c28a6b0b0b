/*
 * Fills the thirteen widget fields of a TicketView from its inflated ticket layout and sets the
 * same thirteen back to null on unbind. Each lookup goes through ButterKnife's required-view
 * helper, so a layout lacking any of these ids, or holding a view of another type under one of
 * them, fails while the binding is built instead of leaving a null field. The binding holds the
 * target until unbind, and unbind may run only once.
 */
package com.brivezo.cias.cms.theater.order.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

public final class OrderDetailActivity$TicketView_ViewBinding implements Unbinder {
  private OrderDetailActivity.TicketView target;

  @UiThread
  public OrderDetailActivity$TicketView_ViewBinding(OrderDetailActivity.TicketView target,
      View source) {
    this.target = target;

    target.mPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'mPoster'", ImageView.class);
    target.mTextCinemaName = Utils.findRequiredViewAsType(source, R.id.text_cinema_name, "field 'mTextCinemaName'", TextView.class);
    target.mTextTicketMessage = Utils.findRequiredViewAsType(source, R.id.text_ticket_message, "field 'mTextTicketMessage'", TextView.class);
    target.mTextTicketName = Utils.findRequiredViewAsType(source, R.id.text_ticket_name, "field 'mTextTicketName'", TextView.class);
    // The screen-type and language ids come from the com.brivezo.cias.oscar R class rather than
    // this package's R, so the ticket layout must carry views with those ids.
    target.mTextScreenType = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.tv_movie_screen_type, "field 'mTextScreenType'", TextView.class);
    target.mTextLanguage = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.tv_movie_language, "field 'mTextLanguage'", TextView.class);
    target.mTextHallName = Utils.findRequiredViewAsType(source, R.id.text_hall_name, "field 'mTextHallName'", TextView.class);
    target.mTextPlayTime = Utils.findRequiredViewAsType(source, R.id.text_play_time, "field 'mTextPlayTime'", TextView.class);
    target.mTextSeatInfo = Utils.findRequiredViewAsType(source, R.id.text_seat_info, "field 'mTextSeatInfo'", TextView.class);
    target.mTextMobile = Utils.findRequiredViewAsType(source, R.id.text_mobile, "field 'mTextMobile'", TextView.class);
    target.mTextTicketNum = Utils.findRequiredViewAsType(source, R.id.text_ticket_num, "field 'mTextTicketNum'", TextView.class);
    // The description string names the field, so a failed lookup reports which holder field had no
    // matching view.
    target.mTextValidCode = Utils.findRequiredViewAsType(source, R.id.text_vaild_code, "field 'mTextValidCode'", TextView.class);
    target.mLayProduct = Utils.findRequiredViewAsType(source, R.id.lay_product, "field 'mLayProduct'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity.TicketView target = this.target;
    // Calling unbind twice throws, since the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPoster = null;
    target.mTextCinemaName = null;
    target.mTextTicketMessage = null;
    target.mTextTicketName = null;
    target.mTextScreenType = null;
    target.mTextLanguage = null;
    target.mTextHallName = null;
    target.mTextPlayTime = null;
    target.mTextSeatInfo = null;
    target.mTextMobile = null;
    target.mTextTicketNum = null;
    target.mTextValidCode = null;
    target.mLayProduct = null;
  }
}
