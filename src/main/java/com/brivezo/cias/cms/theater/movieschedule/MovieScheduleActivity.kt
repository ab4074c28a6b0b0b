/*
 * Hosts MovieScheduleFragment full-screen under a tinted status bar, with a back button that
 * closes the screen. The fragment receives the activity's intent extras unchanged as its
 * arguments, so whatever the launcher put in the intent reaches it. On Lollipop and later the
 * window draws behind the status bar and colors that bar with the app status bar color.
 */
package com.brivezo.cias.cms.theater.movieschedule

import android.os.Build
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.res.ResourcesCompat
import android.view.View
import android.view.WindowManager
import butterknife.ButterKnife
import butterknife.OnClick
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseSwipeBackActivity

class MovieScheduleActivity : BaseSwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie_schedule_xingyi)
        ButterKnife.bind(this)

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = MovieScheduleFragment()
        // The intent extras pass straight through as the fragment's arguments; when the intent has
        // no extras, the fragment gets no arguments.
        fragment.arguments = intent.extras
        fragmentTransaction.replace(R.id.fragment_contair, fragment)
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        fragmentTransaction.commit()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            // Lays content out behind the status bar and keeps the insets stable while system UI
            // changes.
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(ResourcesCompat.getColor(resources, R.color.app_status_bar_color, null))
        }
    }

    @OnClick(R.id.iv_back)
    fun onClickBack() {
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
