package cz.pelvalin.fortuna.services.rest.exception

/**
 * Turns an HTTP error of one API method into that method's own exception. The class is named by
 * the method's ClassBinding annotation and built with the call's arguments.
 */
interface HttpExceptionMapper
