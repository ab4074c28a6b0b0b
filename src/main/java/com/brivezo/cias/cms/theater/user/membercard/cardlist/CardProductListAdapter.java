/*
 * Shows a list of CardProduct entries as MemberCardHolder rows built from layout_member_card.
 * getItemCount returns only the product count, so this adapter counts no extra footer slot. The
 * footer holder is an empty View that binds nothing. Tapping a row's group view passes that row's
 * product to the presenter's onCardClick.
 */
package com.brivezo.cias.cms.theater.user.membercard.cardlist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.adapter.AdvanceAdapter;
import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;
import com.brivezo.cias.cms.theater.user.membercard.wight.MemberCardHolder;

import java.util.List;

public class CardProductListAdapter extends AdvanceAdapter<CardProductListResponse.CardProduct, MemberCardHolder> {
    
    private final LayoutInflater inflater;
    private final CardProductListContract.Presenter presenter;

    public CardProductListAdapter(LayoutInflater inflater, CardProductListContract.Presenter presenter) {
        this.inflater = inflater;
        this.presenter = presenter;
    }

    @Override
    public int getNormalItemCount() {
        // With no data set, the count is 0.
        List<CardProductListResponse.CardProduct> data = getData();
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return getNormalItemCount();
    }

    @Override
    public MemberCardHolder onCreateNormalViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_member_card, parent, false);
        return new MemberCardHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        // The footer is a plain View on the inflater's context. ViewHolder is abstract, so an
        // empty anonymous subclass wraps it.
        View view = new View(inflater.getContext());
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void OnBindNormalViewHolder(MemberCardHolder holder, int position) {
        List<CardProductListResponse.CardProduct> data = getData();
        // Positions past the end of the data are skipped without binding.
        if (data != null && position < data.size()) {
            final CardProductListResponse.CardProduct product = data.get(position);
            holder.bindCardProduct(product);
            // Set on each bind, replacing the listener from any earlier bind, and capturing this
            // row's product.
            holder.getGroupView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onCardClick(product);
                }
            });
        }
    }

    @Override
    public void OnBindFooterViewHolder(RecyclerView.ViewHolder holder) {

    }

}
