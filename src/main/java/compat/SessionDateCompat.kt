package compat

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import java.util.Date

/** The typed read of the session date argument, which needs API 33. */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object SessionDateCompat {
    /** The session date under "SESSION_DATE_KEY", or null. */
    @JvmStatic
    fun getSessionDate(bundle: Bundle): Date? = bundle.getSerializable("SESSION_DATE_KEY", Date::class.java)
}
