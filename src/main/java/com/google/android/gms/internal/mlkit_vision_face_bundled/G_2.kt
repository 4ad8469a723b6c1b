/*
 * Returns the filled Close icon from the Material icons library as an ImageVector for Compose.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/** The close icon. */
object G_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Filled.Close
}
