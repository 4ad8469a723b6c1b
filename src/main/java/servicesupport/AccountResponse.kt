package servicesupport

import android.os.IBinder
import playstatus.ConnectionStatus

/** The account part of a sign-in result: its [status] and the binder of the account accessor. */
class AccountResponse(@JvmField val status: ConnectionStatus, @JvmField val accessorBinder: IBinder?)
