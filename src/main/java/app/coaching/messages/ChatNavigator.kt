package app.coaching.messages

import android.os.Bundle
import navigation.CoroutineDispatcherHolder
import navigation.NavEntry

/** A navigator of the chat screens: its destinations by route, and how it opens one. */
internal interface ChatNavigator {
    val destinations: Map<String?, Any?>

    fun navigate(
        node: CoroutineDispatcherHolder,
        deeplink: Bundle,
        backStackEntry: NavEntry,
        deeplinkEntries: List<NavEntry>,
    )

    /** Takes [entry] onto the back stack; [flag] and the pending [items] come from the caller. */
    fun handleEntry(entry: NavEntry, flag: Boolean, items: ArrayDeque<*>)
}
