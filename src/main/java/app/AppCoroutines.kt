package app

/** The app's coroutine scopes, under the name the playback store uses. */
typealias AppCoroutines = coroutines.AppCoroutines
