package co.zenrivel.zenrivel.coaching.plan

/** Handles a click on a plan row with the row's value. */
typealias ActionClickListener = (Any?) -> Unit
