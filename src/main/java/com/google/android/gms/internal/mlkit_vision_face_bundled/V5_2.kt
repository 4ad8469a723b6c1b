package com.google.android.gms.internal.mlkit_vision_face_bundled

import androidx.work.Data
import androidx.work.OneTimeWorkRequest

/** The app's upload requests: the worker reads its entity id from "worker_parameters". */
object V5_2 {
    @JvmStatic
    fun a(builder: OneTimeWorkRequest.Builder, workerParameters: String): OneTimeWorkRequest =
        builder.setInputData(Data.Builder().putString("worker_parameters", workerParameters).build()).build()
}
