package com.google.mlkit.common.sdkinternal

/** A shared component made by a component factory. */
class g_2
