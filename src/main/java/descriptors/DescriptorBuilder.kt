package descriptors

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** The builder of a class descriptor's elements. */
typealias DescriptorBuilder = ClassSerialDescriptorBuilder
