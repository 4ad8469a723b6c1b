package androidx.core.view.accessibility

import android.media.AudioAttributes
import androidx.annotation.RequiresApi

/** Audio attribute settings of API 32. */
object a_2 {
    /** Leaves spatialization to the platform. */
    @JvmStatic
    @RequiresApi(32)
    fun d(builder: AudioAttributes.Builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO)
    }
}
