/*
 * Holds optional min and max amounts plus a count, each null by default.
 */
package fortuna.core.generated.domain.model

data class WinInfoRest(val min: Double? = null, val max: Double? = null, val count: Int? = null)
