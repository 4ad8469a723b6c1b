/*
 * Activity list item that carries a navigation path to open.
 */
package co.zenrivel.zenrivel.coaching.details

import co.zenrivel.zenrivel.activities.ActivityListItem
import co.zenrivel.zenrivel.navigation.NavigationPath

data class LaunchNavPath(val navPath: NavigationPath) : ActivityListItem
