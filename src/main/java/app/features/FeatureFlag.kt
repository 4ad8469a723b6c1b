package app.features

/** A feature that can be switched on, known by its [key]. */
interface FeatureFlag {
    val key: String
}
