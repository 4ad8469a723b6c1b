package playstatus

import android.content.Context
import com.google.android.gms.common.GooglePlayServicesUtilLight

/** Whether play services is being updated. */
object UpdateState {
    @JvmStatic
    fun isUpdating(context: Context): Boolean = GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(context, 18)
}
