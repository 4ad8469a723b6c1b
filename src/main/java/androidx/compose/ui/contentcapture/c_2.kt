package androidx.compose.ui.contentcapture

import android.util.LongSparseArray

/** Takes the translations of a composition's virtual views, by view id. */
interface c_2 {
    fun onVirtualViewTranslationResponses(responses: LongSparseArray<*>?)
}
