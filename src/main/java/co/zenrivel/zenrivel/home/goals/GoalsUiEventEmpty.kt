package co.zenrivel.zenrivel.home.goals

/** The help button was tapped with fewer goals than a page: no popup. */
object GoalsUiEventEmpty : GoalsHeaderItem()
