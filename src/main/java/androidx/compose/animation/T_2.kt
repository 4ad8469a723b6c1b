package androidx.compose.animation

/** An animation item that has no sort key of its own. */
class T_2
