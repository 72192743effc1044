/*
 * Hosts the combined-ticket screen, built in Compose, inside a fragment that uses the
 * compose_container layout, and connects it to a JalvedorViewModel. The view model drives this
 * fragment in several ways. Its back-button decision sets how back presses are handled. Its
 * navigationEvents and bonusesState flows trigger finishing and opening the OTP screen. Its dialog
 * states choose what the bottom sheet draws. Toolbar and app-bar use follow mutable fields that
 * the NavigationFragment overrides read back. Each return to RESUMED after the first forces a
 * reload, and the OTP result comes back through onActivityResult.
 */
package cz.pelvalin.fortuna.fragments.ticket.combined

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cz.pelvalin.fortuna.collectLatestWithLifecycle
import melnotro.viewbinding.ComposeContainerBinding
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.pl.R
import melnotro.jalvedor.settings.JalvedorView
import app.brand.BrandProvider
import melnotro.localisation.LocalisationManager
import melnotro.theme.Theme
import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.theme.AppTheme
import fortuna.core.compose.ui.bottomSheet.BottomSheetWrapper
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.feature.jalvedor.presentation.BackButtonHandling
import fortuna.feature.jalvedor.presentation.JalvedorDialogState
import fortuna.feature.jalvedor.presentation.JalvedorViewModel
import fortuna.feature.jalvedor.ui.JalvedorResultState
import fortuna.feature.jalvedor.ui.JalvedorScreen
import fortuna.core.compose.ui.ods.SelectionButton
import fortuna.feature.jalvedor.ui.BonusDetailScreen
import fortuna.feature.jalvedor.ui.CombinationErrors
import fortuna.feature.jalvedor.ui.DeleteConfirmationScreen
import fortuna.feature.jalvedor.ui.JalvedorResultScreen
import fortuna.feature.jalvedor.ui.OveraskScreen
import fortuna.feature.jalvedor.ui.PaymentKindScreen
import fortuna.feature.jalvedor.ui.settings.JalvedorSettingsScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.launch

class JalvedorFragment : NavigationFragment(R.layout.compose_container) {
    private val binding by viewBinding(ComposeContainerBinding::bind)

    /**
     * refreshEnabled backs usesAppBar and fullScreen backs usesToolbar. Both start false, so
     * neither bar is requested until something sets them.
     */
    var refreshEnabled: Boolean = false
    /**
     * Starts null and can only be assigned from inside this class.
     */
    override var ticketKind: TicketKind? = null
        private set
    var fullScreen: Boolean = false
    private var toolbarTitle: String? = null
    private val themeRes = R.style.ToolbarTheme
    private var webSource: WebMessageSource? = null

    override val usesToolbar: Boolean get() = fullScreen
    /**
     * titleResId returns themeRes, which is the ToolbarTheme style id.
     */
    override val titleResId: Int get() = themeRes
    override val translationKey: String? get() = toolbarTitle
    override val usesAppBar: Boolean get() = refreshEnabled
    override val webMessageSource: WebMessageSource? get() = webSource

    private val localisation: LocalisationManager by inject()
    private val appTheme: BrandProvider by inject()
    private val otpNavigator: JalvedorView by inject()
    private val viewModel: JalvedorViewModel by viewModel()

    /**
     * Returns true for NAVIGATE_BACK, after finishing, and for DENY, which does not move. It
     * returns false only for DEFAULT. The when has no else, so adding a BackButtonHandling value
     * forces a new branch here.
     */
    override fun isNavigationAllowed(): Boolean = when (viewModel.resolveBackButtonHandling()) {
        BackButtonHandling.NAVIGATE_BACK -> {
            navigateBack()
            true
        }
        BackButtonHandling.DENY -> true
        BackButtonHandling.DEFAULT -> false
    }

    /**
     * Shared by back handling and navigationEvents, so both routes end the screen the same way
     * through finish().
     */
    private fun navigateBack() {
        finish()
    }

