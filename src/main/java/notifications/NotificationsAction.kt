package notifications

/** What the notification settings' load error offers: retry, or cancel. */
typealias NotificationsAction = () -> Unit
