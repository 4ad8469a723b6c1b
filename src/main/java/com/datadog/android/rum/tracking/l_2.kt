package com.datadog.android.rum.tracking

/** The view a tap or scroll was found on. */
typealias l_2 = ViewTarget
