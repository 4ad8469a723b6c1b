package io.ktor.client.plugins.logging

/** The app's name for the HTTP client's logging settings. */
typealias f_2 = LoggingConfig

/** The logger the settings send log lines to. */
var LoggingConfig.c: Logger
    get() = logger
    set(value) {
        logger = value
    }

/** How much of each call is logged. */
var LoggingConfig.e: LogLevel
    get() = level
    set(value) {
        level = value
    }
