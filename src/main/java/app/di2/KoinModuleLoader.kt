/*
 * Loads a list of modules into one container with overriding allowed. When the container's logger
 * level is INFO or lower, it also times the load and logs how many entries the container holds.
 */
package app.di2

import app.container.DependencyContainer
import app.logging.LevelLogger
import io.ktor.client.plugins.api.c_2
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.measureTime
import org.koin.core.logger.Level

internal class KoinModuleLoader {

    private val registry = DependencyContainer(18)
    private val allowOverride: Boolean = true

    fun loadModules(modules: List<*>) {
        if (((registry.logger as LevelLogger).level as Level) <= Level.INFO) {
            val duration = measureTime {
                registry.loadModules(modules, allowOverride)
            }
            // The size is read after loading, so it counts every entry held, including entries
            // from earlier calls. The time is taken in microseconds and divided by 1000, so 1500
            // µs is logged as 1.5 ms.
            val count = ((registry.instanceHolder as c_2).d as ConcurrentHashMap<*, *>).size
            (registry.logger as LevelLogger).log(Level.INFO, "Started $count definitions in ${duration.toDouble(DurationUnit.MICROSECONDS) / 1000.0} ms")
        } else {
            registry.loadModules(modules, allowOverride)
        }
    }

}
