/*
 * A clickable text span that opens one of two legal pages in a custom tab through MetadataSource,
 * with spanType choosing the page.
 */
package co.zenrivel.zenrivel.utils

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import co.zenrivel.zenrivel.utils.external.MetadataSource

// Span type 0 opens the terms of service; any other value opens the privacy policy.
class LegalLinkSpan (private val externalNavigator: MetadataSource, private val context: Context, private val spanType: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Only 0 selects the first page; every other value, including negative ones, opens the
        // second page.
        if (spanType == 0) {
            externalNavigator.openCustomTab(context, "https://app.company.example/terms/consumer_terms_of_service.html")
        } else {
            externalNavigator.openCustomTab(context, "https://www.company.example/en-us/privacy-policy")
        }
    }

    /**
     * Both branches keep the default ClickableSpan link styling and then turn off the underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        if (spanType == 0) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        } else {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}
