/*
 * Stateless static helpers used across the app. They sum encoded sizes, one of them through
 * protobuf's CodedOutputStream, convert dimensions to pixels, build small strings and maps, and
 * release several kinds of platform resources. The class holds no fields, so calls can come in any
 * order. appendFloat and appendList write into the caller's StringBuilder rather than a copy.
 */
package co.zenrivel.zenrivel;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.util.TypedValue;

import app.parcel2.MultiTypeHelper;
import numbers.Rounding;
import results.DetectionResult;

import com.google.android.gms.internal.measurement.O1_2;
import com.google.android.gms.internal.mlkit_vision_common.g2_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.E7_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzbl;
import com.google.android.gms.measurement.internal.w1_2;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.gson.JsonObject;
import com.vonage.webrtc.Logging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.KotlinNothingValueException;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowKt;

public abstract class GeneralUtils {
    /**
     * Returns E7_2.p(tag) plus both sizes in plain int arithmetic, so a total past
     * Integer.MAX_VALUE wraps negative instead of failing.
     */
    public static int sumInt32Sizes3(int tag, int size1, int size2) {
        return E7_2.p(tag) + size1 + size2;
    }

    public static int sumInt32Sizes4(int tagSize, int size1, int size2, int size3) {
        return E7_2.p(tagSize) + size1 + size2 + size3;
    }

    /**
     * Returns normally only for null; any non-null argument, whatever its type, throws
     * ClassCastException.
     */
    public static void throwIfNotNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * computeUInt32SizeNoTag gives the varint byte count of value read as unsigned, so 300 costs 2
     * bytes and sumUInt32Sizes4(300, 1, 2, 3) returns 8; a negative value always costs 5.
     */
    public static int sumUInt32Sizes4(int value, int size1, int size2, int size3) {
        return CodedOutputStream.computeUInt32SizeNoTag(value) + size1 + size2 + size3;
    }

    /**
     * The result is not rounded, and it uses the display metrics of AppGlobals.context()'s resources.
     */
    public static float toPixels(float f, int unit) {
        return TypedValue.applyDimension(unit, f, AppGlobals.context().getResources().getDisplayMetrics());
    }

    /**
     * Unlike toPixels, this reads Resources.getSystem() metrics rather than the app context and
     * rounds through Rounding.roundToInt; 10 dp at density 2 gives 20.
     */
    public static int toPixelSize(float f, int unit) {
        return Rounding.roundToInt(TypedValue.applyDimension(unit, f, Resources.getSystem().getDisplayMetrics()));
    }

    public static int sumVarintSizes3(int value, int size1, int size2) {
        return O1_2.q(value) + size1 + size2;
    }

    public static int sumVarintSizes4(int tagSize, int size1, int size2, int size3) {
        return O1_2.q(tagSize) + size1 + size2 + size3;
    }

    /**
     * Int arithmetic that wraps on overflow: a hashCode of 5 with offset 3 and multiplier 31 gives
     * (5 + 3) * 31 = 248. A null date throws NullPointerException.
     */
    public static int hashDate(Date date, int offset, int multiplier) {
        return (date.hashCode() + offset) * multiplier;
    }

    public static DetectionResult runDetectionTask(int type, zzbl item, MultiTypeHelper helper) {
        helper.add(new com.google.android.gms.internal.mlkit_vision_face_bundled.l_2(type, item));
        return helper.build();
    }

    /**
     * Consumes one element and only returns the exception, so the caller must throw it. An
     * exhausted iterator throws NoSuchElementException, and a null element throws
     * NullPointerException from getClass().
     */
    public static ClassCastException throwUnexpectedNext(Iterator it) {
        it.next().getClass();
        return new ClassCastException();
    }

    public static Object getListItem(Enum<?> item, int count, ArrayList arrayList, int index) {
        androidx.camera.core.impl.utils.g_2.k(item.name(), count, arrayList);
        return arrayList.get(index);
    }

