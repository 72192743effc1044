/*
 * Builds the app's top toolbar in Compose. The light and dark entry points differ only in default
 * colours, default modifier and the scope object they hand to the caller's content lambdas, and
 * both delegate to a private composable. That composable applies the system colour and stacks the
 * toolbar above an optional chat banner. The toolbar uses ConstraintLayout to place an optional
 * cropped background image behind a primary row and a trailing row, inside a tagged Row wrapper.
 */
package fortuna.core.toolbar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import fortuna.core.chat.model.ScreenName
import fortuna.core.chat.ui.ChatBanner
import fortuna.core.test.TestingTagsEnum
import melnotro.toolbar.ToolbarScope as DarkToolbarScope

/**
 * Light mode version of FortunaToolbar.
 */
@Composable
fun LightFortunaToolbar(
    primaryContent: @Composable DarkToolbarScope.() -> Unit = { },
    trailingContent: @Composable DarkToolbarScope.() -> Unit = { },
    toolbarColors: ToolbarColors = ToolbarColors.light(),
    backgroundUrl: String? = null,
    modifier: Modifier = Modifier
        .background(toolbarColors.toolbarBackground)
        .fillMaxWidth()
        .height(56.dp),
    screenName: ScreenName? = null,
    showChatBanner: Boolean = true,
) {
    // The default modifier reads toolbarColors, so a custom colour set also changes the default
    // background. Passing any modifier replaces the whole chain, including the fixed 56dp height.
    FortunaToolbar(
        primaryContent = primaryContent,
        trailingContent = trailingContent,
        toolbarScopeImpl = LightToolbarScopeImpl,
        toolbarColors = toolbarColors,
        modifier = modifier,
        backgroundUrl = backgroundUrl,
        screenName = screenName,
        showChatBanner = showChatBanner,
    )
}

/**
 * Dark mode version of FortunaToolbar.
 */
@Composable
fun DarkFortunaToolbar(
    primaryContent: @Composable DarkToolbarScope.() -> Unit = { },
    trailingContent: @Composable DarkToolbarScope.() -> Unit = { },
    toolbarColors: ToolbarColors = ToolbarColors.dark(),
    backgroundUrl: String? = null,
    modifier: Modifier = Modifier
        .background(toolbarColors.toolbarBackground)
        .fillMaxWidth(),
    screenName: ScreenName? = null,
    showChatBanner: Boolean = true,
) {
    // Unlike the light variant, the default modifier sets no height, so the toolbar is as tall as
    // its content.
    FortunaToolbar(
        primaryContent = primaryContent,
        trailingContent = trailingContent,
        toolbarScopeImpl = DarkToolbarScopeImpl,
        toolbarColors = toolbarColors,
        modifier = modifier,
        backgroundUrl = backgroundUrl,
        screenName = screenName,
        showChatBanner = showChatBanner,
    )
}

@Composable
private fun FortunaToolbar(
    primaryContent: @Composable DarkToolbarScope.() -> Unit = { },
    trailingContent: @Composable DarkToolbarScope.() -> Unit = { },
    toolbarScopeImpl: DarkToolbarScope,
    toolbarColors: ToolbarColors,
    modifier: Modifier,
    backgroundUrl: String?,
    screenName: ScreenName?,
    showChatBanner: Boolean,
) {
    // The colour comes from whichever ToolbarColors the entry point chose, so light and dark
    // callers get matching system colours.
    SystemUiColors(toolbarColors.systemColor)

    Column {
        // Each caller lambda is adapted into a RowScope lambda by invoking it with
        // toolbarScopeImpl as receiver. The row's own RowScope is not exposed to the caller.
        SimpleFortunaToolbar(
            modifier = modifier,
            primaryContent = { primaryContent(toolbarScopeImpl) },
            trailingContent = { trailingContent(toolbarScopeImpl) },
            backgroundUrl = backgroundUrl,
        )
        // The banner sits below the toolbar in the Column and outside the toolbar modifier, so it
        // gets none of the toolbar's background or height. A null screenName is forwarded
        // unchanged.
        if (showChatBanner) {
            ChatBanner(screenName)
        }
    }
}

@Composable
fun SimpleFortunaToolbar(
    modifier: Modifier = Modifier,
    primaryContent: @Composable RowScope.() -> Unit = { },
    trailingContent: @Composable RowScope.() -> Unit = { },
    backgroundUrl: String? = null,
) {
    // The test tag is appended after the caller's modifier, so it is added even when a custom
    // modifier is supplied.
    FortunaMaterialToolbar(
        modifier = modifier.testTag(TestingTagsEnum.Toolbar.text),
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // When backgroundUrl is null, the image reference is created but never constrained,
            // which leaves the layout unaffected.
            val (image, primary, trailing) = createRefs()

            if (backgroundUrl != null) {
                // Background image stretched behind the whole toolbar
                Box(
                    modifier = Modifier.constrainAs(image) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Filling constraints on both axes makes the box exactly the toolbar's
                        // size, rather than the image's intrinsic size.
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    },
                ) {
                    // Coil loads the URL asynchronously and fades it in. Crop scales the image to
                    // cover the box and trims the overflow. The null description marks the image
                    // as decorative.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(backgroundUrl)
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                    )
                }
            }

            // The primary row is linked to the trailing row's start with an 8dp gap and fills that
            // space. For example, a 360dp toolbar with a 96dp trailing row gives the primary row
            // 360 - 96 - 8 = 256dp. The top and bottom padding then insets its content.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .constrainAs(primary) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(trailing.start, margin = 8.dp)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 12.dp, bottom = 4.dp)
                    .testTag(TestingTagsEnum.ToolbarContent.text),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                primaryContent()
            }

            // The trailing row is pinned to the top end at its own content width. Its items are
            // top-aligned, while the primary row centres them vertically.
            Row(
                modifier = Modifier
                    .constrainAs(trailing) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                    .wrapContentWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                trailingContent()
            }
        }
    }
}

@Composable
private fun FortunaMaterialToolbar(
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // Supplies the RowScope that the content lambda requires and vertically centres the single
    // ConstraintLayout child.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}
