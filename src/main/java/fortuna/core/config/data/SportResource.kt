/*
 * Holds a sport's background value, which may be null.
 */
package fortuna.core.config.data

data class SportResource(val background: String?)
