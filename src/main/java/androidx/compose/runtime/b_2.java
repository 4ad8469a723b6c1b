package androidx.compose.runtime;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Composer helpers the hand-kept composables call. */
public final class b_2 {
    private b_2() {
    }

    /** Marks the caller's changed flags as forced, for a restarted group. */
    public static int w(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Sets value on the current node through block when it differs from the remembered one. */
    public static <T, V> void s(Object composerObject, V value, Function2<? super T, ? super V, kotlin.Unit> block) {
        Composer composer = (Composer) composerObject;
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    public static <T> ProvidableCompositionLocal<T> u(Function0<? extends T> defaultFactory) {
        return CompositionLocalKt.staticCompositionLocalOf(defaultFactory);
    }

    public static <T> MutableState<T> n(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }
}
