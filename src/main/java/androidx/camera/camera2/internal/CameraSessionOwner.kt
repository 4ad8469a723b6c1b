package androidx.camera.camera2.internal

import java.util.concurrent.ScheduledExecutorService

/** The camera that owns a session, with the executor its timeouts run on. */
class CameraSessionOwner(@JvmField val scheduledExecutor: ScheduledExecutorService)
