package com.google.android.gms.internal.mlkit_vision_common

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/** Resources read inside composables. */
object x3_2 {
    /** The resources of the composition's context. */
    @Composable
    fun b(): Resources = LocalContext.current.resources
}
