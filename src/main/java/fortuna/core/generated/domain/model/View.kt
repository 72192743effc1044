/*
 * Holds one optional content type string, which is null unless supplied.
 */
package fortuna.core.generated.domain.model

data class View(val contentType: String? = null)
