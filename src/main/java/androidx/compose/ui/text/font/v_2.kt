package androidx.compose.ui.text.font

/** A font weight. */
typealias v_2 = FontWeight
