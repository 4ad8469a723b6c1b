package app.encoding

/** The name the app's files import for kotlinx.serialization's Encoder. */
typealias Encoder = kotlinx.serialization.encoding.Encoder
