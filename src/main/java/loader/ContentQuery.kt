package loader

import android.content.Context
import android.database.Cursor
import android.net.Uri

/** One query of [projection] on the content at [uri]: the cursor, or null when the provider gives none. */
class ContentQuery(private val context: Context, private val uri: Uri, private val projection: Array<String>) {
    fun query(): Cursor? = context.contentResolver.query(uri, projection, null, null, null)
}
