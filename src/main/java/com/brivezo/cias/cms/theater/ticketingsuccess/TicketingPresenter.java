/*
 * Presenter for the ticketing-success screen. When opened in show mode, it decides whether to show
 * the discuss dialog from the last time stored under a persistent "showDiscuss" tag.
 */
package com.brivezo.cias.cms.theater.ticketingsuccess;

import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.util.TimeUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import jonathanfinerty.once.Once;

/**
 * <p>
 * Presenter
 */
public class TicketingPresenter implements TicketingContract.Presenter{

    private APIService apiService;

    private TicketingContract.View view;

    @TicketingContract.OpenType
    private final int openType;

    @Inject
    public TicketingPresenter(APIService apiService, TicketingContract.View view, @TicketingContract.OpenType int openType) {
        this.apiService = apiService;
        this.view = view;
        this.openType = openType;
    }

    @Override
    public void start() {
        // In select mode start does nothing, so the stored date is neither checked nor updated.
        if(TicketingContract.OPEN_TYPE_SHOW == openType){
            showDiscussIfNeeded();
        }
    }

    /**
     * 距上次记录满30天时显示评分对话框
     */
    private void showDiscussIfNeeded() {
        // Returns early if the tag was marked within the last 30 days, leaving its stored date
        // unchanged.
        if (Once.beenDone(TimeUnit.DAYS, 30, "showDiscuss")) {
            return;
        }

        Date lastShowDiscussDate = Once.lastDone("showDiscuss");
        // The date is read before marking because markDone replaces it with now. The first run
        // ever only records the date and shows nothing.
        Once.markDone("showDiscuss");
        if (lastShowDiscussDate == null) {
            return;
        }

        // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day, so span is measured in days. For a mark
        // 45 days ago it is 45, and the dialog shows.
        long span = TimeUtils.getTimeSpanByNow(lastShowDiscussDate, 24 * 60 * 60 * 1000);
        if (span >= 30) {
            view.showDiscussDialog();
        }
    }
}
