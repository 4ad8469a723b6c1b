/*
 * Pairs a score with a non-null submission date as a Parcelable list entry.
 */
package j3

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import java.util.Date

@Parcelize
data class Who5Score(
    val score: Int,
    val submittedAt: Date
) : Parcelable
