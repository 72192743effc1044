/*
 * Provides the shared base activity for screens built around a collapsing app bar, a floating
 * ticket button, snackbars, a legacy chat banner and a Compose bottom sheet. Subclasses supply
 * binding, contentViewLayout and navigationController. onCreate wires the app bar, toolbar and
 * ticket button to view model flows. Back, up and fragment navigation are passed on to
 * navigationController. Collapsing content arrives through setBottomSheetContent and getViewById
 * and is sized by updateLayoutMargins, which global layout listeners rerun. All of this reads the
 * shared expanded flag, which setExpanded keeps and which starts as null, meaning not yet set.
 */
package cz.pelvalin.fortuna.activities.base

import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.MenuItemCompat
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.platform.ComposeView
import fortuna.core.compose.ui.bottomSheet.BottomSheetWrapper
import fortuna.core.compose.ui.bottomSheet.subscribeToState
import kotlinx.coroutines.flow.MutableStateFlow
import melnotro.bottomsheet.BottomSheetType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import cz.pelvalin.fortuna.collectLatestWithLifecycle
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.fragments.webview.NativeFormWebViewFragment
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.AppUtils
import cz.pelvalin.fortuna.utils.TicketInteractionHelper
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.utils.store.PlayStoreHelper
import cz.pelvalin.fortuna.utils.update.UpdateManager
import cz.pelvalin.fortuna.view.SnackBarsView
import cz.pelvalin.fortuna.view.TicketFab
import cz.pelvalin.fortuna.viewmodel.SimpleTicketViewModel
import cz.pelvalin.fortuna.viewmodel.SnackbarViewModel
import cz.pelvalin.fortuna.viewmodel.TicketViewModel
import cz.pelvalin.fortuna.widgets.AccountActionProvider
import cz.pelvalin.fortuna.widgets.AppBarLayoutBehavior
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.jalvedor.model.TicketTaskState
import fortuna.core.chat.presentation.ChatViewModel
import app.chat.ChatDestination
import fortuna.core.compose.theme.AppTheme
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import fortuna.core.user.domain.UserEventType
import melnotro.jalvedor3.JalvedorTemplateData
import melnotro.jalvedor3.OveraskData
import app.brand.BrandProvider
import melnotro.viewbinding.NavigationMultiBinding
import melnotro.viewbinding.ActivityNavigationSingleBinding
import melnotro.viewbinding.CollapsingChatBinding
import melnotro.util.DebouncedClickListener
import app.navigation.Navigator
import melnotro.callbacks3.MessageSourceListener
import melnotro.callbacks3.RangeListener
import melnotro.callbacks3.ToolbarHost
import app.core.StatusBarUtils
import app.ui.DelayedProgressBar
import app.ui.GravityAnchor
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import kotlin.math.max

/**
 * Abstract base for the app's navigation screens. Its lateinit properties must be assigned before
 * any member that reads them runs, otherwise Kotlin throws UninitializedPropertyAccessException;
 * onCreate itself already reads binding and contentViewLayout.
 */
