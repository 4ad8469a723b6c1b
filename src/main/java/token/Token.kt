package token

/** A name that tells scopes and definitions apart; equal tokens name the same thing. */
interface Token
