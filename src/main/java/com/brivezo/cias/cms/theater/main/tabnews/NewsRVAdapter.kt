/*
 * Adapts a list of News items to a RecyclerView through AdvanceAdapter, which calls back here for
 * normal rows and for a footer row. Normal rows inflate adapter_news_item and are bound with
 * title, publisher, hit count and a cover image loaded by Glide. The footer inflates
 * layout_list_footer and starts its loading animation each time it is bound. Both ViewHolder
 * classes look up their child views once at creation, so binding only assigns values.
 */
package com.brivezo.cias.cms.theater.main.tabnews

import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.GlideApp
import com.brivezo.cias.cms.theater.common.adapter.Adapter
import com.brivezo.cias.cms.theater.common.adapter.AdvanceAdapter
import com.brivezo.cias.cms.theater.common.datamodel.News
import com.brivezo.cias.cms.theater.common.util.CollectionUtil
import com.brivezo.cias.cms.theater.common.widget.LoadingView
import com.makeramen.roundedimageview.RoundedImageView

class NewsRVAdapter : AdvanceAdapter<News, NewsRVAdapter.NewsViewHolder>() {

    override fun getNormalItemCount(): Int {
        // The count comes from data alone, with no footer row added to it.
        return CollectionUtil.size(data)
    }

    override fun onCreateNormalViewHolder(parent: ViewGroup): NewsViewHolder? {
        // Inflated against parent with attachToRoot false, so the parent's layout params apply
        // while the RecyclerView itself attaches the view.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_news_item, parent, false)

        return NewsViewHolder(view)
    }

    override fun OnBindNormalViewHolder(holder: NewsViewHolder, position: Int) {
        val news = getItem(position)

        holder.tvNewsTitle.text = news.title
        holder.tvNewsPublisher.text = news.publisher
        // The Int is turned into a string so setText shows the number instead of taking it as a
        // string resource id.
        holder.tvNewsHits.text = news.hits.toString()
        GlideApp.with(holder.itemView).load(news.cover).into(holder.ivNewsCover)

        // The bound News is stored as the row's tag, and a new click listener is attached on every
        // bind.
        holder.itemView.tag = news
        holder.itemView.setOnClickListener(SimpleItemOnClickListener())

    }

    override fun OnBindFooterViewHolder(viewHolder: RecyclerView.ViewHolder) {
        Log.d("NewsRVAdapter", "footer")
        (viewHolder as FootViewHolder).loadView.start()
    }

    override fun onCreateFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder? {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_footer, parent, false)
        return FootViewHolder(view)
    }

    class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNewsTitle: AppCompatTextView = itemView.findViewById(R.id.tv_news_title)
        val tvNewsPublisher: AppCompatTextView = itemView.findViewById(R.id.tv_news_publisher)
        val tvNewsHits: AppCompatTextView = itemView.findViewById(R.id.tv_news_hits)
        val ivNewsCover: RoundedImageView = itemView.findViewById(R.id.iv_news_cover)
    }

    class FootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val loadView: LoadingView = itemView.findViewById(R.id.loading)
    }
}
