package co.zenrivel.zenrivel

import android.content.res.Resources

/** This many dp in pixels for the screen's density. */
fun Float.dpi(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
