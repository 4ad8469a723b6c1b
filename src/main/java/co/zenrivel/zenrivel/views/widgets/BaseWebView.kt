/*
 * Extends WebView so that its user agent string carries an app-specific suffix built from the
 * parsed version name.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import co.zenrivel.zenrivel.BuildConfigFields
import co.zenrivel.zenrivel.utils.AppUtils

class BaseWebView : WebView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs after whichever constructor's super call, so settings already exist; an agent "X"
     * becomes "X sample-webview-android/<version>".
     */
    init {
        val version = AppUtils.parseVersion(BuildConfigFields.versionName)
        settings.apply { userAgentString = "${userAgentString} sample-webview-android/$version" }
    }
}
