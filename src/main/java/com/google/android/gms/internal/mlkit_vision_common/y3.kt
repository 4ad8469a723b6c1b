package com.google.android.gms.internal.mlkit_vision_common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

/** String resources read inside composables. */
object y3 {
    /** The string with the given id, read through the composer's context. */
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun b(composer: Any?, id: Int): String = (composer as Composer).consume(LocalContext).resources.getString(id)

    /** The string with the given id. */
    @Composable
    @JvmStatic
    fun b(id: Int): String = stringResource(id)
}
