package com.google.common.base

import com.google.common.reflect.ValueHolder

/** A value printed even when it is empty. */
class UnconditionalValueHolder(kind: Int) : ValueHolder(kind)
