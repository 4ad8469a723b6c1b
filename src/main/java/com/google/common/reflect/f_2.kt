package com.google.common.reflect

/** Guava's type resolver under the name its callers use. */
typealias f_2 = TypeResolver
