/*
 * Opens a WebView on the url given to start, which the activity reads back from the same extra in
 * onCreate.
 */
package com.pridenex.hzzs.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.pridenex.hzzs.R

/**
 * Shows the page at the url it was started with.
 */
class WebViewActivity : AppCompatActivity(R.layout.activity_webview) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<WebView>(R.id.webView).apply {
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
        }
    }

    companion object {
        private const val EXTRA_URL = "extra_url"

        /**
         * The only place the url is supplied, which is why callers should start the activity
         * through here.
         */
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }
}
