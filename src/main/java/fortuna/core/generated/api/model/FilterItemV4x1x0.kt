package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * A prematch offer filter (today, tomorrow, ...) as the sports and leagues responses list it.
 */
data class FilterItemV4x1x0(

    @SerializedName("filterid")
    val filterid: String? = null,

    @SerializedName("nameFilter")
    val nameFilter: String? = null,

    @SerializedName("order")
    val order: Int? = null

)
