/*
 * Turns a fixed action index into one subscription-screen action that runs when invoke is called
 * with no arguments. Each call reads the fragment's current model through getModel. It then calls
 * a view model method, tracks an analytics event, posts a launch request to the model's pause
 * event, or pops the fragment's navigation back stack. Indices 0 to 7 each have their own branch,
 * and any other value takes the default branch.
 */
package co.zenrivel.zenrivel.settings.subscription;

import analytics.Analytics2;
import androidx.navigation.fragment.NavHostFragment;
import co.zenrivel.zenrivel.analytics.events.ButtonName;
import co.zenrivel.zenrivel.analytics.events.ButtonPressed;
import co.zenrivel.zenrivel.models.Link;
import co.zenrivel.zenrivel.models.ProductPrice;
import app.functions2.Function0;
import kotlin.Unit;

public final class SubscriptionPauseActions implements Function0<Unit> {
    /**
     * Set once by the constructor and never changed, so each instance performs the same action on
     * every invoke.
     */
    public final int index;
    public final SubscriptionFragment this$0;

    public SubscriptionPauseActions(SubscriptionFragment this$0, int i) {
        this.index = i;
        this.this$0 = this$0;
    }

    @Override
    public final Unit invoke() {
        switch (this.index) {
            case 0:
                // The model is fetched again on each invoke, so each call uses whatever model the
                // fragment returns at that moment.
                // Runs pauseSubscriptionSelected in the view model's scope under the tag
                // "PauseSubscriptionSelected", logging through the model's logger.
                ((SubscriptionViewModel) this.this$0.getModel()).pauseSubscriptionSelected();
                return Unit.INSTANCE;
            case 1:
                ((SubscriptionViewModel) this.this$0.getModel()).cancelSubscriptionSelected();
                return Unit.INSTANCE;
            case 2:
                ((SubscriptionViewModel) this.this$0.getModel()).pauseSubscription();
                return Unit.INSTANCE;
            case 3:
                SubscriptionViewModel subscriptionViewModel = (SubscriptionViewModel) this.this$0.getModel();
                // Only records the button press through Analytics2; this branch changes no model
                // state and does no navigation.
                ButtonPressed buttonPressed = new ButtonPressed(ButtonName.CANCEL_SUBSCRIPTION_PAUSE, null, null, "Button Pressed");
                Analytics2.track(subscriptionViewModel.getAnalytics(), buttonPressed);
                return Unit.INSTANCE;
            case 4:
                SubscriptionViewModel model2 = (SubscriptionViewModel) this.this$0.getModel();
                // Sets the pause event's value to a how-to-pause launch built from the model's
                // pause subscription URL.
                model2.getPauseEvent().setValue(new LaunchHowToPause(model2.getPauseSubscriptionUrl()));
                return Unit.INSTANCE;
            case 5:
                ((SubscriptionViewModel) this.this$0.getModel()).switchConsumerProduct();
                return Unit.INSTANCE;
            case 6:
                SubscriptionViewModel model3 = (SubscriptionViewModel) this.this$0.getModel();
                ProductPrice productPrice = model3.getSelectedProductPrice();
                // Only a null selected price is logged; a missing new-subscription link or a null
                // href posts nothing and logs nothing.
                if (productPrice != null) {
                    Link link = productPrice.getLinks().getNewSubscription();
                    if (link != null) {
                        String url = link.getHref();
                        if (url != null) {
                            model3.getPauseEvent().setValue(new LaunchPaymentFlow(url));
                        }
                    }
                } else {
                    model3.getLogger().error("ConfirmLongTermSubscription", "Selected Product Price is null", false);
                }
                return Unit.INSTANCE;
            case 7:
                SubscriptionViewModel model4 = (SubscriptionViewModel) this.this$0.getModel();
                model4.getPauseEvent().setValue(new LaunchHelpCenterArticle(model4.getMultipleMonthsHelpUrl()));
                return Unit.INSTANCE;
            default:
                // Reached for index 8 or above or any negative index, and returns to the previous
                // destination of the fragment's navigation controller.
                NavHostFragment.findNavController(this.this$0).popBackStack();
                return Unit.INSTANCE;
        }
    }
}
