/*
 * Draws a horizontally centred footer: one row of icons, one per entry of state.urls in list
 * order, followed by one text line for each entry of state.texts. Each icon's drawable comes from
 * footerIconRes. A tap passes that icon's FooterUrl back through onIconClicked, so the caller
 * decides what the tap does.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import fortuna.core.test.TestingTagsEnum
import fortuna.feature.home.model.FooterUrl

import melnotro.resources.Drawables
import melnotro.state.FooterState

@Composable
fun HomeFooter(
    state: FooterState,
    onIconClicked: (FooterUrl) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 4.dp)
            .testTag(TestingTagsEnum.HomepageFooter.text),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
        ) {
            state.urls.forEach { url ->
                FooterIcon(footerIconRes(url)) {
                    onIconClicked(
                        url,
                    )
                }
            }
        }
        state.texts.forEach {
            FooterText(it)
        }
    }
}

/**
 * With no else branch, this when compiles only if its cases cover every FooterUrl value, so any
 * new value needs a drawable mapping here.
 */
fun footerIconRes(url: FooterUrl): Int =
    when (url) {
        FooterUrl.JOC -> Drawables.joc
        FooterUrl.ONJN -> Drawables.onjn
        FooterUrl.PLUS18 -> Drawables.plus18
        FooterUrl.ANPC -> Drawables.anpc
    }
