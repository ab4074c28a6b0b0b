/*
 * Connects a FilmPhotoRVAdapter.ViewHolder to its item layout by finding the photo ImageView and
 * storing it in the holder, then clears that reference again on unbind.
 */
package com.brivezo.cias.cms.theater.moviedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

public class FilmPhotoRVAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FilmPhotoRVAdapter.ViewHolder target;

    @UiThread
    public FilmPhotoRVAdapter$ViewHolder_ViewBinding(FilmPhotoRVAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIvFilmPhoto = Utils.findRequiredViewAsType(source, R.id.iv_film_photo, "field 'mIvFilmPhoto'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilmPhotoRVAdapter.ViewHolder target = this.target;
        // Unbinding works once: the target is nulled on the next line, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvFilmPhoto = null;
    }
}
