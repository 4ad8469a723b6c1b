/*
 * Shared defaults: a new m_2 instance, an immutable empty map, the LOCAL_STORAGE source and the US
 * server zone.
 */
package com.amplitude.experiment;

import java.util.Collections;
import java.util.Map;

public abstract class g_2 {
    public static final m_2 a = new m_2();
    public static final Map b = Collections.emptyMap();
    public static final Source c = Source.LOCAL_STORAGE;
    public static final ServerZone d = ServerZone.US;
}
