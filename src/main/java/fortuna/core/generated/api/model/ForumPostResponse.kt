/*
 * Holds the single nullable boolean read from a JSON response's "result" key.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName


data class ForumPostResponse (

    @field:SerializedName("result")
    val result: Boolean? = null

)
