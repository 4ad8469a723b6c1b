package work

import androidx.work.OneTimeWorkRequest

/** Builds a one-time request for a worker class. */
typealias WorkRequestBuilder = OneTimeWorkRequest.Builder
