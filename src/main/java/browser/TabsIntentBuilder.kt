package browser

import android.content.Intent
import android.os.Bundle

/**
 * Builds the intent that opens a page in a browser custom tab: the caller adds its extras to
 * [intent] and sets the colours in [defaultColorSchemeParams] before [build].
 */
class TabsIntentBuilder(val kind: Int) {
    @JvmField
    val intent: Intent = Intent(Intent.ACTION_VIEW)

    var defaultColorSchemeParams: Bundle? = null

    fun build(): TabsIntent {
        // The session extra marks the intent as a custom tab request, even without a session.
        intent.putExtras(Bundle().apply { putBinder("android.support.customtabs.extra.SESSION", null) })
        defaultColorSchemeParams?.let { intent.putExtras(it) }
        return TabsIntent(intent, null)
    }

    /** The built intent (c) and the start animation options (d), if any. */
    class TabsIntent(@JvmField val c: Intent, @JvmField val d: Bundle?)
}
