package coil3.request

import android.content.Context

/** The app's name for Coil's image request. */
typealias g_2 = ImageRequest

/** The context the request was made in. */
val ImageRequest.a: Context get() = context
