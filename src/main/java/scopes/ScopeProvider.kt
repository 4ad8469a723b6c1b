package scopes

/** The app's coroutine scopes, under the name the message repository uses. */
typealias ScopeProvider = coroutines.AppCoroutines
