package com.braze.images

import android.graphics.Bitmap
import android.util.LruCache

/** A bitmap cache of [maxSize] bytes. */
class a_2(maxSize: Int, @JvmField val kind: Int) : LruCache<String, Bitmap>(maxSize) {
    override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
}
