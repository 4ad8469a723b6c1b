package com.google.mlkit.common.sdkinternal

/** A shared ML Kit component built from the provider of the component it uses. */
class d_2(@JvmField val a: Any?)
