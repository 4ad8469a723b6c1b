package drmevents

/** Tells listeners of a DRM session's events. */
class DrmEventDispatcher
