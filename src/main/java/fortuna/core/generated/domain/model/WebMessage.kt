/*
 * Bundles a message's id, occurrence id, type, priority and contents, all optional.
 */
package fortuna.core.generated.domain.model

data class WebMessage(
  val id: Int? = null,
  val occurrenceId: String? = null,
  val type: String? = null,
  val priority: Int? = null,
  val contents: String? = null)
