// Stand-in for coil-transformations (not served by any registry here): the crop positions; the
// app's own app.crop.CropTransformation does the cropping.
package com.commit451.coiltransformations

class CropTransformation {
    enum class CropType { TOP, CENTER, BOTTOM }
}
