/*
 * Turns one of three selection-screen actions into a no-argument callable, so it can be handed to
 * listeners such as dialog buttons.
 */
package co.zenrivel.zenrivel.coaching.selection

import androidx.navigation.fragment.findNavController

data class CoachSelectionAction(private val fragment: CoachSelectionFragment, private val action: Action) : () -> Unit {
	override fun invoke() {
		when (action) {
			Action.NAVIGATE_BACK -> {
				fragment.findNavController().navigateUp()
			}
			Action.CONTACT_US -> {
				val clusterConfig = fragment.model.clusterConfigurationService.currentClusterConfig
				// currentClusterConfig must be loaded here or the !! throws; the posted event
				// comes back through CoachSelectionObserver, which opens support and pops the
				// screen.
				fragment.model.navigationEvent.value = LaunchZendeskContactSupport(clusterConfig!!)
			}
			Action.NAVIGATE_UP -> {
				// Posts NavigateBack instead of navigating directly, so the pop runs through the
				// observer.
				fragment.model.navigationEvent.value = NavigateBack
			}
		}
	}

	enum class Action {
		NAVIGATE_BACK, NAVIGATE_UP, CONTACT_US

	}
}
