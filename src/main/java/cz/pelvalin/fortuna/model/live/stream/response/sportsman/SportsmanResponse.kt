/*
 * Root data element of a Sportsman reply, wrapping a single token element.
 */
package cz.pelvalin.fortuna.model.live.stream.response.sportsman

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "data", strict = false)
data class SportsmanResponse(
    @field:Element(name = "token")
    var token: Token? = null
)
