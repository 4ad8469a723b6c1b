package com.google.android.gms.internal.mlkit_common;

import java.util.HashMap;
import java.util.Map;

/** Cache cleared when a detector is released. */
public final class m_2 {
    public static final Map<Object, Object> a = new HashMap<>();
}
