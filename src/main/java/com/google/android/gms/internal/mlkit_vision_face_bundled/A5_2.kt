package com.google.android.gms.internal.mlkit_vision_face_bundled

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.generationalId

/** Gives the id, with its generation, of a work spec. */
object A5_2 {
    @JvmStatic
    fun a(workSpec: WorkSpec): WorkGenerationalId = workSpec.generationalId()
}
