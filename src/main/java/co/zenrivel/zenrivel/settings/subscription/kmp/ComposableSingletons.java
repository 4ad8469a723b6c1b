/*
 * Creates three composable lambda holders once, when the class is initialised, and exposes them as
 * static final fields for reuse. Each holder wraps one SubscriptionLambdas constant (Title,
 * BackIcon, Content) with its own fixed integer and a false flag.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp;

public abstract class ComposableSingletons {

    static {
        SubscriptionLambdas title = SubscriptionLambdas.Title;
        boolean z = false;
        lambda_1 = new androidx.compose.runtime.internal.a_2(title, 1024672637, z);
        SubscriptionLambdas backIcon = SubscriptionLambdas.BackIcon;
        lambda_2 = new androidx.compose.runtime.internal.a_2(backIcon, -615206497, z);
        SubscriptionLambdas content = SubscriptionLambdas.Content;
        lambda_3 = new androidx.compose.runtime.internal.a_2(content, -1848796532, z);
    }

    public static final androidx.compose.runtime.internal.a_2 lambda_1;
    public static final androidx.compose.runtime.internal.a_2 lambda_2;
    public static final androidx.compose.runtime.internal.a_2 lambda_3;
}
