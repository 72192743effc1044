/*
 * Root of a Perform reply: eventInfo wraps availableMediaFormats, and each format in it carries a
 * stream launch code.
 */
package cz.pelvalin.fortuna.model.live.stream.response.perform

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "eventInfo", strict = false)
data class PerformResponse(
    @field:Element(name = "availableMediaFormats")
    var availableMediaFormats: AvailableMediaFormats? = null
)
