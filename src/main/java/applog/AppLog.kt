package applog

/** The app's logger, under the name some callers use. */
typealias AppLog = logging.Logs
