package coil3.network

import coil3.Uri
import coil3.fetch.Fetcher

/** Coil's network fetcher factory over the network client that [networkClient] gives. */
fun i_2(networkClient: () -> Any?): Fetcher.Factory<Uri> =
    NetworkFetcher.Factory({ networkClient() as NetworkClient })
