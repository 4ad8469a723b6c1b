package androidx.camera.core.impl.utils.executor

/** The executor camera callbacks are posted to. */
typealias j_2 = java.util.concurrent.Executor
