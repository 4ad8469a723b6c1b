package com.google.android.gms.internal.mlkit_vision_face_bundled

/**
 * The outcome of preparing a file for a capture: FileAndUriCreated on success, ErrorState with
 * a message otherwise.
 */
abstract class CaptureFileResult
