package adapters

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import co.zenrivel.zenrivel.coaching.bio.CoachInfoArgs

/** Typed bundle reads that need API 33. */
object Api33Helpers {
    /** The CoachInfoArgs under "ARGS_KEY", or null when there is none of that type. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getCoachInfoArgs(bundle: Bundle): CoachInfoArgs? = bundle.getSerializable("ARGS_KEY", CoachInfoArgs::class.java)
}
