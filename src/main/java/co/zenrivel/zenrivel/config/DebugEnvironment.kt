package co.zenrivel.zenrivel.config

/** The environments the debug menu offers; DebugConfig stores the ordinal. */
enum class DebugEnvironment(val displayString: String) {
    DEMO_US("Demo US"),
    PROD_US("Production US"),
}
