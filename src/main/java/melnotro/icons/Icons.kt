package melnotro.icons

/**
 * The betting history's state icons.
 */
object Icons {
    val LOCK = R.drawable.ic_lock
    val SHARE = R.drawable.ic_share
    val FILTER_EMPTY = R.drawable.ic_filter
    val EMPTY = R.drawable.empty_state
    val ERROR = R.drawable.ic_error
}
