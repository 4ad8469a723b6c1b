package co.zenrivel.zenrivel.activities

/** An event a coaching or activity list screen posts for its fragment to act on. */
interface ActivityListItem
