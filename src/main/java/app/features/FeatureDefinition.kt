package app.features

/** One feature the config knows; roles limit it to build types, enabledByDefault overrides the user's list. */
data class FeatureDefinition(
    val name: String,
    val roles: List<String>? = null,
    val enabledByDefault: Boolean? = null,
)
