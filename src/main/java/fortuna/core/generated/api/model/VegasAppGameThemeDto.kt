package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * App game theme model object
 */
data class VegasAppGameThemeDto(

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("icon")
    val icon: List<kotlin.ByteArray?>? = null,

    @field:SerializedName("pictureId")
    val pictureId: String? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("backgroundPictureId")
    val backgroundPictureId: String? = null,

    @field:SerializedName("hiddenProd")
    val hiddenProd: Boolean? = null
)
