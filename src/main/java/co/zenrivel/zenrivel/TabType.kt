/*
 * Defines the main screen's bottom tabs. Each TabType pairs a TabAction with an icon factory and a
 * string label. A BottomNavigation action builds its fragment only when its provider is called,
 * while ButtonNavigation carries no fragment at all. Fragments and icons come from ServiceFactory
 * and DependencyFactory instances chosen by index, and are cast to Fragment or Int at the moment
 * they are used.
 */
package co.zenrivel.zenrivel

import androidx.fragment.app.Fragment
import config.ServiceFactory

/** What choosing a bottom tab does: show its fragment, or run an action (e.g. create). */
sealed class TabAction {
    class BottomNavigation(val fragmentProvider: () -> Fragment) : TabAction()

    object ButtonNavigation : TabAction()
}

/**
 * Wraps an untyped provider so that each call builds a new result and casts it to Fragment. A
 * provider that returns anything else throws ClassCastException when fragmentProvider is called,
 * not when the enum is initialised.
 */
private fun fragmentOf(provider: () -> Any?): TabAction = TabAction.BottomNavigation { provider() as Fragment }

/** The main screen's bottom tabs: what each shows, its icon and its label. */
enum class TabType(
    val tabAction: TabAction,
    private val icon: () -> Any?,
    val textRestId: Int,
    val reloadOnNavigation: Boolean = false,
) {
    HOME(fragmentOf(ServiceFactory(23)), ServiceFactory(22), R.string.tab_home),
    MANAGE_PLANS(fragmentOf(ServiceFactory(24)), ServiceFactory(26), R.string.tab_plans),
    MANAGE_INSIGHTS(fragmentOf(ServiceFactory(25)), DependencyFactory(2), R.string.tab_insights),
    WHOLE_PERSON_INSIGHTS(fragmentOf(DependencyFactory(3)), DependencyFactory(2), R.string.tab_insights),
    INSIGHTS_V3(fragmentOf(DependencyFactory(6)), DependencyFactory(5), R.string.tab_insights),
    /**
     * This is the only tab that passes true for reloadOnNavigation; every other tab keeps the
     * false default.
     */
    INSIGHTS_IN_WEB_VIEW(fragmentOf(DependencyFactory(7)), DependencyFactory(2), R.string.tab_insights, true),
    AI_COACHING(fragmentOf(ServiceFactory(27)), DependencyFactory(12), R.string.tab_ai_coaching),
    DISCOVER(fragmentOf(DependencyFactory(11)), DependencyFactory(10), R.string.tab_discover),
    SCHEDULE(fragmentOf(DependencyFactory(9)), DependencyFactory(8), R.string.tab_schedule),
    ASYNC_COACHING_COACH_HOME(fragmentOf(DependencyFactory(1)), DependencyFactory(0), R.string.tab_home),
    ASYNC_COACHING_MEMBER_HOME_V2(fragmentOf(ServiceFactory(28)), ServiceFactory(22), R.string.tab_home),
    ASYNC_COACHING_CREATE(TabAction.ButtonNavigation, DependencyFactory(12), R.string.tab_create),
    ASYNC_COACHING_HISTORY(fragmentOf(DependencyFactory(4)), DependencyFactory(8), R.string.tab_history),
    ;

    /**
     * Calls the icon factory on every use and unboxes the result; a result that is not an Int
     * throws ClassCastException.
     */
    fun imageResId(): Int = icon() as Int
}
