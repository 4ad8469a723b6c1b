package inappmessage

/** The manager that shows and hides Braze in-app messages. */
typealias MessageManager = com.braze.ui.inappmessage.BrazeInAppMessageManager
