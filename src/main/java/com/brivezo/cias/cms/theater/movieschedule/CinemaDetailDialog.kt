/*
 * Shows a full-screen dialog with a cinema's details, taken from a Cinema passed in the fragment
 * arguments under "extra_cinema". onCreateView removes the title bar, sets the enter and exit
 * animation and inflates the layout. onViewCreated fills the text fields and builds a row of
 * screen-feature icons and a list of service-feature rows, hiding each container when its data is
 * empty. onStart then stretches the window to the parent with a transparent background. Screen
 * features arrive as numeric codes that getScreenFeatureIconRes maps to drawables through the
 * companion constants.
 */
package com.brivezo.cias.cms.theater.movieschedule

import android.app.DialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout

import com.google.android.flexbox.FlexboxLayout
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import com.brivezo.cias.core.utils.ViewHelper

class CinemaDetailDialog : DialogFragment() {

    /**
     * Codes that may appear in screenFeatures, each matched to one icon drawable.
     */
    companion object {
        const val IMAX = 1
        const val GIANT_SCREENT = 2
        const val LASER_HALL = 3
        const val HALL_2K = 4
        const val HALL_4K = 5
        const val REAL_D = 6
        const val FRAME_120 = 7
        const val FRESH_AIR_SYSTEM = 8
        const val DOLBY = 9
        const val D_BOX = 10
        const val HALL_4DX = 11
    }

    /**
     * Set only in onViewCreated; if the fragment has no arguments it stays unset, and the first
     * read throws UninitializedPropertyAccessException.
     */
    private lateinit var cinema: Cinema

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requestWindowFeature must run before the dialog's content view is set, so it is called
        // here, before the layout is returned.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.attributes.windowAnimations = R.style.CinemaDetailDialogAnimation

        return inflater.inflate(R.layout.dialog_cinema_detail, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.also { bundle ->
            bundle.getParcelable<Cinema>("extra_cinema").also {
                cinema = it
            }
        }

        view!!.findViewById<AppCompatTextView>(R.id.tv_cinema_name).also {
            it.text = cinema.cinemaName
        }

        view.findViewById<AppCompatTextView>(R.id.tv_cinema_address).also {
            it.text = cinema.address
        }

        view.findViewById<AppCompatTextView>(R.id.tv_distance).also {
            // The distance field is hidden whatever the data holds.
            it.visibility = View.GONE
        }

        // isNullOrEmpty also treats a null string as empty, so the tags container is hidden in
        // that case.
        if (!cinema.screenFeatures.isNullOrEmpty()) {
            view.findViewById<FlexboxLayout>(R.id.lay_cinema_tags).also {
                it.visibility = View.VISIBLE
            }

            // Screen features are a comma-separated list of numeric codes
            cinema.screenFeatures.split(",").also { it ->
                it.forEach {
                    // For example, "1,9" adds the IMAX icon and then the DOLBY icon; a code that
                    // is not a bare integer, such as " 9" with a space, makes toInt throw.
                    view.findViewById<FlexboxLayout>(R.id.lay_cinema_tags).addView(createScreenFeatureView(it.toInt()))
                }
            }
        } else {
            view.findViewById<FlexboxLayout>(R.id.lay_cinema_tags).also {
                it.visibility = View.GONE
            }
        }

        // A missing list counts as empty
        if (cinema.serviceFeatures?.isEmpty() != false){
            view.findViewById<LinearLayout>(R.id.lay_service_features).also {
                it.visibility = View.GONE
            }
        } else {
            view.findViewById<LinearLayout>(R.id.lay_service_features).also {
                it.visibility = View.VISIBLE
            }

            // Each ServiceFeature becomes one row showing its name and remark, appended after any
            // children already in the container.
            cinema.serviceFeatures.forEach {
                view.findViewById<LinearLayout>(R.id.lay_service_features).addView(createServiceFeatureView(it))
            }
        }

        view.findViewById<AppCompatTextView>(R.id.tv_phone).also {
            it.text = cinema.telphone
        }

        view.findViewById<AppCompatTextView>(R.id.tv_hours).also {
            it.text = cinema.businessHours
        }

        view.findViewById<AppCompatTextView>(R.id.tv_introduction).also {
            it.text = cinema.introduction
        }

        view.findViewById<ImageButton>(R.id.btn_close).also {
            it.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    private fun createServiceFeatureView(feature: Cinema.ServiceFeature): View {

        // The fragment's view supplies the parent only for layout params; attachToRoot is false,
        // and the caller adds the row itself.
        val view = LayoutInflater.from(dialog.context).inflate(R.layout.item_service_feature,
                view?.findViewById<LinearLayout>(R.id.lay_service_features), false).also { v ->

            v.findViewById<AppCompatTextView>(R.id.tv_service_feature).also {
                it.text = feature.name
            }

            v.findViewById<AppCompatTextView>(R.id.tv_service_feature_summary).also {
                it.text = feature.remark
            }
        }

        return view
    }

    private fun createScreenFeatureView(i: Int): ImageView {
        // Icons get a fixed height of 12dp and wrap their width, and CENTER_INSIDE shrinks larger
        // drawables to fit that height.
        val size = ViewHelper.dp2px(12).toInt()
        val layoutParam = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size)

        val imageView = ImageView(dialog.context).also { v ->
            v.scaleType = ImageView.ScaleType.CENTER_INSIDE
            v.setImageResource(getScreenFeatureIconRes(i))
            v.layoutParams = layoutParam
        }

        return imageView
    }


    override fun onStart() {
        super.onStart()

        if (dialog != null) {
            // Applied in onStart, once the dialog window exists, so the dialog fills the screen
            // and only the inflated layout is drawn, over a transparent window background.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    }

    // Unknown codes map to no icon
    private fun getScreenFeatureIconRes(i: Int): Int {
        val iconRes = when (i) {
            IMAX -> R.drawable.ic_imax
            GIANT_SCREENT -> R.drawable.ic_dmax
            LASER_HALL -> R.drawable.ic_laser_dmax
            HALL_2K -> R.drawable.ic_2k
            HALL_4K -> R.drawable.ic_4k
            REAL_D -> R.drawable.ic_real_d
            FRAME_120 -> R.drawable.ic_120frame
            FRESH_AIR_SYSTEM -> R.drawable.ic_fresh_air
            DOLBY -> R.drawable.ic_dolby_atmos
            D_BOX -> R.drawable.ic_d_box
            HALL_4DX -> R.drawable.ic_4dx
            else -> 0
        }

        return iconRes
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
