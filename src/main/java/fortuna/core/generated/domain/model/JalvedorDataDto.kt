/*
 * Wraps a nullable list of JalvedorDTO records, where null differs from an empty list.
 */
package fortuna.core.generated.domain.model

data class JalvedorDataDto(
    val results: List<JalvedorDTO>? = null
)
