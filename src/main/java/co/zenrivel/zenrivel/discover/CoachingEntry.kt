package co.zenrivel.zenrivel.discover

/** A kind of coaching the discover screen offers to open. */
sealed class CoachingEntry

object GroupCoachingEntry : CoachingEntry()

object OneOnOneEntry : CoachingEntry()

object SessionOptionsEntry : CoachingEntry()
