package La

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

/** The app's name for a Json instance. */
typealias b_2 = Json

/** The configuration the Json instance was built with. */
val Json.a: JsonConfiguration get() = configuration
