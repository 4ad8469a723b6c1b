package androidx.camera.video

/** The app's name for the event that ends a recording. */
typealias b0_2 = VideoRecordEvent.Finalize
