/*
 * Holds three shared CallbackAdapter constants, built from "GET", from k_2.b and from null.
 */
package coil3.network;

import co.zenrivel.zenrivel.utils.CallbackAdapter;

public abstract class g_2 {

    public static final CallbackAdapter a = new CallbackAdapter("GET");

    public static final CallbackAdapter b = new CallbackAdapter(k_2.b);

    public static final CallbackAdapter c = new CallbackAdapter(null);
}
