package com.google.android.gms.internal.mlkit_vision_common

/** A vision event logged by the ML Kit helpers. */
class VisionLogEvent
