/*
 * Draws a toolbar account button in three colour variants, which differ only in icon tint and
 * initials background and all delegate to one private composable. Each variant gets an
 * AccountButtonViewModel from Koin. The private composable collects the view model's state and
 * returns without drawing anything while that state is null. Clicks are forwarded to
 * onAccountButtonClicked, and the optional text in the state is shown as initials with the profile
 * icon. Tags from TestingTagsEnum mark the button, icon and text for tests.
 */
package fortuna.core.toolbar.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fortuna.core.test.TestingTagsEnum
import fortuna.core.toolbar.presentation.AccountButtonViewModel

import melnotro.icons.R
import melnotro.theme.Theme

import org.koin.androidx.compose.koinViewModel

@Composable
fun DarkAccountButton() {
    // The dark variant pairs the inverse icon tint with the inverse surface colour behind the
    // initials.
    val viewModel = koinViewModel<AccountButtonViewModel>()
    AccountButton(
        viewModel,
        Theme.fegColors.iconInverse,
        Theme.fegColors.surfaceInverse
    )
}

@Composable
fun LightAccountButton() {
    val viewModel = koinViewModel<AccountButtonViewModel>()
    AccountButton(
        viewModel,
        Theme.fegColors.iconPrimary,
        Theme.fegColors.surfacePrimary
    )
}

/**
 * The initials get no filled background here, and the view model type is inferred from
 * AccountButton's parameter.
 */
@Composable
fun TransparentAccountButton() {
    AccountButton(
        koinViewModel(),
        Theme.fegColors.iconInverse,
        Color.Transparent
    )
}

@Composable
private fun AccountButton(
    viewModel: AccountButtonViewModel,
    tint: Color,
    background: Color
) {
    // Nothing is shown until the state is available.
    val state = viewModel.state.collectAsState(initial = null).value ?: return
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        IconButton(
            onClick = { viewModel.onAccountButtonClicked() },
            modifier = Modifier.testTag(TestingTagsEnum.MyAccountButton.text),
        ) {
            // The image is tinted with the variant's colour, sized 24 by 18 dp and filled to width
            // from the top.
            Image(
                painter = painterResource(R.drawable.ic_user_profile),
                contentDescription = null,
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .size(24.dp, 18.dp)
                    .testTag(TestingTagsEnum.MyAccountIcon.text),
                colorFilter = ColorFilter.tint(tint)
            )
            // Initials appear only when state.text is non-null, and the 30 dp top padding places
            // them below the 18 dp high icon in the same button.
            state.text?.let { userInitials ->
                Text(
                    text = userInitials,
                    color = tint,
                    modifier = Modifier
                        .padding(top = 30.dp)
                        .background(background)
                        .testTag(TestingTagsEnum.MyAccountText.text),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            }
        }
        // Leaves an 8 dp gap after the button inside this Row.
        Spacer(
            Modifier.width(8.dp)
        )
    }
}
