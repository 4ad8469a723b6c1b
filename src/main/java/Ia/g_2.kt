package Ia

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/** The app's name for a serial descriptor. */
typealias g_2 = SerialDescriptor

/** The descriptor's kind. */
fun SerialDescriptor.e(): SerialKind = kind

/** How many elements the descriptor has. */
fun SerialDescriptor.f(): Int = elementsCount

/** The name of element [index]. */
fun SerialDescriptor.g(index: Int): String = getElementName(index)

/** The annotations of element [index]. */
fun SerialDescriptor.h(index: Int): List<Annotation> = getElementAnnotations(index)
