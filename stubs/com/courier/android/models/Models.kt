// Stand-in for the Courier Android SDK (not served by any registry here): the model types the
// app names.
package com.courier.android.models

enum class CourierPushProvider { FIREBASE_FCM }

enum class CourierTrackingEvent { DELIVERED, CLICKED }

class InboxMessage

class CourierPreferenceTopic
