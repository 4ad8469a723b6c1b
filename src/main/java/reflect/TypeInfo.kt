package reflect

/** A type with its Kotlin type, as the HTTP client keys its attributes. */
typealias TypeInfo = io.ktor.util.reflect.TypeInfo
