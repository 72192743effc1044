/*
 * Holds optional terminal details; every field defaults to null, so TerminalData() is valid.
 */
package melnotro.jalvedor3

import fortuna.core.jalvedor.data.TerminalChannel

data class TerminalData (
    val channel: TerminalChannel? = null,
    val kid:String? = null,
    val mid:String? = null,
    val name:String? = null,
    val terminalId:Int? = null,

)
