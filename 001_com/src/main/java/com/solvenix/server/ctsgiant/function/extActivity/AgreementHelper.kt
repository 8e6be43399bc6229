/*
 * Turns HTML agreement strings from resources into styled, clickable text. Each get…Text method
 * formats URL resources into an HTML string resource and parses it with HtmlCompat. It then passes
 * the editable result to applyLinkStyle (caller's color) or applyDefaultLinkStyle (fixed blue).
 * Both style methods send every URLSpan to setLinkClickable, which swaps it for a span that draws
 * in that color without underline and opens the URL in QFNewsWebActivity, titled with the link's
 * own text.
 */
package com.solvenix.server.ctsgiant.function.extActivity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.bootstrap.AppGlobals
import com.solvenix.server.ctsgiant.R
import com.solvenix.server.ctsgiant.function.outside.QFNewsWebActivity
import com.jalritec.module_base.BaseApp

/**
 * Holds no state; each method works only on the resources and the spannable it is given.
 */
object AgreementHelper {

    /**
     * The VIP terms URL is passed twice, so the format string can use it in two placeholders.
     */
    fun getVipServiceText(context: Context, colorStr: String): CharSequence {
        // 会员服务条款链接
        val vipTermsUrl = context.resources.getString(R.string.xf_terms_of_vip_page_url)
        val serviceText =
            context.resources.getString(R.string.cts_clean_vip_service_dialog_service_txt, vipTermsUrl, vipTermsUrl)
        // Copied into a SpannableStringBuilder because the span swap in setLinkClickable needs
        // removeSpan and setSpan.
        return SpannableStringBuilder(
            HtmlCompat.fromHtml(
                serviceText,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        ).apply {
            applyLinkStyle(this, colorStr)
        }
    }

    /**
     * 封装通用的协议文字
     */
    @SuppressLint("StringFormatInvalid")
    fun getAgreementText(context: Context): CharSequence {
        // 服务条款与隐私政策的链接
        val termsUrl = context.resources.getString(R.string.xf_terms_of_service_page_url)
        val privacyUrl = context.resources.getString(R.string.xf_privacy_policy_page_url)
        val result =
            context.resources.getString(R.string.xf_sq_policy_desc_main, termsUrl, privacyUrl)
        return SpannableStringBuilder(
            HtmlCompat.fromHtml(
                result,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        ).apply {
            applyDefaultLinkStyle(this)
        }
    }

    fun getPrivacyAgreementText(context: Context): CharSequence {
        // 服务条款与隐私政策的链接
        val termsUrl = context.resources.getString(R.string.xf_terms_of_service_page_url)
        val privacyUrl = context.resources.getString(R.string.xf_privacy_policy_page_url)
        val result = context.resources.getString(
            R.string.xf_sq_privacy_policy_desc,
            termsUrl,
            privacyUrl
        )
        return SpannableStringBuilder(
            HtmlCompat.fromHtml(
                result,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        ).apply {
            applyDefaultLinkStyle(this)
        }
    }

    /**
     * Same flow as getVipServiceText, but with a different format resource that takes the URL
     * once.
     */
    fun getServiceText(context: Context, colorStr: String): CharSequence {
        // 会员服务条款链接
        val vipTermsUrl = context.resources.getString(R.string.xf_terms_of_vip_page_url)
        val serviceText =
            context.resources.getString(R.string.cts_clean_speed_up_the_release_vip_service_dialog_service_text, vipTermsUrl)
        return SpannableStringBuilder(
            HtmlCompat.fromHtml(
                serviceText,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        ).apply {
            applyLinkStyle(this, colorStr)
        }
    }


    fun applyLinkStyle(spannable: SpannableStringBuilder, colorStr: String) {
        val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (span in urlSpans) {
            // Color.parseColor throws IllegalArgumentException on a malformed value such as "#12".
            setLinkClickable(spannable, span, Color.parseColor(colorStr), false)
        }
    }

    fun applyDefaultLinkStyle(spannable: SpannableStringBuilder) {
        val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (span in urlSpans) {
            setLinkClickable(spannable, span, Color.parseColor("#FF1A6EDD"), false)
        }
    }

    fun setLinkClickable(
        spannable: SpannableStringBuilder,
        urlSpan: URLSpan,
        color: Int,
        isUnderlineText:Boolean
    ) {
        // Range and flags are read before removeSpan, because getSpanStart returns -1 once the
        // span is gone. The new span reuses them to cover the same text.
        val start = spannable.getSpanStart(urlSpan)
        val end = spannable.getSpanEnd(urlSpan)
        val flags = spannable.getSpanFlags(urlSpan)

        // 移除原始可点击 span
        spannable.removeSpan(urlSpan)

        // 添加自定义点击处理的 span
        val span = object : URLSpan(urlSpan.url) {
            override fun onClick(widget: View) {
                // For a link spanning 10..24 over "Privacy Policy", the title is "Privacy Policy".
                // start and end come from the spannable, so they select the right text only if the
                // TextView still shows that same text.
                val title = if (widget is TextView) {
                    widget.text.subSequence(start, end).toString()
                } else {
                    "内置浏览器"
                }
                // url is the inherited URLSpan field, holding the original span's URL.
                QFNewsWebActivity.start(widget.context, title, url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                val app: BaseApp = AppGlobals.app
                ds.color = color
                ds.isUnderlineText = isUnderlineText // 关闭下划线也可以自行控制
            }
        }

        spannable.setSpan(span, start, end, flags)
    }
}
