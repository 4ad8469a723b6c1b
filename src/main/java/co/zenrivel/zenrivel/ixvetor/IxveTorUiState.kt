/*
 * Lists the states the async coaching tab can move to. Fixed states are singletons, and two data
 * classes carry a navigation path or an artifact's entity id.
 */
package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.navigation.NavigationPath

/** What the async coaching tab shows next; set on IxveTorViewModelV2.uiState. */
sealed class IxveTorUiState

object InsightsLoadedState : IxveTorUiState()
object DiscoverLoadedState : IxveTorUiState()
object GroupCoachingLoadedState : IxveTorUiState()
object BookmarksLoadedState : IxveTorUiState()
object ContentLoadingState : IxveTorUiState()
object ContentEmptyState : IxveTorUiState()
object UnsupportedArtifactState : IxveTorUiState()
object FullScreenEvent : IxveTorUiState()
object WholePersonInsightsViewModel : IxveTorUiState()
/**
 * As data classes, two states with equal payloads compare equal.
 */
data class NavigationPathState(val path: NavigationPath) : IxveTorUiState()
data class ArtifactSelectedState(val entityId: String) : IxveTorUiState()
