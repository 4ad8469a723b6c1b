/*
 * Writes the outcome of EmojiCompat initialization into a shared boolean state: success sets it
 * true and failure sets it false.
 */
package androidx.compose.ui.text.platform

import androidx.compose.runtime.MutableState
import androidx.emoji2.text.EmojiCompat

/** Turns [state] on once emoji loading succeeds. */
class f_2(@JvmField val state: MutableState<Boolean>, @JvmField val owner: Any?) : EmojiCompat.InitCallback() {
    override fun onInitialized() {
        state.value = true
    }

    override fun onFailed(throwable: Throwable?) {
        state.value = false
    }
}
