package servicesupport

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

/** The text shown for a play services error code. */
object ErrorMessages {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun getMessage(context: Context, code: Int): String = GoogleApiAvailability.getInstance().getErrorString(code)
}
