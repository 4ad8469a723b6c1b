package component

import androidx.camera.camera2.internal.a0_2

/** Makes a component's instance from the [container] of its dependencies. */
interface InstanceFactory {
    fun create(container: a0_2?): Any
}
