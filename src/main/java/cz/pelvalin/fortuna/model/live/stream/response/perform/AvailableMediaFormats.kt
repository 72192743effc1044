/*
 * Maps availableMediaFormats; the inline list means mediaFormat children sit directly inside it,
 * with no wrapper element.
 */
package cz.pelvalin.fortuna.model.live.stream.response.perform

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "availableMediaFormats", strict = false)
data class AvailableMediaFormats(
    @field:ElementList(inline = true)
    var mediaFormat: List<MediaFormat>? = null
)
