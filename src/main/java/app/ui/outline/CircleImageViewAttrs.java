/*
 * Holds one static array of four attribute resource ids.
 */
package app.ui.outline;

public abstract class CircleImageViewAttrs {
    public static final int[] attributeIds = {2130968851, 2130968852, 2130968853, 2130968854};
}
