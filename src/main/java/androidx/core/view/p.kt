package androidx.core.view

import android.media.AudioAttributes
import androidx.annotation.RequiresApi

/** Audio attribute settings of API 29. */
object p {
    /** Lets any app capture the audio. */
    @JvmStatic
    @RequiresApi(29)
    fun o(builder: AudioAttributes.Builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL)
    }
}
