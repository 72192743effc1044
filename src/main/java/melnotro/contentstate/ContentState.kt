package melnotro.contentstate

import kotlinx.coroutines.flow.Flow

/**
 * What the app keeps between runs as its screens read it: the endpoint, the remembered login, the
 * favourite live matches, the dark-theme and biometrics flags.
 */
interface ContentState {
    val title: String?

    var description: String?

    var entries: List<String>

    fun hide()

    fun setVisible(visible: Boolean)

    fun setLoading(loading: Boolean)

    fun setEnabled(isEnabled: Boolean)

    /** The dark-theme flag as it changes. */
    val primaryAction: Flow<Boolean>

    fun observeFavoriteLiveMatchIds(): Flow<List<String>>

    /** The biometrics flag as it changes. */
    val selectedAction: Flow<Boolean>

    val isActive: Boolean
}
