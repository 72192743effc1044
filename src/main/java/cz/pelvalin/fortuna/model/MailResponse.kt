/*
 * Wraps a single optional message string, null by default.
 */
package cz.pelvalin.fortuna.model

data class MailResponse (
    var message : String? = null
)
