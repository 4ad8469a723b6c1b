/*
 * Parcelable holder for a single flag: whether the reply button is visible.
 */
package co.zenrivel.zenrivel.ixvetor.message

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InsightPeek(val isReplyButtonVisible: Boolean) : Parcelable
