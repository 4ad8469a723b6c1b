package cameraconfig

import androidx.camera.core.impl.Config
import androidx.camera.core.internal.TargetConfig

/** The options naming a use case's class and name. */
object TargetOptions {
    @JvmField
    val TARGET_CLASS: Config.Option<Class<*>> = TargetConfig.OPTION_TARGET_CLASS

    @JvmField
    val TARGET_NAME: Config.Option<String> = TargetConfig.OPTION_TARGET_NAME
}
