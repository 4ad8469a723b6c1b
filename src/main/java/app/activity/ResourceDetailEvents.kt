package app.activity

import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.ActivityKey
import co.zenrivel.zenrivel.utils.DisplayText

/** The page links to another activity: this screen closes and [activity] opens under [activityKey]. */
class OpenActivityEvent(val activityKey: ActivityKey, val activity: Activity?) : ResourceDetailEvent()

/** The page opens [url] outside the app. */
class OpenLinkEvent(val url: String) : ResourceDetailEvent()

/** The page shows [text] in a snackbar of [style] for [duration], with an optional [actionText]. */
class ShowTextEvent(val text: DisplayText, val actionText: String?, val style: Int, val duration: Int) : ResourceDetailEvent()

/** The page asks to leave the screen. */
object ExitEvent : ResourceDetailEvent()

/** The page asks to go back one screen. */
object BackEvent : ResourceDetailEvent()