    private fun observeOtpNavigation() {
        // Each non-null value opens the OTP screen once. The value is then reset to null, so a
        // later collection, such as after the view is recreated, does not reopen the same screen.
        viewModel.bonusesState.collectLatestWithLifecycle(viewLifecycleOwner) { data ->
            data?.let {
                otpNavigator.openFragment(this, it)
                viewModel.bonusesState.value = null
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only request code 667 is handled and all other codes are ignored. The view model
            // gets true only for RESULT_OK, so RESULT_CANCELED or any other code reports false.
            requestCode != 667 -> Unit
            else -> viewModel.onOtpResult(resultCode == Activity.RESULT_OK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched in the fragment's own lifecycleScope rather than the view's, so the flag
        // survives view recreation. repeatOnLifecycle runs the block on every entry to RESUMED.
        // The first run only sets the flag, so opening the screen does not reload, but returning
        // from the background later calls reload(isForced = true).
        lifecycleScope.launch {
            var hasAlreadyBeenRefreshed = false
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                when {
                    hasAlreadyBeenRefreshed -> viewModel.reload(isForced = true)
                    else -> Unit
                }

                hasAlreadyBeenRefreshed = true
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeOtpNavigation()

        // Collection stops when the view is destroyed, and each emitted event finishes the screen
        // whatever its value.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigationEvents.collect { navigateBack() }
        }

        // Ties disposal of the composition to the view lifecycle, so it matches the fragment
        // view's lifetime rather than window attachment.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                viewLifecycleOwner,
            ),
        )
        binding.composeView.setContent {
            AppTheme(persistentData.isDarkThemeEnabled, appTheme.brand) {
                // Sheet content is cast to JalvedorDialogState, so null or any other type draws
                // nothing. The top corners round by defaultSpacing (8 → 8.dp) and the bottom ones
                // stay square. confirmValueChange rejects any sheet state change while a Result
                // sheet is in LoadingState, so the loading sheet cannot be dismissed. Every other
                // content allows the change.
                BottomSheetWrapper(
                    sheetContent = { jalvedorDialogState ->
                        val content = jalvedorDialogState as? JalvedorDialogState

                        when (content) {
                            is JalvedorDialogState.Settings -> JalvedorSettingsScreen(content.onApply)
                            is JalvedorDialogState.Selection -> SelectionButton(content.state, content.onClose)
                            is JalvedorDialogState.Confirmation -> DeleteConfirmationScreen(content.state, content.onClose)
                            is JalvedorDialogState.PaymentKind -> PaymentKindScreen(content.state, content.onClose)
                            is JalvedorDialogState.Result -> JalvedorResultScreen(content.state)
                            is JalvedorDialogState.Overask -> OveraskScreen(content.state, content.onClose)
                            is JalvedorDialogState.BonusDetail -> BonusDetailScreen(content.state, content.onClose)
                            is JalvedorDialogState.CombinationErrors -> CombinationErrors(content.state)
                            else -> Unit
                        }
                    },
                    sheetShape = RoundedCornerShape(
                        topStart = defaultSpacing.dp,
                        topEnd = defaultSpacing.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp,
                    ),
                    scrimColor = Theme.fegColors.scrim,
                    confirmValueChange = { _, content ->
                        content !is JalvedorDialogState.Result || content.state !is JalvedorResultState.LoadingState
                    },
                    skipHalfExpanded = false,
                ) {
                    // Stacks the toolbar above JalvedorScreen, which receives the wrapper's lambda
                    // argument. The back arrow goes through the activity's back dispatch rather
                    // than calling navigateBack directly.
                    Column {
                        DarkFortunaToolbar(
                            primaryContent = {
                                IconButton(
                                    onClick = { requireActivity().onBackPressed() },
                                    content = { Icon(Icons.Filled.ArrowBack, contentDescription = null) },
                                )

                                Text(
                                    text = localisation.get(StringKey.BETSLIPCONTAINER_CONTENT_TITLE),
                                    color = Theme.fegColors.textPrimary,
                                    style = Theme.typography.headerMobile.copy(fontSize = 18.sp),
                                )
                            },
                            trailingContent = {},
                            screenName = ScreenName.COMBINED_JALVEDOR,
                        )

                        JalvedorScreen(it, viewModel)
                    }
                }
            }
        }
    }

    companion object Factory {
        private const val defaultSpacing = 8

        /**
         * Stores TicketKind.COMBINED by its enum name under the "ticketKind-enum" key.
         */
        fun newInstance() = JalvedorFragment().apply {
            arguments = bundleOf(
                "ticketKind-enum" to TicketKind.COMBINED.name,
            )
        }
    }
}
