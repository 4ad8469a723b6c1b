package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.navigation.NavigationPath
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import config.ServiceFactory
import ga.i_2

class NavigationErrorMapper(
    private val vm: NavigationViewModel,
    private val path: NavigationPath
) : i_2<Throwable, ServiceFactory> {

    /**
     * Logs the failure with the path attached, then returns a route that does nothing. A resolution
     * error therefore yields a result to the caller instead of propagating.
     */
    override fun apply(ex: Throwable): ServiceFactory {
        l2_2.b(
            vm.errorLogger,
            "NavigationPathResolutionError",
            Exception("navigation failed for $path", ex),
            4
        )
        return ServiceFactory(21)
    }
}
