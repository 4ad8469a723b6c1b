/*
 * Bundles an ImageVector with an Int of configuration flags as one value.
 */
package app.cachelock

import androidx.compose.ui.graphics.vector.ImageVector

data class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int)
