package executor

/** The executor that runs background work such as data writes. */
typealias BackgroundExecutor = java.util.concurrent.Executor
