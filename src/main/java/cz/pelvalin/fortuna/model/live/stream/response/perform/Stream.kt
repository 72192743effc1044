/*
 * Maps the text of streamLaunchCode; data=true makes Simple XML write it as CDATA when
 * serializing.
 */
package cz.pelvalin.fortuna.model.live.stream.response.perform

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "stream", strict = false)
data class Stream(
    @field:Element(name = "streamLaunchCode", data = true)
    var streamLaunchCode: String? = null
)
