package preview

/** Told about the surface a preview request gets. */
interface SurfaceListener
