package androidx.work.impl.model

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.BetterWebViewBinding

/**
 * Multi-purpose holder: b selects the role of the instance and how c, d and e are read. View
 * kinds hold a layout's root in c and its views in d and e.
 */
class m_2(
    @JvmField var c: Any?,
    @JvmField var d: Any?,
    @JvmField var e: Any?,
    @JvmField val b: Int,
    @JvmField val f: Boolean,
) {
    companion object {
        /** Inflates the web view layout into a video web view: c the parent, d the progress bar, e the web view. */
        @JvmStatic
        fun s(inflater: LayoutInflater, parent: ViewGroup): m_2 {
            val binding = BetterWebViewBinding.inflate(inflater, parent)
            return m_2(parent, binding.progressBar, binding.webView, 21, false)
        }
    }
}
