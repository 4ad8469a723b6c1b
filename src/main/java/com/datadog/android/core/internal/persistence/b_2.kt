package com.datadog.android.core.internal.persistence

/** Reads the stored batches. */
interface b_2
