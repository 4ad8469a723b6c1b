package com.google.android.gms.internal.mlkit_vision_common

import android.content.Context
import android.support.v4.media.session.x_2
import androidx.navigation.NavDestination

/** Names a navigation destination in messages: its resource name, or its number. */
object a3_2 {
    @JvmStatic
    fun a(holder: x_2, id: Int): String = NavDestination.getDisplayName(holder.c as Context, id)
}
