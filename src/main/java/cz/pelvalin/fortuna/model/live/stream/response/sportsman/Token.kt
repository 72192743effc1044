/*
 * Maps the five string attributes of a token element; Simple XML treats each as required by
 * default, so a missing one fails parsing, while strict=false skips unknown ones.
 */
package cz.pelvalin.fortuna.model.live.stream.response.sportsman

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "token", strict = false)
data class Token @JvmOverloads constructor(
    @field:Attribute(name = "url")
    var url: String? = null,
    @field:Attribute(name = "status")
    var status: String? = null,
    @field:Attribute(name = "statusText")
    var statusText: String? = null,
    @field:Attribute(name = "comment")
    var comment: String? = null,
    @field:Attribute(name = "aifp")
    var aifp: String? = null
)
