/*
 * Holds two static int arrays of attribute resource ids, shared through public fields.
 */
package app.ui.attrs;

public abstract class AttributeIds {
    public static final int[] themeAttrs = {2130969349, 2130969931};

    public static final int[] layoutAttrs = {
        16842931,
        2130969363, 2130969364, 2130969365,
        2130969414, 2130969427, 2130969428
    };
}
