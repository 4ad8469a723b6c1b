package co.zenrivel.zenrivel.utils

import android.widget.ImageView
import coil3.request.ImageRequest

/** Loads [url] into this view, cropped to fill it. */
fun ImageView.loadCenterCrop(url: String?, uniqueRequestSource: String, builder: ImageRequest.Builder.() -> Unit) {
    scaleType = ImageView.ScaleType.CENTER_CROP
    loadImageWithSource(url, uniqueRequestSource, builder)
}
