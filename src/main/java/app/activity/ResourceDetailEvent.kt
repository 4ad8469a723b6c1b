package app.activity

/** One-off events of the resource detail screen. */
abstract class ResourceDetailEvent
