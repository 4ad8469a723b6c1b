/*
 * Builds the two storage wrappers, one for flags and one for variants, for an instance name. Both
 * keys start with the literal text "amp-exp-$default_instance-", since Java does not interpolate
 * the $ here, followed by a segment derived from instanceName by p.h0. The flag key also ends in
 * "-flags", so the two keys never collide. Only the flag storage receives everythingStorage; the
 * variant storage gets null.
 */
package com.amplitude.experiment.storage;

import util.StringFormatter;

import app.dispatch2.MultiTypeHandler;
import app.functions2.Function0;

import kotlin.text.p;

public abstract class CacheKt {
    public static final b_2 getFlagStorage(String instanceName, MultiTypeHandler storage, Function0 everythingStorage) {
        // The same derived segment goes into both keys, which keeps an instance's flag and variant
        // entries paired.
        String stringBuilder = p.h0(6, instanceName);
        return new b_2(
                StringFormatter.concat("amp-exp-$default_instance-", stringBuilder, "-flags"),
                storage,
                CacheKt$getFlagStorage$1.INSTANCE,
                CacheKt$getFlagStorage$2.INSTANCE,
                everythingStorage
        );
    }

    public static final b_2 getVariantStorage(String instanceName, MultiTypeHandler storage) {
        String stringBuilder = p.h0(6, instanceName);
        return new b_2(
                "amp-exp-$default_instance-".concat(stringBuilder),
                storage,
                CacheKt$getVariantStorage$1.INSTANCE,
                CacheKt$getVariantStorage$2.INSTANCE,
                null
        );
    }
}
