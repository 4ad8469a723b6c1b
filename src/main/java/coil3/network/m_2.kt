package coil3.network

/** A network response as the image fetchers read it. */
typealias m_2 = NetworkResponse
