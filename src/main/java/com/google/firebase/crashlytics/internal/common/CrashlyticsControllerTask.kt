package com.google.firebase.crashlytics.internal.common

/** Work of the crash reporter's [controller] that waits for its settings. */
class CrashlyticsControllerTask(@JvmField val controller: j_2)
