package servicesupport

import android.os.IInterface

/** The account accessor interface of the play services sign-in. */
interface AccountAccessor : IInterface
