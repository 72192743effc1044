package cz.pelvalin.fortuna.services.rest.exception

/**
 * A failure of an API call that is neither a network error nor an HTTP error.
 */
class UnexpectedException(cause: Throwable) : Exception(cause)
