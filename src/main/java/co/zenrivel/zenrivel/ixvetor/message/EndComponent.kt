/*
 * Parcelable bottom component that says whether a reply button shows, with a shortened toString.
 */
package co.zenrivel.zenrivel.ixvetor.message

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EndComponent(val isReplyButtonVisible: Boolean) : Parcelable {
    override fun toString(): String = "End(isReplyButtonVisible=$isReplyButtonVisible)"
}
