package auth

/** A signed-in session. */
interface AuthSession
