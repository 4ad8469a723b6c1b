/*
 * Bundles one Who5Result, a list of Who5Score entries and an alumni-mode flag into a single
 * Parcelable.
 */
package j3

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class WellBeingInsightsData(
    val who5Result: Who5Result,
    val sortedWho5Scores: List<Who5Score>,
    val alumniMode: Boolean
) : Parcelable
