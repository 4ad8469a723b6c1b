/*
 * Tells whether a camera has a flash unit from its characteristics, and answers no when they
 * cannot be read.
 */
package com.google.android.gms.internal.mlkit_vision_common

import android.hardware.camera2.CameraCharacteristics
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.camera2.internal.g_2

/** Tells whether a camera has a flash unit. */
object I3_2 {
    @JvmStatic
    fun b(source: g_2): Boolean {
        // Anything other than a CameraCharacteristicsCompat, null included, gives false.
        val characteristics = source.a as? CameraCharacteristicsCompat ?: return false
        // A missing value counts as no flash, since only true passes.
        return characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
    }
}
