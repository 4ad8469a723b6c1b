package com.datadog.android.core.internal.persistence

/** Identifies a stored batch. */
class c_2(@JvmField val id: String)
