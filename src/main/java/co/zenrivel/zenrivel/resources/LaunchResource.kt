/*
 * A ResourceHolder state telling the resolver screen to navigate to the given path.
 */
package co.zenrivel.zenrivel.resources

import co.zenrivel.zenrivel.navigation.NavigationPath

data class LaunchResource(
    val path: NavigationPath
) : ResourceHolder()
