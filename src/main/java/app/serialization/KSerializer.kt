package app.serialization

/** The name the app's files import for kotlinx.serialization's KSerializer. */
typealias KSerializer<T> = kotlinx.serialization.KSerializer<T>
