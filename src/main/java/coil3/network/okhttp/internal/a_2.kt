package coil3.network.okhttp.internal

import coil3.network.NetworkClient
import coil3.network.okhttp.asNetworkClient
import okhttp3.Call

/** Coil's network client over one OkHttp call factory. */
class a_2(callFactory: Call.Factory) : NetworkClient by callFactory.asNetworkClient()
