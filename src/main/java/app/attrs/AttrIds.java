package app.attrs;

/**
 * Attribute resource ids of a styleable.
 */
public abstract class AttrIds {
    /**
     * Styleable arrays are read by position, so keep these entries in this order.
     */
    public static final int[] ids = {2130968768,
            2130968924,
            2130969796};
}
