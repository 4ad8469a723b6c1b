package androidx.datastore.preferences

import android.content.Context
import androidx.emoji2.text.DefaultEmojiCompatConfig
import app.dispatch.FontMetadataLoader

/** The emoji setup of a device: [metadataLoader] loads from its font provider. */
class a_2(@JvmField val metadataLoader: Any) {
    companion object {
        /** The setup for [context], or null when the device has no emoji font provider. */
        @JvmStatic
        fun a(context: Context): a_2? = DefaultEmojiCompatConfig.create(context)?.let { a_2(FontMetadataLoader(it)) }
    }
}
