/*
 * Shows a list of films as poster cells with an offers badge and reports taps through an optional
 * callback. The list is null until setMovieList supplies one, which also refreshes every cell.
 * Until then getItemCount reports zero, so onBindViewHolder's forced unwrap is only reached once a
 * list is set. getMovie gives bounds-checked access to the list.
 */
package com.brivezo.cias.cms.theater.movieschedule

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.GlideApp
import com.brivezo.cias.cms.theater.common.datamodel.Film
import com.brivezo.cias.core.utils.CollectionUtil
import com.makeramen.roundedimageview.RoundedImageView

class MovieAdapter : RecyclerView.Adapter<MovieAdapter.MovieViewHolder>() {

    private var movies: List<Film>? = null

    private var onMovieClickListener: ((Int, Film) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_movie_xingyi, parent, false)
        return MovieViewHolder(view)
    }

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        // The forced unwrap relies on getItemCount being zero while no list is set, so no cell is
        // bound before then.
        val film = movies!![position]
        GlideApp.with(holder.itemView).load(film.filmPoster)
                .placeholder(R.drawable.ic_home_movie_default)
                .into(holder.itemView.findViewById<RoundedImageView>(R.id.iv_movie_poster))

        if (film.isDiscount()) {
            holder.itemView.findViewById<ImageView>(R.id.iv_offers).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_offers).visibility = View.GONE
        }

        // The listener is read when the click happens, so one set after binding still fires; the
        // position passed is the one captured at bind time.
        holder.itemView.setOnClickListener {
            onMovieClickListener?.invoke(position, film)
        }
    }

    override fun getItemCount(): Int {
        return movies?.size ?: 0
    }

    fun setOnMovieClickListener(listener: ((Int, Film) -> Unit)) {
        onMovieClickListener = listener
    }

    fun setMovieList(movieList: List<Film>) {
        this.movies = movieList
        notifyDataSetChanged()
    }

    /**
     * Returns null for a negative index, an unset or empty list, or an index at or past the end;
     * for example, position 3 on a three-film list gives null.
     */
    fun getMovie(position: Int): Film? {
        return if (position >= 0
                && !CollectionUtil.isEmpty(movies)
                && position < CollectionUtil.size(movies)) {
            movies!![position]
        } else {
            null
        }
    }

    class MovieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
