package co.zenrivel.zenrivel.settings.subscription

/** What the payment web view asks the screen to do next (close, or close and pick a coach). */
interface PaymentWebViewEvent
