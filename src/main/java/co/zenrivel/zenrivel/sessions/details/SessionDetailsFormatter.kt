/*
 * Turns one input into a value picked by formatType, using the Int value fixed at construction.
 * Types 0 to 2 cast the input to ViewGroup.MarginLayoutParams and return value. Types 3 and 4
 * build a DateFormat for the input Locale. Any other type loads value as a drawable through the
 * ImageRequest's context and wraps it as a Coil image; the !! throws if that drawable is not
 * found.
 */
package co.zenrivel.zenrivel.sessions.details

import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources

import coil3.asImage
import coil3.request.ImageRequest

import java.text.DateFormat
import java.util.Locale

class SessionDetailsFormatter(
    private val value: Int,
    private val formatType: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (formatType) {
            0 -> {
                input as ViewGroup.MarginLayoutParams
                value
            }
            1 -> {
                input as ViewGroup.MarginLayoutParams
                value
            }
            2 -> {
                input as ViewGroup.MarginLayoutParams
                value
            }
            // value sets the date style, and the time style is always SHORT.
            3 -> DateFormat.getDateTimeInstance(value, DateFormat.SHORT, input as Locale)
            4 -> DateFormat.getDateInstance(value, input as Locale)
            else -> AppCompatResources.getDrawable((input as ImageRequest).context, value)!!.asImage()
        }
    }
}
