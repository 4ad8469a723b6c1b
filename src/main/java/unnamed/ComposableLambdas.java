/*
 * Creates three shared a_2 instances once at class load. Each pairs a fixed lambda object with its
 * own int key and false, and ComposableSingletonLambda.INSTANCE backs the third.
 */
package unnamed;

public abstract class ComposableLambdas {

    public static final androidx.compose.runtime.internal.a_2 cachedLambda1 = new androidx.compose.runtime.internal.a_2(ButtonContent.BUTTON_CONTENT, 2056088434, false);

    public static final androidx.compose.runtime.internal.a_2 cachedLambda2 = new androidx.compose.runtime.internal.a_2(ButtonContent.TEXT_BUTTON_CONTENT, 1956383749, false);

    public static final androidx.compose.runtime.internal.a_2 cachedLambda3 = new androidx.compose.runtime.internal.a_2(ComposableSingletonLambda.INSTANCE, -1497961407, false);
}
