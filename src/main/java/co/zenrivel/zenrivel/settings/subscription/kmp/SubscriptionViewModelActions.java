/*
 * Runs one view model action chosen by a fixed index: 0 moves the view model to the loading state,
 * 1 asks for confirmation to cancel a pending plan change, and any other value starts the initial
 * load. The confirmation needs the loaded consumer products data. From that data it finds the
 * product whose prices include the current product price and uses that product's name.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp;

import co.zenrivel.zenrivel.shared.viewmodels.ConsumerProductsData;
import co.zenrivel.zenrivel.shared.viewmodels.LoadingState;
import co.zenrivel.zenrivel.shared.viewmodels.ShowCancelPendingPlanChangeConfirmation;
import co.zenrivel.zenrivel.shared.viewmodels.SubscriptionKmpViewModel;
import app.functions2.Function0;
import kotlin.Unit;
import app.models.ConsumerProductKmp;
import app.models.ProductPriceKmp;

import java.util.Iterator;
import java.util.List;

public final class SubscriptionViewModelActions implements Function0 {
    public final int index;
    public final SubscriptionKmpViewModel this$0;

    public SubscriptionViewModelActions(SubscriptionKmpViewModel subscriptionKmpViewModel, int i) {
        this.index = i;
        this.this$0 = subscriptionKmpViewModel;
    }

    @Override
    public final Object invoke() {
        SubscriptionKmpViewModel subscriptionKmpViewModel;
        List list;
        switch (this.index) {
            case 0:
                this.this$0.navigate(LoadingState.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                subscriptionKmpViewModel = this.this$0;
                ConsumerProductsData consumerProductsData = subscriptionKmpViewModel.loadedData;
                // Missing loaded data or a null list of available subscriptions ends the action
                // with no navigation.
                if (consumerProductsData != null && (list = consumerProductsData.getAvailableSubscriptions()) != null) {
                    // Products are scanned in list order, and the scan stops at the first product
                    // whose prices contain the current price id. For example, with products A (ids
                    // 1, 2) and B (id 3) and a current id of 3, B is matched. If no price matches
                    // or the current price is null, match ends as null.
                    Iterator it = ((Iterable) list).iterator();
                    Object match;
                    // First product that offers the current product price.
                    search:
                    while (true) {
                        if (!it.hasNext()) {
                            match = null;
                            break;
                        }
                        match = it.next();
                        for (Object price : (Iterable) ((ConsumerProductKmp) match).getConsumerProductPrices()) {
                            ProductPriceKmp productPrice = (ProductPriceKmp) price;
                            ProductPriceKmp current = consumerProductsData.getCurrentConsumerProductPrice();
                            if (current != null && productPrice.getId() == current.getId()) {
                                break search;
                            }
                        }
                    }
                    ConsumerProductKmp consumerProductKmp = (ConsumerProductKmp) match;
                    if (consumerProductKmp != null) {
                        String str = consumerProductKmp.getName();
                        // A matched product without a name also leads to no navigation.
                        if (str != null) {
                            subscriptionKmpViewModel.navigate(new ShowCancelPendingPlanChangeConfirmation(str));
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                this.this$0.initialLoad();
                return Unit.INSTANCE;
        }
    }
}
