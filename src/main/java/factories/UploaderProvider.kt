package factories

import inject.InstanceProvider

/** Provides the uploader of the event transport. */
typealias UploaderProvider = InstanceProvider
