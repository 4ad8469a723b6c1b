/*
 * History action that carries the NavigationPath the fragment should open.
 */
package co.zenrivel.zenrivel.ac.history

import co.zenrivel.zenrivel.navigation.NavigationPath

internal data class LaunchNavPath(
    val navPath: NavigationPath
) : HistoryAction
