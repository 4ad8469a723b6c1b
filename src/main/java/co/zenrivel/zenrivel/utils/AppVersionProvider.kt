package co.zenrivel.zenrivel.utils

/** Holds the app's version name as reported with events. */
interface AppVersionProvider {
    var version: String
}