    public static String concat(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    public static String prependBuilder(StringBuilder sb, String s) {
        return new StringBuilder(s).append((Object) sb).toString();
    }

    /**
     * Writes into the caller's builder, float first and then s: sb "w=", s "px" and f 1.5 give
     * "w=1.5px", and sb keeps that text afterwards.
     */
    public static String appendFloat(StringBuilder sb, String s, float f) {
        sb.append(f);
        sb.append(s);
        return sb.toString();
    }

    public static String appendList(StringBuilder sb, List list, String s) {
        sb.append(list);
        sb.append(s);
        return sb.toString();
    }

    /**
     * Appends in the order s, i, str2, str3, str4 and returns the builder unfinished: (3, "n=",
     * ";", "a", "b") holds "n=3;ab".
     */
    public static StringBuilder buildString(int i, String s, String str2, String str3, String str4) {
        return new StringBuilder(s).append(i).append(str2).append(str3).append(str4);
    }

    public static HashMap singletonMapC(Class cls, com.google.android.gms.internal.mlkit_vision_common.c_2 value) {
        HashMap hashMap = new HashMap<>();
        hashMap.put(cls, value);
        return hashMap;
    }

    public static HashMap singletonMapZ(Class cls, com.google.android.gms.internal.mlkit_vision_face.z_2 value) {
        HashMap hashMap = new HashMap<>();
        hashMap.put(cls, value);
        return hashMap;
    }

    public static HashMap singletonMapL(Class cls, com.google.android.gms.internal.mlkit_vision_face_bundled.l_2 value) {
        HashMap hashMap = new HashMap<>();
        hashMap.put(cls, value);
        return hashMap;
    }

    public static Map singletonPairMap(String str, String str2) {
        return MapsKt.mapOf(new Pair<>(str, str2));
    }

    public static Map unmodifiableCopy(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap<>(hashMap));
    }

    /**
     * FlowKt.noImpl is declared to return Kotlin's Nothing, so it never returns normally; the
     * exception object after it only gives the Java method a return value.
     */
    public static KotlinNothingValueException throwNoImpl() {
        FlowKt.noImpl();
        return new KotlinNothingValueException();
    }

    public static void validateAll(int i, int i2, int i3, int i4, int i5) {
        g2_2.a(i);
        g2_2.a(i2);
        g2_2.a(i3);
        g2_2.a(i4);
        g2_2.a(i5);
    }

    public static void logDebug(int count, String prefix, String message) {
        Logging.d(message, new StringBuilder(prefix).append(count).toString());
    }

    public static void clearSession(w1_2 service) {
        service.o().U();
        service.j();
    }

    /**
     * Wraps ex in a failed Kotlin Result, so the suspended coroutine resumes by throwing ex at its
     * suspension point.
     */
    public static void resumeWithError(Exception ex, Continuation cont) {
        cont.resumeWith(ResultKt.createFailure(ex));
    }

    public static void addLongProperty(Long longValue, JsonObject jsonObject, String propertyName) {
        jsonObject.addProperty(propertyName, Long.valueOf(longValue.longValue()));
    }

    /**
     * Branches are tried in this order and the first match wins, so an AutoCloseable is only
     * closed and never handled as another type. Null and unsupported types both reach the
     * IllegalArgumentException.
     */
    public static void closeResource(Object obj) throws Exception {
        if (obj instanceof AutoCloseable) {
            ((AutoCloseable) obj).close();
            return;
        }
        if (obj instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) obj;
            if (executorService != ForkJoinPool.commonPool()) {
                boolean isTerminated = executorService.isTerminated();
                if (!isTerminated) {
                    executorService.shutdown();
                    int interrupted = 0;
                    // Wait for termination; on the first interrupt force shutdown and restore the flag afterwards
                    while (!isTerminated) {
                        try {
                            // Each wait lasts at most one day, and the loop repeats until the
                            // executor reports termination, so this blocks for as long as its
                            // tasks run.
                            isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            // Only the first interrupt escalates to shutdownNow, which interrupts
                            // running tasks; later interrupts are absorbed and the wait continues.
                            if (interrupted == 0) {
                                executorService.shutdownNow();
                                interrupted = 1;
                            }
                        }
                    }
                    // Restores, once, the interrupt status the catch swallowed, so the caller
                    // still sees that the thread was interrupted.
                    if (interrupted != 0) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            return;
        }
        if (obj instanceof TypedArray) {
            ((TypedArray) obj).recycle();
            return;
        }
        if (obj instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) obj).release();
            return;
        }
        if (obj instanceof MediaDrm) {
            ((MediaDrm) obj).release();
            return;
        }
        throw new IllegalArgumentException();
    }


    public static void wrapUnmodifiable(HashMap hashMap) {
        Collections.unmodifiableMap(new HashMap<>(hashMap));
    }
}
