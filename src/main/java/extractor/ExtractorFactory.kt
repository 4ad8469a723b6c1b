package extractor

import android.net.Uri

/** Makes the extractors to try on a stream. */
interface ExtractorFactory {
    fun createExtractors(uri: Uri, responseHeaders: Map<*, *>): Array<MediaExtractor>
}
