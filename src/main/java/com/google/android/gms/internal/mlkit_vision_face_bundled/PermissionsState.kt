package com.google.android.gms.internal.mlkit_vision_face_bundled

/** The app's own type: how the permissions of a request stand (all granted, first time, denied before, ...). */
abstract class PermissionsState
