package app.util

import android.view.View
import coil3.Extras
import com.kizitonwose.calendar.view.ViewContainer

/** A calendar cell's views; also holds the image request key for custom SVG CSS. */
abstract class StringValuesHolder(view: View) : ViewContainer(view) {
    companion object {
        /** The CSS applied when an SVG image is drawn; none unless the request sets it. */
        @JvmField
        val cssKey = Extras.Key<String?>(null)
    }
}
