package compat

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import co.zenrivel.zenrivel.coaching.sessions.coachingpicker.CoachPickerData

/** Typed Bundle reads that need API 33. */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object BundleCompatApi33 {
    /** The coach picker's data under "COACHES_KEY", or null. */
    @JvmStatic
    fun getCoachPickerData(bundle: Bundle): CoachPickerData? =
        bundle.getSerializable("COACHES_KEY", CoachPickerData::class.java)
}
