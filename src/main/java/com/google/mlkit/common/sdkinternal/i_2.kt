package com.google.mlkit.common.sdkinternal

import android.content.Context

/** The shared ML Kit context of [context]. */
class i_2(@JvmField val context: Context)
