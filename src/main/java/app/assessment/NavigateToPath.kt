/*
 * Message telling the fragment to navigate to the carried path.
 */
package app.assessment

import co.zenrivel.zenrivel.navigation.NavigationPath

data class NavigateToPath(
    val navPath: NavigationPath
) : ArtifactMessage()
