package signin

import playstatus.ConnectionStatus
import servicesupport.AccountResponse

/** The outcome of a sign-in with the play services: its [status] and the account [response]. */
class SignInResult(@JvmField val status: ConnectionStatus, @JvmField val response: AccountResponse?)
