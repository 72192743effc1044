package melnotro.model

import androidx.annotation.ColorRes

/**
 * Colour resources of the age gate screen.
 */
class UiThemeModel(
    @ColorRes val rootBackgroundColor: Int,
    @ColorRes val titleColor: Int,
    @ColorRes val confirmButtonBackgroundColor: Int,
    @ColorRes val confirmButtonTextColor: Int,
    @ColorRes val confirmButtonDisabledTextColor: Int,
    @ColorRes val highlightedTextColor: Int,
    @ColorRes val inputColor: Int,
)
