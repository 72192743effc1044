/*
 * Shows a Compose screen for overwriting remote config values, hosted in a fragment whose layout
 * is a single compose container. When the view is created, the compose view gets content wrapped
 * in the app theme, built from the stored theme setting and the config service's colors. A view
 * model supplies the list of config items and handles the delete button. The list and the scaffold
 * padding are passed to configItemsListEntry together with the view model.
 */
package cz.pelvalin.fortuna.fragments

import android.os.Bundle
import android.view.View
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import melnotro.viewbinding.ComposeContainerBinding as ComposeContainerBinding
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.viewmodel.RemoteConfigOverwriteViewModel
import fortuna.core.compose.theme.AppTheme
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import melnotro.config.ConfigService
import melnotro.theme.AppColors
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment inflates R.layout.compose_container, the layout that the binding below attaches to.
 */
class RemoteConfigOverwriteFragment : NavigationFragment(R.layout.compose_container) {
    /**
     * Apart from the fixed toolbar theme, these overrides start with null values and false flags.
     */
    override var title: String? = null
    override val toolbarTheme: Int = R.style.ToolbarTheme
    override var ticketKind: TicketKind? = null
    override var hasPendingChanges: Boolean = false
    override var noValue: Nothing? = null
    override var overrideEnabled: Boolean = false
    /**
     * The delegate binds the fragment's existing view with ComposeContainerBinding::bind, so it
     * can only be read once the view exists, as it is in onViewCreated.
     */
    private val binding: ComposeContainerBinding by viewBinding(ComposeContainerBinding::bind)
    /**
     * Koin injects the services lazily, and viewModel() gives the fragment its own view model
     * instance.
     */
    private val configService: ConfigService by inject()
    private val persistentData: PersistentData by inject()
    private val viewModel: RemoteConfigOverwriteViewModel by viewModel()

    /**
     * The opt-in is needed because TopAppBar and topAppBarColors are experimental Material 3 APIs.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content is set on every view creation, so a recreated view builds its Compose tree
        // again.
        binding.composeView.setContent {
            // The theme and colors are read when this content composes.
            AppTheme(
                persistentData.appTheme(),
                configService.appColors()
            ) {
                // The delete button only calls clearLocalValues. The item list is collected with
                // collectAsStateWithLifecycle, starting from an empty list until the flow emits.
                // Collection pauses while the lifecycle is below STARTED.
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = { Text(text = "Remote Config Overwrite") },
                            colors = TopAppBarDefaults.topAppBarColors(
                                containerColor = AppColors.current.toolbarBackground,
                                titleContentColor = AppColors.current.toolbarContent
                            )
                        )
                    },
                    floatingActionButton = {
                        FloatingActionButton(
                            onClick = { viewModel.clearLocalValues() },
                            containerColor = AppColors.current.fabBackground,
                            contentColor = AppColors.current.fabContent,
                            content = {
                                Icon(
                                    imageVector = Icons.Filled.Delete,
                                    contentDescription = "Delete Icon"
                                )
                            },
                        )
                    },
                    containerColor = AppColors.current.background,
                    content = { paddingValues ->
                        val configItems by viewModel.configItems.collectAsStateWithLifecycle(
                            initialValue = emptyList()
                        )

                        configItemsListEntry(
                            configItems,
                            viewModel,
                            paddingValues
                        )
                    }
                )
            }
        }
    }
}
