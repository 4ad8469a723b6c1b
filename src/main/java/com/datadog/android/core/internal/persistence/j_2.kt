package com.datadog.android.core.internal.persistence

/** The batch read when there is none to read. */
class j_2
