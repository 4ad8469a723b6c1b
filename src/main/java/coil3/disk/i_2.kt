package coil3.disk

import co.zenrivel.zenrivel.repositories.persistence.ServiceFactory

/** The one disk cache every image loader shares, built on first use. */
object i_2 {
    @JvmField
    val a: Lazy<DiskCache> = lazy { ServiceFactory(20).invoke() as DiskCache }
}
