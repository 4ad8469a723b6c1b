package app.encoding

/** The name the app's files import for kotlinx.serialization's Decoder. */
typealias Decoder = kotlinx.serialization.encoding.Decoder
