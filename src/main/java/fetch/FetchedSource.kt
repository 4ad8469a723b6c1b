package fetch

/** A fetched image's source and MIME type. */
typealias FetchedSource = coil3.fetch.SourceFetchResult
