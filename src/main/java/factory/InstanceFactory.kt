package factory

import androidx.camera.camera2.internal.a0_2

/** Makes a component's instance from the [container] of its dependencies. */
interface InstanceFactory {
    fun n(container: a0_2): Any
}
