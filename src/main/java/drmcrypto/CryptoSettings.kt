package drmcrypto

/** How a DRM session decrypts media; none is set when there is no session. */
interface CryptoSettings
