package com.google.android.gms.internal.mlkit_vision_face_bundled

import co.zenrivel.zenrivel.shared.di.AppDependencies

/** The app's own holder of the platform dependencies the shared module reads; App sets it at start. */
object AppDependenciesHolder {
    @JvmStatic
    var dependencies: AppDependencies? = null
}
