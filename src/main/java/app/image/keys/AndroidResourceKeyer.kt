package app.image.keys

import android.net.Uri
import coil.request.m_2

class AndroidResourceKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: m_2): String {
        // Any other scheme is keyed by its string alone, with no theme suffix.
        if (data.scheme != "android.resource") return data.toString()
        // Only the night-mode bits of the UI mode take part in the key.
        val nightMode = options.a.resources.configuration.uiMode and 0x30
        // For example, night mode gives the suffix "-32" and day mode "-16", so the two themes are
        // cached apart.
        return "$data-$nightMode"
    }
}
