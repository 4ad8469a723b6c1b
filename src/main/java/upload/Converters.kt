package upload

import android.net.Uri
import co.zenrivel.zenrivel.network.data.responses.TimelineArtifact
import dates.DateConverter
import java.util.Date

/** Room type converters for the values the entities keep as text. */
class Converters(val kind: Int = 0) {
    fun dateToString(date: Date?): String? = DateConverter.fromDate(date)

    fun stringToDate(text: String?): Date? = DateConverter.toDate(text)

    fun fromDate(date: Date?): String? = DateConverter.fromDate(date)

    fun toDate(text: String?): Date? = DateConverter.toDate(text)

    fun fromUri(uri: Uri?): String? = uri?.toString()

    /** The links are kept as the one link's address. */
    fun fromLinks(links: TimelineArtifact.Links?): String? = links?.ctaDeepLinkUrl?.href

    companion object {
        @JvmStatic
        fun timeToString(date: Date?): String? = DateConverter.fromDate(date)
    }
}
