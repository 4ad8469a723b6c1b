package co.zenrivel.zenrivel.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * The empty companion object lets code declare extension functions called as Stats.something.
 */
@Parcelize
data class Stats(
    val description: String,
    val value: Int
) : Serializable, Parcelable {

    companion object
}
