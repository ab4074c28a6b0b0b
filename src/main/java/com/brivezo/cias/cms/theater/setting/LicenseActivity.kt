/*
 * Shows the bundled open source license page from the app's assets in a WebView, under a toolbar
 * whose up arrow acts as back.
 */
package com.brivezo.cias.cms.theater.setting

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseSwipeBackActivity

class LicenseActivity : BaseSwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web_license)
        findViewById<WebView>(R.id.web_view).webChromeClient = WebChromeClient()
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        findViewById<WebView>(R.id.web_view).webViewClient = WebViewClient()
        findViewById<WebView>(R.id.web_view).settings.setAppCacheEnabled(true)

        findViewById<WebView>(R.id.web_view).loadUrl("file:///android_asset/license.html")

        setSupportActionBar(findViewById<Toolbar>(R.id.tool_bar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Up navigation calls onBackPressed, so it closes this page just as the back key does.
        findViewById<Toolbar>(R.id.tool_bar).setNavigationOnClickListener {
            onBackPressed()
        }

        title = "开源许可协议"
    }
}
