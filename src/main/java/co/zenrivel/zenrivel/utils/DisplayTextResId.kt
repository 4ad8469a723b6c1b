/*
 * Text backed by a single string resource, looked up from the Context on each getText call.
 */
package co.zenrivel.zenrivel.utils

import android.content.Context
import androidx.annotation.StringRes

data class DisplayTextResId(@StringRes val stringRes: Int): DisplayText {
    override fun getText(context: Context): String {
        return context.getString(stringRes)
    }
}
