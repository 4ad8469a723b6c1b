package app.image.keys

import android.net.Uri
import coil.request.Options

class AndroidResourceKeyer : Keyer {
    override fun key(obj: Any, options: Options): String {
        val data = obj as Uri
        // Any other scheme is keyed by its string alone, with no theme suffix.
        if (data.scheme != "android.resource") return data.toString()
        // Only the night-mode bits of the UI mode take part in the key.
        val nightMode = options.context.resources.configuration.uiMode and 0x30
        // For example, night mode gives the suffix "-32" and day mode "-16", so the two themes are
        // cached apart.
        return "$data-$nightMode"
    }
}
