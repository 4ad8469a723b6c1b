package com.datadog.android.norlavo.internal.resources

/** Told when the data of the resource [b] is removed. */
class b_2(@JvmField val b: Any?)
