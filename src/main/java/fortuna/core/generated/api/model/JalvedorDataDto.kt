/*
 * Wraps a JSON results array of JalvedorDTO records; a missing array gives null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class JalvedorDataDto(

    @SerializedName("results")
    val results: List<JalvedorDTO>? = null
)
