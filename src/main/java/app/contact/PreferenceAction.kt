package app.contact

/** What saving the contact preference ended with, sent to the screen on actionEvents. */
abstract class PreferenceAction
