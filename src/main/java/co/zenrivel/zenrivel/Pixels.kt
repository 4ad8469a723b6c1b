package co.zenrivel.zenrivel

import android.content.Context
import android.util.TypedValue

/** This many units of [unit] (dp by default) in pixels, by the app's display metrics. */
fun Number.toPixels(unit: Int = TypedValue.COMPLEX_UNIT_DIP): Float = GeneralUtils.toPixels(toFloat(), unit)

/** This many dp in pixels, by [context]'s display metrics. */
fun Number.toPixels(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics)

/** [value] dp in pixels, by this context's display metrics. */
fun Context.toPixels(value: Number): Float = value.toPixels(this)
