package K3

import reporting.ErrorReporter

/** Where a video chat reports the errors of its incoming messages. */
interface a_2 : ErrorReporter
