/*
 * Maps one mediaFormat element to its id attribute and nested stream element; strict=false makes
 * unknown children be ignored.
 */
package cz.pelvalin.fortuna.model.live.stream.response.perform

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "mediaFormat", strict = false)
data class MediaFormat @JvmOverloads constructor(
    @field:Attribute(name = "id")
    var id: String? = null,
    @field:Element(name = "stream")
    var stream: Stream? = null
)
