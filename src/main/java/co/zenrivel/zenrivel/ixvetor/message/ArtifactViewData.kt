/*
 * Parcelable bundle of optional view data with start and end times, a source string and an enabled
 * flag.
 */
package co.zenrivel.zenrivel.ixvetor.message

import android.os.Parcelable
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import kotlinx.parcelize.Parcelize

@Parcelize
class ArtifactViewData(
    val artifact: IxveTorViewData?,
    val startTime: Long,
    val endTime: Long,
    val source: String,
    val enabled: Boolean
) : Parcelable
