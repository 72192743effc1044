package melnotro.etnlog

/**
 * One line of the file log; [level] is the handler's message code (0 error, 1 warn, 2 info, 3 debug).
 */
class LogMessage(
    val level: Int,
    val tag: String,
    val message: String,
    val throwable: Throwable? = null,
    val time: Long = System.currentTimeMillis(),
)