abstract class NavigationActivity : BaseActivity(), ToolbarHost, MessageSourceListener,
    Navigator, KoinComponent {
    companion object

    private val snackbarViewModel by viewModel<SnackbarViewModel>()
    internal val simpleTicketViewModel: SimpleTicketViewModel by viewModel()
    /**
     * Koin builds this view model with TicketKind.MAIN and false as constructor parameters, so it
     * always tracks the main ticket kind.
     */
    private val ticketsViewModel: TicketViewModel by viewModel(
        parameters = {
            parametersOf(TicketKind.MAIN, false)
        }
    )
    private val chatViewModel by viewModel<ChatViewModel>()
    /**
     * RangeListener instances registered through consume; the app bar offset listener notifies
     * each of them after every offset change, and nothing here removes them.
     */
    private val scrollListeners = mutableListOf<RangeListener>()
    val persistentData: PersistentData by inject()
    internal val navigationHelper: AppUtils by inject()
    internal val brandProvider: BrandProvider by inject()
    lateinit var navigationController: Navigator
    /**
     * Height of the tallest child currently in scrimContent, or 0 when it has no children;
     * updateLayoutMargins uses it to place the scrim trigger.
     */
    val maxChildHeight: Int
        get() {
            var maxHeight = 0
            for (i in 0 until binding.scrimContent.childCount) {
                val view = binding.scrimContent.getChildAt(i)
                if (view.height > maxHeight) maxHeight = view.height
            }
            return maxHeight
        }
    /**
     * Answered by navigationController, so it throws if that lateinit property is not assigned
     * yet.
     */
    override fun isStateSaved2(): Boolean = navigationController.isStateSaved2()

    override fun getMenu2(): Menu = binding.toolbar.menu

    lateinit var snackBarsView: SnackBarsView
    /**
     * Three states: null before the first setExpanded call, then true or false. Several methods
     * test `expanded == true`, so null acts as collapsed there, but setExpanded still treats the
     * first change away from null as a real change.
     */
    private var expanded: Boolean? = null

    /**
     * The GravityAnchor now shown in collapsingFixedContent; its gravity and offsets drive the
     * pinning and margin maths.
     */
    private var collapsingContent: GravityAnchor? = null
    /**
     * The layout listener attached to the current collapsingContent's view. It is kept so that
     * showContent can detach exactly this instance.
     */
    private var layoutListener: RemovableLayoutListener? = null

    lateinit var contentViewLayout: ViewBinding
    lateinit var binding: CollapsingChatBinding

    private lateinit var progressBar: DelayedProgressBar
    private var accountActionProvider: AccountActionProvider? = null
    /**
     * The setter forwards the value to the provider only when one exists. Because the provider is
     * created in onCreateOptionsMenu, a value set earlier is stored here and copied over once the
     * menu is built.
     */
    var accountHolderListener: ((AccountActionProvider.AccountActionViewHolder?) -> Unit)? = null
        set(value) {
            field = value
            accountActionProvider?.onAccountHolderChangedListener = value
        }
    /**
     * Read from the "navOptions" bundle extra in onCreate. When true, pressing the toolbar's home
     * button does not finish the activity.
     */
    var autoClose = false

    @StyleRes
    // The getter's JVM name keeps clear of the framework's hidden Activity.getThemeResId().
    @get:JvmName("getToolbarThemeResId")
    var themeResId = 0
        private set
    /**
     * Backing flag for isScrimVisible; setToolbarVisible switches it.
     */
    private var scrimEnabled = true

    /**
     * Open so subclasses can override it. When it is false, updateLayoutMargins sets the scrim
     * trigger to 0 instead of computing it from the content height.
     */
    open val isScrimVisible: Boolean
        get() = scrimEnabled

    /**
     * 220 dp converted to pixels, for example 440 px at density 2. It is lazy because resources
     * cannot be read while the activity object is being constructed. It is both the normal and the
     * minimum height of the collapsing toolbar and its background image.
     */
    private val defaultCollapsingHeight by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            220f,
            resources.displayMetrics
        ).toInt()
    }

    override fun isNavigationAllowed(): Boolean = false

    /**
     * Returns the first ImageButton among the toolbar's direct children, which onCreate treats as
     * the navigation button; returns null if there is none.
     */
    fun findNavigationButton(): ImageButton? {
        val toolbar = binding.toolbar
        for (i in 0 until toolbar.childCount) {
            val view = toolbar.getChildAt(i)
            if (view is ImageButton) return view
        }
        return null
    }

    /**
     * Finds the toolbar child TextView whose text equals title. It only searches when the bar is
     * not expanded, so callers must set the text first and get null while expanded.
     */
    fun findTitleView(title: CharSequence?): TextView? {
        if (expanded != true) {
            val toolbar = binding.toolbar
            for (i in 0 until toolbar.childCount) {
                val view = toolbar.getChildAt(i)
                if (view is TextView && view.text == title) {
                    return view
                }
            }
        }
        return null
    }

    /**
     * setTheme changes the toolbar's own context theme. colorControlNormal is then resolved from
     * that theme and used to tint both the navigation icon and the progress bar. Only the
     * ToolbarTheme_Event style gets the light collapsed title. The account action view refreshes
     * its colour through the holder stored in its tag. progressBar must already be set by
     * onCreate.
     */
    open fun applyToolbarTheme(@StyleRes style: Int) {
        binding.toolbar.context.setTheme(style)
        val typedValue = TypedValue()
        binding.toolbar.context.theme
            .resolveAttribute(android.R.attr.colorControlNormal, typedValue, true)
        binding.toolbar.navigationIcon?.setColorFilter(
            typedValue.data, PorterDuff.Mode.SRC_ATOP
        )
        binding.collapsingToolbarLayout.setCollapsedTitleTextAppearance(
            if (style == R.style.ToolbarTheme_Event) R.style.Toolbar_Title_Light else R.style.Toolbar_Title
        )
        val accountItem = binding.toolbar.menu.findItem(R.id.action_account)
        val holder = accountItem?.actionView?.tag as? AccountActionProvider.AccountActionViewHolder
        holder?.refreshColor()
        progressBar.setColor(typedValue.data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the app is not configured, the saved state is discarded so that nothing is restored
        // into a screen that closes at once.
        super.onCreate(if (isConfigured()) savedInstanceState else null)
        if (!isConfigured()) {
            // Opens the configuration screen and finishes this activity; none of the setup below
            // runs in that case.
            Navigation.openConfigurationScreen(this)
            finish()
            return
        }
        if (persistentData.isNewDesign()) {
            hideToolbarAndCollapsing()
        } else {
            // Chat observers are registered only for the legacy design; the new design hides the
            // toolbar instead.
            // Opening the chat reaches ModuleNavigation through ChatCallback; only its error message comes back here.
            chatViewModel.chatState.collectLatestWithLifecycle(this) { destination ->
                when (destination) {
                    is ChatDestination.OpenYmChat -> {
                        // A new chat is reported to the view model and then refreshed, in that
                        // order.
                        chatViewModel.onChatCreated(destination.ymChat)
                        chatViewModel.refreshChat()
                    }

                    is ChatDestination.OpenOldChat -> chatViewModel.openOldChat(destination.url)
                }
            }
            chatViewModel.events.collectLatestWithLifecycle(this) { event ->
                if (event is ChatViewModel.UiEvent.ShowMessage) {
                    FtnToast.create(this@NavigationActivity, event.message).display()
                }
            }
            // Every emitted mode makes the chat banner visible, rebinds it with translations and
            // sets a fresh click handler.
            chatViewModel.bannerModeState.collectLatestWithLifecycle(this) { state ->
                binding.chatView.apply {
                    isVisible = true
                    bindMode(state, translationsRepository)
                    setOnClickListener { chatViewModel.onChatClicked() }
                }
            }
        }
        // Runs before the content view is set; it only reads persisted state and may start an
        // installer.
        initializeVegasUnknownSources()
        setContentView(contentViewLayout.root)
        snackBarsView = SnackBarsView(
            this,
            findViewById<View>(R.id.layout_bottomContent),
            snackbarViewModel,
            translationsRepository
        )
        // Wraps the indeterminate progress bar. ticketsViewModel.simulationLock and onStop toggle
        // it.
        progressBar = DelayedProgressBar((findViewById<View>(R.id.progressBar_indeterminate) as ContentLoadingProgressBar), 1000)
        val options = intent.getBundleExtra("navOptions")
        autoClose = options != null && options.getBoolean("autoClose")
        // Skipped when state is restored so the restored expansion is kept. On a fresh start
        // expanded is null, so setExpanded(false) counts as a change and applies collapsed mode
        // without animation, because its animate argument is `this.expanded != null`.
        if (savedInstanceState == null) {
            setExpanded(false)
        }
        // Tapping the toolbar itself goes back, through popBackStack below.
        binding.toolbar.setOnClickListener {
            popBackStack()
        }
        setSupportActionBar(binding.toolbar)
        binding.appBarLayout.setExpanded(false, false)
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.logo_toolbar)
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            // The first ImageButton child is assumed to be the up button and gets a fixed id.
            findNavigationButton()?.id = R.id.toolbar_back_or_close
        }
        // The work is posted so that totalScrollRange is read after layout has settled.
        // verticalOffset runs from 0 down to minus the scroll range. For TOP gravity, translating
        // the fixed content by the negated offset (offset -120 gives translationY 120) cancels the
        // scroll and keeps that content pinned.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            layout.post {
                val scrollRange = layout.totalScrollRange
                binding.collapsingFixedContent.translationY =
                    if (collapsingContent?.gravity == Gravity.TOP) -verticalOffset.toFloat() else 0f
                collapsingContent?.onRangeChanged(verticalOffset, scrollRange)
                scrollListeners.forEach { it.onRangeChanged(verticalOffset, scrollRange) }
            }
        })
        translationsRepository.apply {
            binding.ticketFabContainer.totalOddHeaderText.text =
                translate("ticket.fab.total.odd")
            binding.ticketFabContainer.stakeHeaderText.text = translate("ticket.fab.stake")
            binding.ticketFabContainer.potentialWinHeaderText.text =
                translate("ticket.fab.potential.win")
        }
        // Both animators listen to the same container, so any change in bottom content height
        // moves the tutorial button and the ticket button together.
        binding.bottomContentLayout.viewTreeObserver.addOnGlobalLayoutListener(
            TutorialFabAnimator()
        )
        binding.bottomContentLayout.viewTreeObserver.addOnGlobalLayoutListener(
            TicketFabAnimator()
        )
        // Exactly one button implementation is set up: the Compose button for the new design, the
        // legacy view with slide animations otherwise.
        if (persistentData.isNewDesign()) {
            setupFab()
        } else {
            setupLegacyFab()
        }
        lifecycleScope.launch {
            simpleTicketViewModel.message.collectLatest { message ->
                FtnToast.create(this@NavigationActivity, message ?: return@collectLatest).display()
            }
        }
        lifecycleScope.launch {
            simpleTicketViewModel.enabledFlow.collectLatest { enabled ->
                binding.ticketFabContainer.root.isEnabled = enabled
            }
        }
        // A login always shows the site dialog; a refresh shows it only when the event's flag is
        // true; other event types are ignored.
        userViewModel.userRepository.userEvents.asLiveData().observe(this) { event ->
            when (event.type) {
                UserEventType.LOGGED -> showSiteDialog()
                UserEventType.REFRESHED -> if (event.flag == true) {
                    showSiteDialog()
                }

                else -> {}
            }
        }
        lifecycleScope.launch {
            ticketsViewModel.simulationLock.collectLatest { loading ->
                progressBar.setShown(loading)
            }
        }
        lifecycleScope.launch {
            // Null ticket updates are filtered out; each remaining one shows its message text,
            // built by getTicketMessage, as a toast.
            ticketsViewModel.observeTicket().filterNotNull().collectLatest { data ->
                FtnToast.create(
                    this@NavigationActivity,
                    getTicketMessage(data, this@NavigationActivity).toString()
                ).display()
            }
        }
    }

    /**
     * Does nothing below Android R, and in that case leaves the stored URI untouched.
     */
    private fun initializeVegasUnknownSources() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        val vegasApkUri = persistentData.vegasApkUri
        // The stored URI is cleared before any checks, so each saved APK location is acted on at
        // most once, even when no installer is launched.
        persistentData.vegasApkUri = null
        // An installer is launched only when the Play Store is unavailable, the app may request
        // package installs and a URI had been stored.
        if (!PlayStoreHelper.isPlayStoreAvailable() && packageManager.canRequestPackageInstalls() && vegasApkUri != null) {
            val info = DocumentFile.fromSingleUri(this, vegasApkUri.toUri())
            // An existing but empty file is not installed
            if (info == null || info.length() != 0L) {
                UpdateManager.launchInstaller(this, vegasApkUri.toUri(), false)
            }
        }
    }

    /**
     * Maps a ticket mode to its inverted icon resource. SOLO and AKO both use the simple icon
     * while the simple ticket is enabled. BACK_PASSING and FALC depend on the configured site.
     * Null and unlisted modes give 0.
     */
    internal fun getTicketModeIcon(mode: TicketMode?) = when (mode) {
        TicketMode.SOLO -> if (simpleTicketViewModel.isSimpleEnabled()) {
            R.drawable.ic_ticket_mode_simple_inversed
        } else {
            R.drawable.ic_ticket_mode_solo_inversed
        }

        TicketMode.AKO -> if (simpleTicketViewModel.isSimpleEnabled()) {
            R.drawable.ic_ticket_mode_simple_inversed
        } else {
            R.drawable.ic_ticket_mode_ako_inversed
        }

        TicketMode.SYSTEM -> R.drawable.ic_ticket_mode_system_inversed
        TicketMode.EXPERT -> R.drawable.ic_ticket_mode_expert_inversed
        TicketMode.PROFI -> R.drawable.ic_ticket_mode_profi_inversed
        TicketMode.COMBI -> R.drawable.ic_ticket_mode_maxicombi_inversed
        TicketMode.BACK_PASSING -> if (LocalConfig.isSite("CZ") || LocalConfig.isSite("SK")) {
            R.drawable.ic_ticket_mode_maladomu_inversed
        } else {
            R.drawable.ic_ticket_mode_luckylooser_inversed
        }

        TicketMode.FALC -> if (LocalConfig.isSite("CZ")) {
            R.drawable.ic_ticket_mode_falc_inversed
        } else {
            R.drawable.ic_ticket_mode_domino_inversed
        }

        TicketMode.SIMPLE -> R.drawable.ic_ticket_mode_simple_inversed
        else -> 0
    }

    /**
     * Builds the error text from the ticket's messages with code 365 always excluded, followed by
     * any extra ids the caller passes.
     */
    fun getTicketMessage(data: TicketData, context: Context, ids: IntArray = intArrayOf()): StringBuilder {
        return TicketInteractionHelper.buildErrorTextExcluding(context, data.messages, intArrayOf(365) + ids)
    }

    fun hideFab() {
        binding.composeFab.visibility = View.GONE
    }

    fun showFab() {
        binding.composeFab.visibility = View.VISIBLE
    }

    fun hideToolbarAndCollapsing() {
        binding.apply {
            toolbar.isVisible = false
            collapsingToolbarLayout.isVisible = false
        }
    }

    fun showToolbarAndCollapsing() {
        binding.apply {
            toolbar.isVisible = true
            collapsingToolbarLayout.isVisible = true
        }
    }

    /**
     * Reads only the first value of ticketsData and opens at most one ticket screen, choosing in
     * this order: prematch, then live, then esports, then combined. Nothing opens when the data is
     * null or every ticket is null.
     */
    fun popupTicketsIfDataAvailable() {
        lifecycleScope.launch {
            val tickets = simpleTicketViewModel.ticketsData.first()
            if (tickets != null) {
                when {
                    tickets.prematchTicket != null -> Navigation.openTickets(this@NavigationActivity, TicketKind.MAIN)
                    tickets.liveTicket != null -> Navigation.openTickets(this@NavigationActivity, TicketKind.LIVE)
                    tickets.esportsTicket != null -> Navigation.openTickets(this@NavigationActivity, TicketKind.EGAMES)
                    tickets.combinedTicket != null -> Navigation.openTickets(this@NavigationActivity, TicketKind.COMBINED)
                }
            }
        }
    }

    /**
     * The Compose content collects ticketsData with lifecycle awareness, starting from null, and
     * themes itself with the dark theme setting and the brand.
     */
    fun setupFab() {
        binding.composeFab.setContent {
            val tickets = simpleTicketViewModel.ticketsData.collectAsStateWithLifecycle(null).value
            val brand = simpleTicketViewModel.brand
            AppTheme(persistentData.isDarkThemeEnabled, brand) {
                NavigationActivitySetupFabLambda(tickets, this@NavigationActivity)
            }
        }
    }

    /**
     * The slide animations are loaded once and shared with the collector. Collection runs only
     * while the activity is RESUMED and restarts on every resume.
     */
    fun setupLegacyFab() {
        val slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up)
        val slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        val fab = binding.ticketFabContainer
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                simpleTicketViewModel.ticketData.collectLatest(NavigationActivitySetupLegacyFabCollector(this@NavigationActivity, fab, slideUp, slideDown))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.toolbar, menu)
        // The debounced listener turns rapid repeated taps into a single open of the account or
        // login screen.
        menu.findItem(R.id.action_account).actionView?.setOnClickListener(object :
            DebouncedClickListener(DebouncedClickListener.CLICK_STRIDE) {
            override fun onSingleClick(view: View) {
                openAccountOrLogin()
            }
        })
        accountActionProvider = MenuItemCompat.getActionProvider(menu.findItem(R.id.action_account)) as AccountActionProvider
        // Copies the listener that may have been stored before the menu existed; see
        // accountHolderListener.
        accountActionProvider?.onAccountHolderChangedListener = accountHolderListener
        return true
    }

    private fun openAccountOrLogin() {
        if (userViewModel.isLoggedIn) {
            Navigation.openMyAccount(this)
        } else {
            Navigation.openUserActivity(this)
        }
    }

    /**
     * Clears the selected web message source so the snackbar view model no longer shows it for
     * this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        snackbarViewModel.setSelectedSource(null)
    }

    /**
     * The home item is always reported as handled. The activity finishes only when
     * navigationController neither allows navigation nor has saved state, and autoClose is off.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled = super.onOptionsItemSelected(item)

        if (item.itemId == android.R.id.home) {
            if (!navigationController.isNavigationAllowed() && !navigationController.isStateSaved2() && !autoClose) {
                finish()
            }
            return true
        }

        return handled
    }

    /**
     * Refreshes balance visibility on each resume, once the menu has created the provider and its
     * holder.
     */
    override fun onResume() {
        super.onResume()
        val actionProvider = accountActionProvider
        if (actionProvider != null) {
            val holder = actionProvider.holder
            holder?.updateBalanceVisibility()
        }
    }

    /**
     * Hides the progress bar when the screen stops.
     */
    override fun onStop() {
        super.onStop()
        progressBar.setShown(false)
    }

    /**
     * Inflates with collapsingFixedContent as the parent for layout params but does not attach the
     * view; the caller adds it.
     */
    override fun getChildView(@LayoutRes id: Int): View {
        return layoutInflater.inflate(id, binding.collapsingFixedContent, false)
    }

    override fun onUserInteraction() {
        userViewModel.userRepository.isSuspended
    }

    /**
     * System back is passed to the default handling only under the same two navigationController
     * checks that the home button uses.
     */
    override fun onBackPressed() {
        if (!navigationController.isNavigationAllowed() && !navigationController.isStateSaved2()) {
            super.onBackPressed()
        }
    }

    /**
     * Asks the simple ticket view model to refresh with false on every configuration change this
     * activity handles itself.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        simpleTicketViewModel.refresh(false)
    }

    /**
     * Writes the value to the toolbar's subtitle, then finds the toolbar TextView showing that
     * text and gives it a fixed id and end ellipsis. That lookup only succeeds while the bar is
     * not expanded.
     */
    override fun setTitle2(subtitle: CharSequence?) {
        binding.toolbar.subtitle = subtitle
        supportActionBar?.also {
            it.subtitle = subtitle
        }
        findTitleView(subtitle)?.also { titleView ->
            titleView.id = R.id.toolbar_subtitle
            titleView.ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Shown only for site SK and only once the user has agreed to consent; closing the dialog
     * resets the popup trigger.
     */
    fun showSiteDialog() {
        if (LocalConfig.isSite("SK") && userViewModel.userRepository.isConsentAgreed) {
            AlertDialogFactory.showClientExcludedDialog(this) { popupViewModel.resetPopupTrigger() }
                .show()
        }
    }

    /** What the shell's bottom sheet shows (`ComposableSingletons.lambda1`); null while it is hidden. */
    private val bottomSheet = MutableStateFlow<BottomSheetType?>(null)
    /**
     * The Compose host for the bottom sheet. It is created on the first showBottomSheet call and
     * reused afterwards.
     */
    private var bottomSheetView: ComposeView? = null

    /** Shows [type] in the shell's bottom sheet; the sheet's host is added on the first call. */
    fun showBottomSheet(type: BottomSheetType) {
        // The value is set before the early return, so an existing host receives the new type
        // through the state flow.
        bottomSheet.value = type
        if (bottomSheetView != null) return
        bottomSheetView = ComposeView(this).apply {
            setContent {
                AppTheme(persistentData.isDarkThemeEnabled, simpleTicketViewModel.brand) {
                    BottomSheetWrapper(
                        sheetContent = { shown -> (shown as? BottomSheetType)?.let { ComposableSingletons.lambda1(this, it) } },
                        confirmValueChange = { value, _ ->
                            if (value == ModalBottomSheetValue.Hidden) bottomSheet.value = null
                            true
                        },
                    ) { it subscribeToState bottomSheet }
                }
            }
        }
        // Added on top of the existing content with full width and height.
        addContentView(bottomSheetView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Views added here change bottomContentLayout's height, which the two button animators react
     * to.
     */
    fun setBottomContent(bottomContent: View) {
        binding.bottomContentLayout.addView(bottomContent)
    }

    fun removeBottomView(view: View) {
        binding.bottomContentLayout.removeView(view)
    }

    /**
     * Resets the collapsing height only when no collapsing content holder is active, because that
     * holder's layout pass sizes the bar itself.
     */
    override fun removeCollapsingScrimContent(view: View) {
        binding.scrimContent.removeView(view)
        if (collapsingContent == null) {
            binding.collapsingToolbarLayout.layoutParams.height = defaultCollapsingHeight
            binding.backgroundImage.layoutParams.height = defaultCollapsingHeight
        }
    }

    /**
     * Any previous holder is removed through showContent first. This must happen before the field
     * is replaced, since showContent only acts on the current holder and also clears
     * collapsingFixedContent.
     */
    override fun setBottomSheetContent(holder: GravityAnchor, oneShot: Boolean) {
        collapsingContent?.also { showContent(it) }

        collapsingContent = holder
        // One-shot listeners remove themselves after the first layout. The others stay until
        // showContent removes them.
        layoutListener = RemovableLayoutListener(holder.view, oneShot)
        collapsingContent?.let { it.view.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener) }

        val params = binding.collapsingFixedContent.layoutParams as CollapsingToolbarLayout.LayoutParams
        // A new layout is requested only when the gravity really changes.
        if (params.gravity != holder.gravity) {
            params.gravity = holder.gravity
            binding.collapsingFixedContent.requestLayout()
        }

        binding.collapsingFixedContent.addView(holder.view)
    }

    /**
     * Acts only when holder is the current collapsing content. It detaches that holder's layout
     * listener and clears the fixed content. The default collapsing height is restored only if
     * scrimContent is also empty.
     */
    override fun showContent(holder: GravityAnchor) {
        if (collapsingContent == holder) {
            holder.view.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
            layoutListener = null
            binding.collapsingFixedContent.removeAllViews()
            if (binding.scrimContent.childCount == 0) {
                binding.collapsingToolbarLayout.layoutParams.height = defaultCollapsingHeight
                binding.backgroundImage.layoutParams.height = defaultCollapsingHeight
            }
            collapsingContent = null
        }
    }

    /**
     * Ignored unless the bar is in expanded mode.
     */
    override fun setScrollingEnabled(scrollable: Boolean, smooth: Boolean) {
        if (expanded == true) binding.appBarLayout.setExpanded(scrollable, smooth)
    }

    /**
     * Returns false when there is no client id. Otherwise it opens the first TicketKind, in
     * declaration order, that has a stored task state for that user, and returns whether one was
     * found.
     */
    fun openStoredTicket(): Boolean {
        val userId = userViewModel.userRepository.clientId?.toInt() ?: return false
        val storage = TicketTaskState.Storage.getInstance()
        val type = TicketKind.values().firstOrNull { storage.getState(userId, it) != null }
        return if (type != null) {
            Navigation.openTickets(this, type)
            true
        } else false
    }

    /**
     * Writes the value as the title of the collapsing layout, the toolbar and the action bar. The
     * title is hidden when blank, and the logo indicator is used only when title is null.
     * titleChanged is computed before the toolbar text is replaced, so restyling happens only on
     * real changes.
     */
    override fun setSubtitle(title: CharSequence?, singleLine: Boolean) {
        binding.collapsingToolbarLayout.title = title
        val titleChanged = binding.toolbar.title != title
        binding.toolbar.title = title
        supportActionBar?.also {
            it.setDisplayShowTitleEnabled(!title.isNullOrBlank())
            it.setHomeAsUpIndicator(if (title != null) 0 else R.drawable.logo_toolbar)
            it.title = title
        }
        // Matched by text, so this has to run after the title has been set, and it finds nothing
        // while expanded.
        findTitleView(title)?.also { titleView ->
            titleView.setSingleLine(singleLine)
            if (titleChanged) {
                titleView.maxLines = if (!singleLine) 3 else 1
                titleView.ellipsize = TextUtils.TruncateAt.END
                if (persistentData.isNewDesign()) {
                    titleView.textSize = 22f
                    titleView.typeface = Typeface.DEFAULT_BOLD
                } else {
                    titleView.textSize = 18f
                }
                // Kept invisible while TitleSizeListener shrinks the text over layout passes; the
                // listener makes it visible again.
                titleView.visibility = View.INVISIBLE
                titleView.viewTreeObserver.addOnGlobalLayoutListener(TitleSizeListener(titleView))
                titleView.id = R.id.toolbar_title
                titleView.setPadding(0, 0, 0, 0)
            }
        }
    }

    fun submitJalvedorTemplate(jalvedorTemplateData: JalvedorTemplateData) {
        ticketsViewModel.copyTemplate(jalvedorTemplateData)
    }

    /**
     * Fragment navigation is passed on to navigationController unchanged.
     */
    override fun navigate(fragment: Fragment, transition: String?) {
        navigationController.navigate(fragment, transition)
    }

    fun submitOveraskData(overaskData: OveraskData) {
        ticketsViewModel.copyOverask(overaskData)
    }

    fun copyTicket(ticketId: String, onCopy: () -> Unit) {
        ticketsViewModel.copyTicket(ticketId, onCopy)
    }

    override fun isVisible2(): Boolean = navigationController.isVisible2()

    /**
     * In expanded mode the bar is first opened with animation, so the previous screen starts with
     * the bar expanded.
     */
    override fun popBackStack() {
        if (expanded == true) {
            binding.appBarLayout.setExpanded(true, true)
        }
        navigationController.popBackStack()
    }

    override fun showWebMessage(source: WebMessageSource?) {
        snackbarViewModel.setSelectedSource(source)
    }

    /**
     * Only the two known content bindings have a warning text; for any other binding every update
     * is skipped.
     */
    override fun showInfoBanner(visible: Boolean) {
        val bannerText: TextView? = when (contentViewLayout) {
            is NavigationMultiBinding -> (contentViewLayout as NavigationMultiBinding).clientWarningText
            is ActivityNavigationSingleBinding -> (contentViewLayout as ActivityNavigationSingleBinding).clientWarningText
            else -> null
        }
        if (visible) {
            // The banner is shown at most once while the persisted flag stays set; hiding it does
            // not clear the flag.
            if (!persistentData.isInfoBannerShown) {
                val banner = userViewModel.userRepository.snackbarMessage
                if (banner != null) {
                    bannerText?.text = banner.first
                    // When the banner carries a second value, it is used as a URL key for the web
                    // view fragment, and an arrow is drawn to mark the banner as tappable.
                    if (banner.second != null) {
                        bannerText?.setOnClickListener {
                            navigate(NativeFormWebViewFragment.Companion.newInstance(WebViewFragment.createUrlKeyArgs(banner.second!!)), null)
                        }
                        bannerText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_next, 0)
                    } else {
                        bannerText?.setOnClickListener(null)
                        bannerText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    bannerText?.visibility = View.VISIBLE
                    persistentData.isInfoBannerShown = true
                }
            }
        } else {
            bannerText?.visibility = View.GONE
        }
    }

    /**
     * Does nothing when the value is unchanged. Otherwise it switches dragging and the collapsing
     * title, expands or collapses the bar (animated only after the first call), clears the
     * background image when leaving expanded mode, recomputes margins and finally stores the
     * value.
     */
    fun setExpanded(expanded: Boolean?) {
        if (expanded != this.expanded) {
            val isExpanded = expanded == true
            val params = binding.appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams
            val behavior = params?.behavior as? AppBarLayoutBehavior
            behavior?.setDragEnabled(isExpanded)
            binding.collapsingToolbarLayout.isTitleEnabled = isExpanded
            binding.appBarLayout.setExpanded(isExpanded, this.expanded != null)
            if (expanded != true) {
                binding.backgroundImage.setImageDrawable(null)
            }
            updateLayoutMargins(expanded == true)
            this.expanded = expanded
        }
    }

    /**
     * The same colour fills the app bar, the collapsed scrim, and Glide's placeholder and error
     * image. A null image clears the background.
     */
    override fun setMenuTitle(@ColorInt color: Int, image: String?) {
        binding.appBarLayout.setBackgroundColor(color)
        binding.collapsingToolbarLayout.setContentScrimColor(color)
        val colorDrawable = ColorDrawable(color)

        if (image != null) {
            Glide.with(this)
                .load(image)
                .apply(RequestOptions().placeholder(colorDrawable).error(colorDrawable))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.backgroundImage)
        } else binding.backgroundImage.setImageDrawable(null)
    }

    /**
     * Inflates into scrimContent, then adds the view. A one-time layout listener recomputes the
     * margins once the new view has a measured height.
     */
    override fun getViewById(id: Int): View {
        val view = layoutInflater.inflate(id, binding.scrimContent, false)

        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                updateLayoutMargins(expanded == true)
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        binding.scrimContent.addView(view)
        return view
    }

    /**
     * Records the kind in the view model. With a null kind, taps on the ticket button do nothing.
     */
    fun bindTicketFab(ticketKind: TicketKind?) {
        simpleTicketViewModel.updateTicketKind(ticketKind)
        val ticketFab = binding.ticketFabContainer.root
        ticketFab.setOnClickListener { view ->
            ticketKind?.let { Navigation.openTickets(view.context, it) }
        }
    }

    /**
     * Applied in this order: expansion, then toolbar theme, then a background colour with no
     * image.
     */
    override fun setupToolbarStyle(expanded: Boolean, @StyleRes style: Int, @ColorRes color: Int) {
        setExpanded(expanded)
        updateTheme(style)
        setMenuTitle(ContextCompat.getColor(this, color), null)
    }

    /**
     * Hiding sets the scrim trigger to 0. Showing reruns updateLayoutMargins, which recomputes the
     * trigger through isScrimVisible.
     */
    override fun setToolbarVisible(visible: Boolean) {
        scrimEnabled = visible
        if (visible) {
            updateLayoutMargins(expanded == true)
        } else {
            binding.collapsingToolbarLayout.setScrimVisibleHeightTrigger(0)
        }
    }

    // Places the toolbar and the collapsing content below the status bar and grows the
    // collapsing toolbar so that the scrim content fits into it.
    private fun updateLayoutMargins(expanded: Boolean) {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(resources)
        val toolbarParams = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        val content = collapsingContent
        // A bottom margin is reserved only in expanded mode with a holder: the holder's minOffset
        // plus the status bar height.
        toolbarParams.bottomMargin =
            if (expanded && content != null) content.minOffset + statusBarHeight else 0

        if (expanded) {
            // Both fixed and scroll content start below the toolbar and status bar. For example, a
            // 112 px toolbar and a 48 px status bar give a topMargin of 160.
            val topMargin = binding.toolbar.height + statusBarHeight
            (binding.collapsingFixedContent.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin
            (binding.scrimContent.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin
            val extraHeight = collapsingContent?.maxOffset ?: 0
            val contentHeight = binding.scrimContent.height + extraHeight
            val totalHeight = topMargin + contentHeight
            // Short content is centred in the spare default height. With a default of 440, a
            // topMargin of 160 and a contentHeight of 100, the total is 260, so the translation is
            // (440 - 160 - 100) * 0.5 = 90.
            binding.scrimContent.translationY = if (totalHeight < defaultCollapsingHeight) {
                (defaultCollapsingHeight - topMargin - contentHeight) * 0.5f
            } else {
                0f
            }
            // Only when there is some content height. The bar never drops below the default: a
            // total of 260 gives 440, a total of 600 gives 600. Layout is requested only if the
            // height changed.
            if (totalHeight > topMargin) {
                val oldHeight = binding.collapsingToolbarLayout.layoutParams.height
                binding.collapsingToolbarLayout.layoutParams.height = max(totalHeight, defaultCollapsingHeight)
                binding.backgroundImage.layoutParams.height = max(totalHeight, defaultCollapsingHeight)
                if (oldHeight != max(totalHeight, defaultCollapsingHeight)) {
                    binding.collapsingToolbarLayout.requestLayout()
                }
            }
            // The scrim appears when the visible height falls to the bar height minus a third of
            // the tallest scrim child, for example 440 - 90 / 3 = 410.
            binding.collapsingToolbarLayout.setScrimVisibleHeightTrigger(
                if (isScrimVisible) binding.collapsingToolbarLayout.layoutParams.height - maxChildHeight / 3 else 0
            )
        } else if (binding.collapsingToolbarLayout.layoutParams.height > defaultCollapsingHeight) {
            binding.collapsingToolbarLayout.layoutParams.height = defaultCollapsingHeight
            binding.backgroundImage.layoutParams.height = defaultCollapsingHeight
        }
    }

    /**
     * Shrinks the title text until it fits, starting from the title's current size in sp. While the
     * title has more than two lines, each layout pass drops the size by 2 sp and returns, waiting
     * for the next pass. Exactly two lines at the starting size drops once by 2 sp. The listener
     * then removes itself and shows the title.
     */
    class TitleSizeListener(private val titleView: TextView) :
        ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * The current pixel size converted to sp and rounded. For example, 44 px at a scaled
         * density of 2 gives 22.
         */
        private val initialSize =
            Math.round(titleView.textSize / titleView.resources.displayMetrics.scaledDensity).toFloat()
        private var textSize = initialSize

        override fun onGlobalLayout() {
            if (titleView.lineCount > 2 && textSize > 0) {
                textSize -= 2f
                titleView.textSize = textSize
                return
            }
            if (titleView.lineCount == 2 && textSize == initialSize) {
                textSize -= 2f
                titleView.textSize = textSize
            }
            titleView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            titleView.post { titleView.visibility = View.VISIBLE }
        }
    }

    /**
     * Returns the result of add on the list; listeners are never deduplicated, so registering one
     * twice notifies it twice.
     */
    override fun consume(listener: RangeListener) = scrollListeners.add(listener)

    /**
     * The toolbar theme is reapplied only when the style changes. themeResId starts at 0, so the
     * first non-zero style is always applied.
     */
    fun updateTheme(@StyleRes theme: Int) {
        if (themeResId != theme) {
            applyToolbarTheme(theme)
        }
        themeResId = theme
    }

    /**
     * Moves the tutorial button up by the bottom content height plus the ticket button height
     * while that button is visible.
     */
    inner class TutorialFabAnimator : ViewTreeObserver.OnGlobalLayoutListener {
        private val tutorialFab by lazy { binding.tutorialFab }
        /**
         * A single animator is reused. Each new target starts from its last animated value, or
         * from 0 before it has run, so an interrupted move continues smoothly.
         */
        private val animator = ValueAnimator.ofFloat()
        private var lastHeight = 0

        init {
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener { animation -> onAnimationUpdate(animation) }
            animator.duration = 80
        }

        private fun onAnimationUpdate(animation: ValueAnimator) {
            tutorialFab.translationY = (animation.animatedValue as Float)
        }

        override fun onGlobalLayout() {
            val chatHeight = binding.bottomContentLayout.height
            val height = chatHeight + if (binding.ticketFabContainer.root.isVisible) binding.ticketFabContainer.root.height else 0

            // lastHeight stops the animator from restarting on layout passes that leave the height
            // unchanged. For example, 120 px of bottom content plus a visible 60 px button
            // animates to -180 over 80 ms.
            if (height != lastHeight) {
                animator.setFloatValues(
                    ((animator.animatedValue as? Float) ?: 0f), (-height.toFloat())
                )
                animator.start()
                lastHeight = height
            }
        }
    }

    inner class TicketFabAnimator : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * The view to move comes from the lazy delegate, so it is resolved on first use rather
         * than when the animator is constructed.
         */
        private val ticketFab by lazy(NavigationActivityTicketFabLambda(this@NavigationActivity))
        private val animator = ValueAnimator.ofFloat()
        private var lastHeight = 0

        init {
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener { animation -> onAnimationUpdate(animation) }
            animator.duration = 80
        }

        private fun onAnimationUpdate(animation: ValueAnimator) {
            ticketFab.translationY = (animation.animatedValue as Float)
        }

        /**
         * Unlike the tutorial animator, this one counts only the bottom content height.
         */
        override fun onGlobalLayout() {
            val height = binding.bottomContentLayout.height

            if (height != lastHeight) {
                animator.setFloatValues(
                    ((animator.animatedValue as? Float) ?: 0f), (-height.toFloat())
                )
                animator.start()
                lastHeight = height
            }
        }
    }

    /**
     * Attached to a collapsing content holder's view; every layout pass of that view recomputes
     * the margins in the current expanded state.
     */
    inner class RemovableLayoutListener(
        private val view: View,
        private val oneShot: Boolean
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            updateLayoutMargins(expanded == true)
            // One-shot listeners detach after their first pass. The others remain until
            // showContent removes the stored layoutListener.
            if (oneShot) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

}
