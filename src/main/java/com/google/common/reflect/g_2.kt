package com.google.common.reflect

import java.lang.reflect.TypeVariable

/** The key a type variable is looked up by in a map of resolved types. */
data class g_2(val variable: TypeVariable<*>)
