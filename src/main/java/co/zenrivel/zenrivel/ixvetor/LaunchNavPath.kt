/*
 * Carries a NavigationPath as an IxveTorScreen, compared by that path.
 */
package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.navigation.NavigationPath

internal data class LaunchNavPath(val navPath: NavigationPath) : IxveTorScreen {
}
