package co.zenrivel.zenrivel.settings.subscription;

import analytics.Analytics2;
import co.zenrivel.zenrivel.analytics.events.ButtonName;
import co.zenrivel.zenrivel.analytics.events.ButtonPressed;
import co.zenrivel.zenrivel.models.Link;
import co.zenrivel.zenrivel.models.ProductPrice;
import co.zenrivel.zenrivel.repositories.persistence.ServiceFactory;
import co.zenrivel.zenrivel.utils.AppExtensions;
import app.functions2.Function0;
import kotlin.Unit;
import app.viewmodel.CloseableCoroutineScope;

/**
 * One callback class for several subscription-screen actions. The index given at construction
 * picks the branch, and any index outside 0 to 7 runs the default branch. Every branch returns
 * Unit.
 */
public final class SubscriptionPauseActions implements Function0 {
    public final int index;
    public final SubscriptionFragment this$0;

    public SubscriptionPauseActions(SubscriptionFragment this$0, int i) {
        this.index = i;
        this.this$0 = this$0;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // The model is fetched again on each invoke, so each call uses whatever model the
                // fragment returns at that moment.
                SubscriptionViewModel model = (SubscriptionViewModel) this.this$0.getModel();
                CloseableCoroutineScope viewModelScope = androidx.lifecycle.D_2.i(model);
                SubscriptionViewModel$pauseSubscriptionSelected$1 pauseSubscriptionSelected = new SubscriptionViewModel$pauseSubscriptionSelected$1(model, null);
                ServiceFactory exceptionMap = new ServiceFactory(12);
                // Runs pauseSubscriptionSelected in the view model's scope under the tag
                // "PauseSubscriptionSelected", with model.loadingHandler and the exception map
                // passed alongside.
                AppExtensions.launchSafely(viewModelScope, "PauseSubscriptionSelected", model.loadingHandler, exceptionMap, pauseSubscriptionSelected);
                return Unit.INSTANCE;
            case 1:
                ((SubscriptionViewModel) this.this$0.getModel()).pauseSubscriptionConfirmed();
                return Unit.INSTANCE;
            case 2:
                ((SubscriptionViewModel) this.this$0.getModel()).cancelPendingPlanChangeConfirmed();
                return Unit.INSTANCE;
            case 3:
                SubscriptionViewModel subscriptionViewModel = (SubscriptionViewModel) this.this$0.getModel();
                // Only records the button press; no view-model state is changed here.
                ButtonPressed buttonPressed = new ButtonPressed(ButtonName.CANCEL_SUBSCRIPTION_PAUSE, null, null, null, 14, null);
                Analytics2.track(subscriptionViewModel.analytics, buttonPressed);
                return Unit.INSTANCE;
            case 4:
                SubscriptionViewModel model2 = (SubscriptionViewModel) this.this$0.getModel();
                model2.pauseEvent.setValue(new LaunchHowToPause(model2.pauseSubscriptionUrl));
                return Unit.INSTANCE;
            case 5:
                ((SubscriptionViewModel) this.this$0.getModel()).managePlanSelected();
                return Unit.INSTANCE;
            case 6:
                SubscriptionViewModel model3 = (SubscriptionViewModel) this.this$0.getModel();
                ProductPrice productPrice = model3.selectedProductPrice;
                // Only a null selectedProductPrice is logged. A price whose new-subscription link
                // or href is null does nothing and logs nothing.
                if (productPrice != null) {
                    Link link = productPrice.getLinks().getNewSubscription();
                    if (link != null) {
                        String url = link.getHref();
                        if (url != null) {
                            model3.pauseEvent.setValue(new LaunchPaymentFlow(url));
                        }
                    }
                } else {
                    // The error is logged under the "ConfirmLongTermSubscription" tag with the
                    // flag false, and no event is emitted.
                    model3.loadingHandler.logError("ConfirmLongTermSubscription", "Selected Product Price is null", false);
                }
                return Unit.INSTANCE;
            case 7:
                SubscriptionViewModel model4 = (SubscriptionViewModel) this.this$0.getModel();
                model4.pauseEvent.setValue(new LaunchHelpCenterArticle(model4.multipleMonthsHelpUrl));
                return Unit.INSTANCE;
            default:
                com.google.android.gms.internal.mlkit_vision_face_bundled.L_2.a(this.this$0).e();
                return Unit.INSTANCE;
        }
    }
}
