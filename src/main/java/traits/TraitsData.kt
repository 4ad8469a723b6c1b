package traits

/** One section of the member insights, under the name the traits view uses. */
typealias TraitsData = com.google.android.gms.internal.mlkit_vision_common.t3_2
