package melnotro.jalvedor

/**
 * What the slip shows while it holds no selection: a title and a subtitle.
 */
data class EmptyJalvedorState(
    val title: String,
    val subtitle: String,
)
