package melnotro.stomp

import org.junit.Assert.assertEquals
import org.junit.Test

/** The socket's frame reading: a header keeps its value whole, and a body keeps its lines, blank ones too. */
class StompFrameTest {

    @Test
    fun headersKeepTheirWholeValueAndTheBodyItsLines() {
        val frames = StompFrame.Companion().parseAll("MESSAGE\nsubscription:1\ndestination:/topic/a:b\nreceipt:\n\n{\"a\":1,\n\n\"b\":2}\u0000\n")
        assertEquals(1, frames.size)
        assertEquals(mapOf("subscription" to "1", "destination" to "/topic/a:b", "receipt" to ""), frames[0].headers)
        assertEquals("{\"a\":1,\n\n\"b\":2}", frames[0].body)
    }
}
