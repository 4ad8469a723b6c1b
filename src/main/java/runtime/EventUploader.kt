package runtime

/** Uploads the stored transport events. */
interface EventUploader
