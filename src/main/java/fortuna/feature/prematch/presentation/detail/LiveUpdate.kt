package fortuna.feature.prematch.presentation.detail

import fortuna.core.odds.data.MatchDetailModel

/** A later version of a match's offer that came after its detail was loaded. */
class MatchDetailUpdate(val detail: MatchDetailModel)

/** The newest state of a model: the update's version when there is one, else the model as loaded. */
object LiveUpdate {
    inline fun <reified T, U> generate(model: T?, update: U?): T? =
        (update as? MatchDetailUpdate)?.detail as? T ?: model
}
