package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Represents a hyperlink
 *
 * @param href The URL of the link
 * @param templated Indicates whether the link contains template placeholders
 */
data class Link (
    /* The URL of the link */
    @SerializedName("href")
    val href: kotlin.String? = null,
    /* Indicates whether the link contains template placeholders */
    @SerializedName("templated")
    val templated: kotlin.Boolean? = null
)
