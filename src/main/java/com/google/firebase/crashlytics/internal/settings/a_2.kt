package com.google.firebase.crashlytics.internal.settings

import reports.ReportFeatures
import session.SessionSettings

/** The crash reporter's settings and when they expire. */
class a_2(
    @JvmField val expiresAtMillis: Long,
    @JvmField val sessionData: SessionSettings,
    @JvmField val featureFlagData: ReportFeatures,
    @JvmField val onDemandUploadRatePerMinute: Double,
    @JvmField val onDemandBackoffBase: Double,
    @JvmField val onDemandBackoffStepDurationSeconds: Int,
)
