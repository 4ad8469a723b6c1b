package subscription.model

/** A subscription product the user is offered, handed to the screen's callback. */
interface ProductsSubscription
