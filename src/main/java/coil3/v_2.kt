package coil3

/** An image request's data location. */
typealias v_2 = Uri
