package playerui

import android.content.res.Resources
import android.view.View
import android.widget.PopupWindow
import androidx.media3.common.Player

/**
 * The player's settings popup: [p1] the player it sets, [g] the texts of its main list, [h] and
 * [j] the lists of speeds and of audio tracks, [l] the popup and [A] the view it opens from.
 */
class PlayerSettingsPanel(
    @JvmField var p1: Player?,
    @JvmField val g: Texts,
    @JvmField val h: Any?,
    @JvmField val j: Any?,
    @JvmField val l: PopupWindow,
    @JvmField val A: View,
    val resources: Resources,
) {
    /** The second line of each entry of the main list. */
    class Texts(@JvmField val b: Array<String?>)

    /** Shows the list [content] in the popup, opened from [anchor]. */
    fun d(content: Any?, anchor: View) {
        l.dismiss()
        (content as? View)?.let { l.contentView = it }
        l.showAsDropDown(anchor)
    }
}
