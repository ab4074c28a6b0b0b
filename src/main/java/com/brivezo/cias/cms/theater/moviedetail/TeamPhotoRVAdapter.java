/*
 * Shows a list of TeamMember items as rows of avatar, name and role. onCreateViewHolder inflates
 * item_team_member, and the ViewHolder binds its views through ButterKnife. onBindViewHolder fills
 * them from getItem(position), loading the cover image with Glide and choosing the role label from
 * the member's role number.
 */
package com.brivezo.cias.cms.theater.moviedetail;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.GlideApp;
import com.brivezo.cias.cms.theater.common.adapter.Adapter;
import com.brivezo.cias.cms.theater.common.datamodel.TeamMember;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamPhotoRVAdapter extends Adapter<TeamMember, TeamPhotoRVAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_member, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TeamMember item = getItem(position);
        // Glide is tied to the row view. The grey person placeholder shows until the cover loads,
        // and into() replaces any earlier request on a recycled holder's image view.
        GlideApp.with(holder.itemView)
                .load(item.getCover())
                .placeholder(R.drawable.ic_person_grey_500_24dp)
                .into(holder.mIvAvatar);
        holder.mTvName.setText(item.getName());

        // Role 1 shows the actor text and role 2 the director text. Any other value clears
        // mTvRole's text.
        if (item.getRole() == 1) {
            holder.mTvRole.setText(R.string.film_actor);
        } else if (item.getRole() == 2) {
            holder.mTvRole.setText(R.string.film_director);
        } else {
            // Clearing the text matters because holders are recycled: without it a row could keep
            // the previous member's role label.
            holder.mTvRole.setText("");
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * iv_avatar is read from com.brivezo.cias.oscar.R, and the other two ids from the app's R.
         */
        @BindView(com.brivezo.cias.oscar.R.id.iv_avatar)
        CircleImageView mIvAvatar;
        @BindView(R.id.tv_name)
        AppCompatTextView mTvName;
        @BindView(R.id.tv_role)
        AppCompatTextView mTvRole;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
