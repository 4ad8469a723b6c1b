package events

/** Marks an event handler method, under the name the app's subscribers use: EventBus's Subscribe. */
typealias OnEvent = org.greenrobot.eventbus.Subscribe
