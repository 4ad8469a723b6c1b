package com.datadog.android.rum.tracking

/**
 * The app's RUM view tracking: each activity is tracked as a view, without its intent extras.
 */
class i_2 : ViewTrackingStrategy by ActivityViewTrackingStrategy(false)
