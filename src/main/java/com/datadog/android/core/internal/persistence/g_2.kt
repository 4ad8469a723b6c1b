package com.datadog.android.core.internal.persistence

import com.datadog.android.privacy.TrackingConsent

/** Keeps the tracking consent: p reads it, w sets it. */
interface g_2 {
    fun p(): TrackingConsent

    fun w(consent: TrackingConsent)
}
