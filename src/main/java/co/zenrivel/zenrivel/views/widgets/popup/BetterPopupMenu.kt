package co.zenrivel.zenrivel.views.widgets.popup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.zenrivel.zenrivel.R

/** The entries the app's popup menus offer, each with its label and optional icon. */
object BetterPopupMenu {
    enum class PopupMenuItem(@StringRes val displayText: Int, @DrawableRes val displayImage: Int? = null) {
        Edit(R.string.popup_menu_edit),
        Delete(R.string.popup_menu_delete),
        MarkComplete(R.string.popup_menu_mark_complete),
        MarkInProgress(R.string.popup_menu_mark_in_progress),
        DoNotShow(R.string.popup_menu_do_not_show)
    }
}
