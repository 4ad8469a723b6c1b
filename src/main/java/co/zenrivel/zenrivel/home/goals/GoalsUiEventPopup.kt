package co.zenrivel.zenrivel.home.goals

/** Asks the goals screen to show its help popup. */
object GoalsUiEventPopup : GoalsHeaderItem()
