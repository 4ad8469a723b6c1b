package app.ui.sort

/**
 * What a permission request works with: [checker] holds the fragment (c), the context (d) and the
 * launcher (e); [preferences] holds the context whose shared preferences remember what was asked.
 */
class PermissionDependencies(val checker: Any, val preferences: Any)
