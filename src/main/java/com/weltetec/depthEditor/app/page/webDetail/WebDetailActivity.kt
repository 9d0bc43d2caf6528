package com.weltetec.depthEditor.app.page.webDetail

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.PageNavigator
import app.blur.settings.ClickRouter
import app.navbar.BasePageActivity
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityWebDetailBinding
import common.ResourceUrlHelper

/**
 * The web detail page's activity. Like the other pages, it takes its page context from the
 * navigator and closes when none is registered; the back arrow and the back key close the page.
 * It shows the document of the page context's type (0 terms of use, 1 privacy policy, 4 VIP
 * agreement) in its web view, under that document's title; a document that fails to load shows
 * the error row, whose retry button loads it again.
 */
class WebDetailActivity : BasePageActivity() {

    lateinit var pageContext: WebDetailPageContext

    var binding: ActivityWebDetailBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = PageNavigator.Holder.instance.findPage(WebDetailPageContext::class.java)
        if (context == null) {
            finish()
            return
        }
        pageContext = context
        context.bindActivity(this, savedInstanceState)
    }

    /** Event types 1 and 2 create the layout, as on the other pages, and load the document. */
    override fun onReceiveEvent(event: Event) {
        if (binding == null && (event.type == 1 || event.type == 2)) {
            val inflated = ActivityWebDetailBinding.inflate(layoutInflater)
            binding = inflated
            setContentView(inflated.root)
            inflated.ivBack.setOnClickListener(ClickRouter(this, 26))
            inflated.tvTitle.setText(documentTitle(pageContext.type))
            inflated.webView.webViewClient = DocumentClient(this)
            inflated.btnRetry.setOnClickListener { loadDocument() }
            loadDocument()
        }
    }

    /** Shows the web view and loads the document; the error row hides until a load fails. */
    fun loadDocument() {
        val binding = binding ?: return
        binding.tvLoadError.visibility = View.GONE
        binding.btnRetry.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
        binding.webView.loadUrl(documentUrl(pageContext.type))
    }

    fun showLoadError() {
        val binding = binding ?: return
        binding.webView.visibility = View.INVISIBLE
        binding.tvLoadError.visibility = View.VISIBLE
        binding.btnRetry.visibility = View.VISIBLE
    }

    fun onBackClicked() {
        pageContext.finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onBackClicked()
    }

    /** A failed load of the page itself (not of one of its parts) shows the error row. */
    class DocumentClient(val activity: WebDetailActivity) : WebViewClient() {
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (request.isForMainFrame) {
                activity.showLoadError()
            }
        }
    }

    companion object {
        /** The documents by type; any other type shows the terms of use. */
        @JvmStatic
        fun documentName(type: Int): String = when (type) {
            1 -> "privacy_policy"
            4 -> "vip_service_agreement"
            else -> "terms_of_use"
        }

        @JvmStatic
        fun documentTitle(type: Int): Int = when (type) {
            1 -> R.string.huo_privacy_policy
            4 -> R.string.web_detail_vip_service_agreement
            else -> R.string.account_login_service_agreement
        }

        /** The program holds no document address: the documents are on the resource server. */
        @JvmStatic
        fun documentUrl(type: Int): String = ResourceUrlHelper.getUrl("agreement/" + documentName(type) + ".html")
    }
}
