/*
 * Builds each card row from item_member_card and fills it with a CardDetailResponse through
 * MemberCardHolder. Every holder keeps the presenter. A tap on the card container calls
 * onCardClick, and a tap on the unbind button calls onUnbindCard, each for the card bound at that
 * moment. On every bind the row's swipe state is reset and its listeners are replaced, so a
 * recycled row never keeps the previous card's actions.
 */
package com.brivezo.cias.cms.theater.user.membercard.cardlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.FunConfig;
import com.brivezo.cias.cms.theater.common.adapter.RVAdapter;
import com.brivezo.cias.cms.theater.common.adapter.RVAdvanceAdapter;
import com.brivezo.cias.cms.theater.common.datamodel.CardDetailResponse;
import com.brivezo.cias.cms.theater.common.widget.SwipeLayout;
import com.brivezo.cias.cms.theater.user.membercard.wight.MemberCardHolder;

/**
 * 会员卡列表的adapter
 */
public class CardListAdapter extends RVAdvanceAdapter<CardDetailResponse> {

    private final LayoutInflater inflater;
    private final CardListContract.Presenter presenter;

    public CardListAdapter(LayoutInflater inflater, CardListContract.Presenter presenter) {
        this.inflater = inflater;
        this.presenter = presenter;
    }

    @Override
    protected RVAdapter.RVViewHolder<CardDetailResponse> onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.item_member_card, parent, false);
        // viewType is ignored; every normal row uses the same holder type.
        return new ViewHolder(view, presenter);
    }

    static final class ViewHolder extends MemberCardHolder {
        @BindView(com.brivezo.cias.oscar.R.id.lay_member_card)
        View layMemberCard;
        @BindView(R.id.swipeLayout)
        SwipeLayout mSwipeLayout;
        @BindView(R.id.button_unbind)
        Button btnUnBind;

        private final CardListContract.Presenter presenter;

        public ViewHolder(View itemView, CardListContract.Presenter presenter) {
            super(itemView);
            ButterKnife.bind(itemView);
            this.presenter = presenter;
        }

        @Override
        protected void bindView(final CardDetailResponse cardDetail) {
            super.bindView(cardDetail);
            // When unbinding is disabled in the member-card config, the unbind button is hidden;
            // the same check runs for every row.
            if (!FunConfig.getInstance().getMemberCardConfig().isCardUnbind()) {
                btnUnBind.setVisibility(View.GONE);
            }
            // Closed on every bind, so a recycled row does not show an earlier card's swiped-open
            // state.
            mSwipeLayout.close();
            // A null card leaves the row with no listeners, so taps cannot act on a card that was
            // bound earlier.
            if (cardDetail == null) {
                layMemberCard.setOnClickListener(null);
                btnUnBind.setOnClickListener(null);
                return;
            }
            // Both listeners capture this bind's cardDetail and replace the ones set by any
            // earlier bind.
            layMemberCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onCardClick(cardDetail);
                }
            });

            btnUnBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onUnbindCard(cardDetail);
                }
            });

        }


    }


}
