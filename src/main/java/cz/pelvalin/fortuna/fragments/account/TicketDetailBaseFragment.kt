/*
 * Shows one ticket in a recycler list, driven by a TicketDetailViewModel that onCreate builds from
 * the fragment arguments: either a parcelled TicketInfo, or a kind letter plus a ticket id.
 * onStart re-attaches the LiveData observers that push valid tickets into the adapter and switch
 * viewDataState. onViewCreated starts the lifecycle-bound flow collectors, the external-URL
 * observer and the Compose info card. Adapter callbacks come back through the Listener methods and
 * lead to navigation, sharing, copying, cancelling and recreating. Early cashout loops through
 * target-fragment dialogs that answer in onActivityResult, while startEarlyCashout maps each sell
 * status to a dialog and shares the single loadingDialog field.
 */
package cz.pelvalin.fortuna.fragments.account

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.adapters.account.TicketDetailRecyclerAdapter
import cz.pelvalin.fortuna.fragments.BottomSheetFragment
import cz.pelvalin.fortuna.fragments.TermsAndConditionsFragment
import cz.pelvalin.fortuna.fragments.base.RecyclerNavigationFragment
import cz.pelvalin.fortuna.fragments.contacts.ContactFormFragment
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.fragments.dialog.EarlyCashoutConfirmDialog
import cz.pelvalin.fortuna.fragments.dialog.EarlyCashoutInfoDialog
import cz.pelvalin.fortuna.fragments.dialog.EarlyCashoutSuccessDialog
import cz.pelvalin.fortuna.fragments.dialog.FullScreenLoadingDialog
import cz.pelvalin.fortuna.fragments.live.LiveDetailContainerFragment
import cz.pelvalin.fortuna.fragments.live.LiveDetailFragment
import cz.pelvalin.fortuna.fragments.markets.MatchDetailFragment
import cz.pelvalin.fortuna.fragments.prematch.PrematchDetailFragment
import cz.pelvalin.fortuna.model.SellTicketTask.Status
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.navipro.ticket.getCurrency
import cz.pelvalin.fortuna.model.navipro.ticket.getEarlyCashoutStatusForClient
import cz.pelvalin.fortuna.model.navipro.ticket.sellingPriceFormatted
import cz.pelvalin.fortuna.model.navipro.ticket.getTotalTakingFormatted
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.utils.Barcode
import cz.pelvalin.fortuna.utils.SetBarcodeBitmapTask
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.utils.openUriFromFragment
import cz.pelvalin.fortuna.viewmodel.TicketDetailViewModel
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.jalvedor.TicketOrigin
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.compose.theme.AppTheme
import fortuna.core.config.data.Configuration
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import app.brand.BrandProvider
import melnotro.callbacks3.ActionListener
import melnotro.contentstate.ContentState
import app.ticket.TicketDialogFragment
import melnotro.etnlog.Logger2 as Logger
import melnotro.localisation.LocalisationManager
import melnotro.observer.UiEventObserver
import app.ticket2.PreviewBet
import app.ticket2.TicketInfo
import melnotro.ticket2.TicketDetailsView
import melnotro.viewbinding.BarcodeBinding
import melnotro.viewbinding.NotLoggedSnapshotBinding
import app.core.RecyclerViewUtils
import melnotro.widgets.SpacingItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import cz.pelvalin.fortuna.pl.R

/**
 * fragment for showing ticket detail
 */
open class TicketDetailBaseFragment :
        RecyclerNavigationFragment<TicketDetailRecyclerAdapter>(), TicketDetailRecyclerAdapter.Listener {

    /**
     * Assigned only in onCreate and stays null when the arguments give neither a TicketInfo nor a
     * kind and id pair. Every use goes through a safe call, so most actions then do nothing.
     */
    var viewModel: TicketDetailViewModel? = null
        private set
    /**
     * Holds the dialog opened by showUnresolvedLoading. dismissLoadingDialog nulls it after
     * dismissing, so calling it several times in a row is harmless.
     */
    private var loadingDialog: FullScreenLoadingDialog? = null
    /**
     * The last ticket that passed hasValidData in the observer. generateSnapshot and
     * showCancelDialog read it, so both do nothing until the first valid ticket arrives.
     */
    private var ticketInfo: TicketInfo? = null
    /**
     * Read from "dfAnonymousTicketOwner", which newAnonymousInstance fills from its
     * isEarlyCashoutEnabled parameter. When true it turns off the adapter's share flag and is
     * handed on to the share bottom sheet.
     */
    private var anonymousOwner: Boolean = false

    override val webMessageSource: Nothing? = null

    override val ticketKind: TicketKind? = TicketKind.MAIN

    val localisation by inject<LocalisationManager>()
    private val configuration by inject<Configuration>()
    private val bettingSettings: ContentState by inject()

    private val evlaFenRepository: EvlaFenConfigurationRepository by inject()
    /**
     * lazy defers the repository load until the first valid ticket reaches the observer's
     * onSuccess.
     */
    private val evlaFenConfiguration by lazy { evlaFenRepository.load() }

    private val cancellationEnabled: Boolean by inject(named("feature_jalvedor_cancellation"))
    /**
     * Barcode jobs started through requestBarcode are all cancelled in onDestroyView.
     */
    private val barcodeTask = SetBarcodeBitmapTask()

    /**
     * Stays SB unless onCreate finds a separate "dfTicketId" next to a parcelled TicketInfo (then
     * SSBT) or a "dfTicketSsbt" name to parse.
     */
    var ticketOrigin = TicketOrigin.SB
        private set

    /**
     * Snapshot entry point. With write permission the ticket is rendered at once. Otherwise a
     * toast explains the denial when the system asks for a rationale, and the permission is
     * requested again.
     */
    fun onSnapshotClicked() {
        Analytics.logEvent("ticket_prepared_snapshot_clicked")
        val permissionGranted = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        if (permissionGranted) {
            processSnapshot()
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionError()
            }
            // Request code 103 must match the check in onRequestPermissionsResult, which starts
            // the snapshot only for that code.
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 103)
        }
    }

    /**
     * Each call flips the adapter's prize section between expanded and collapsed.
     */
    override fun openCloseWinInfoHeader() {
        recyclerAdapter?.let {
            it.setPrizeExpanded(!it.getPrizeExpanded())
        }
    }

    override fun onRecreateTicket(ticket: TicketInfo, kind: TicketKind) {
        // A ticket without an id is recreated or offered in the dialog with an empty id.
        val ticketId = ticket.ticketID ?: ""
        Logger.logInfo("JALVEDOR HISTORY", "Recreate ticket requested, ticketId: $ticketId")
        // The confirmation dialog is shown only when the jalvedor already holds selections. The
        // listener registered in onCreate for "recreate_ticket_request" then recreates the ticket
        // from the returned "ticketId".
        val hasJalvedorTicket = viewModel?.jalvedorTicket?.isEmpty() == false
        if (hasJalvedorTicket) {
            TicketDialogFragment.Companion().newInstance(
                TicketDialogFragment.Companion.TicketDialogArgs(
                    kind.name,
                    ticketId,
                    localisation.get(StringKey.TICKET_RECREATE_DIALOG_TITLE),
                    localisation.get(StringKey.TICKET_RECREATE_DIALOG_TEXT),
                    localisation.get(StringKey.TICKET_RECREATE_DIALOG_YES),
                    localisation.get(StringKey.TICKET_RECREATE_DIALOG_NO),
                ),
            ).show(parentFragmentManager, "dialogRecreate")
        } else {
            recreateTicket(ticketId)
        }
    }

    /**
     * Every flag falls back to false when viewModel is still null at this point. Sharing is
     * offered only when the view model allows it and the ticket's owner is not anonymous.
     */
    override fun createAdapter(savedInstanceState: Bundle?): TicketDetailRecyclerAdapter {
        return TicketDetailRecyclerAdapter(
                requireContext(),
                viewModel?.isFooterDatesVisible ?: false,
                translationsRepository,
                cancellationEnabled,
                this,
                viewModel?.isSimpleEnabled ?: false,
                viewModel?.isShareAllowed == true && !anonymousOwner,
                viewModel?.isCroatianSite ?: false,
                anonymousOwner
        )
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.let {
            it.dismiss()
            loadingDialog = null
        }
    }

    /**
     * Renders the ticket off screen on the main dispatcher, because it inflates and draws views.
     * It returns null when no valid ticket has arrived yet.
     */
    private suspend fun generateSnapshot(): Bitmap? {
        return withContext(Dispatchers.Main) {
            ticketInfo?.let {
                val ticketBinding = NotLoggedSnapshotBinding.inflate(LayoutInflater.from(context))
                val ticketDetailsView = TicketDetailsView(
                        ticketBinding,
                        translationsRepository,
                        viewModel?.isCroatianSite
                )
                ticketDetailsView.populate(it, ticketId, viewModel?.betBuilderInfo?.value)
                val viewToConvert = ticketDetailsView.binding.root
                // The width is fixed to the screen width and the height is unconstrained, so the
                // view reports its full content height. On a 1080 px wide screen with 2400 px of
                // content, the bitmap is 1080 x 2400.
                viewToConvert.measure(
                        View.MeasureSpec.makeMeasureSpec(
                                viewToConvert.context.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // ARGB_8888 uses 4 bytes per pixel, so the 1080 x 2400 example takes about 10 MB.
                val bitmap = Bitmap.createBitmap(viewToConvert.measuredWidth, viewToConvert.measuredHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // layout has to run before draw, or the children keep no positions and draw
                // nothing useful.
                viewToConvert.layout(0, 0, viewToConvert.measuredWidth, viewToConvert.measuredHeight)
                viewToConvert.draw(canvas)
                bitmap
            }
        }
    }

    /**
     * The view model's title, used both as the toolbar title and as the id printed on the
     * snapshot. It is empty when there is no view model.
     */
    val ticketId: String
        get() = viewModel?.getTitle() ?: ""

    override val translationKey: String? = null

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        // The cast requires the adapter to implement SpacingItemDecoration.OffsetProvider, or
        // setup throws.
        recyclerView.addItemDecoration(SpacingItemDecoration(recyclerAdapter as SpacingItemDecoration.OffsetProvider))
    }

    // the not-logged snapshot row's login button
    override fun onLoginClicked() {
        Navigation.openUserFragment(this)
    }

    override fun onVerifyAccount() {
        // Verifying the account collapses the adapter's actions section.
        recyclerAdapter?.setActionsExpanded(false)
    }

    /**
     * observe ViewModel for ticket data
     */
    open fun observeViewModel() {
        // Without a configuration nothing is observed and the list keeps its current state. The
        // removeObservers calls are needed because onStart runs this on every start; without them,
        // each restart would add another set of observers.
        if (!ConfigurationManager.isConfiguration()) return
        viewModel?.betBuilderInfo?.removeObservers(this)
        viewModel?.ticketInfoLiveData?.removeObservers(this)
        viewModel?.snapshotEventLiveData?.removeObservers(this)
        viewModel?.cancelEventLiveData?.removeObservers(this)
        viewModel?.betBuilderInfo?.observe(this) {
            // The value is cast unchecked to a map before it goes to the adapter.
            it?.let { recyclerAdapter?.setBetBuilderLegs(it as Map<String, Any>) }
        }
        // Tracks whether a ticket source exists. Without one, the list shows EMPTY and
        // pull-to-refresh is disabled, because there is nothing to reload.
        var observed = false
        // The local copy lets the null check below smart-cast the property.
        val viewModel = viewModel
        val ticketInfoLiveData = viewModel?.ticketInfoLiveData
        if (viewModel != null && ticketInfoLiveData != null) {
            observed = true
            ticketInfoLiveData.observe(this, object : UiEventObserver<TicketInfo>() {
                override fun onSuccess(ticket: TicketInfo?) {
                    if (ticket?.hasValidData() == true) {
                        ticketInfo = ticket
                        // Refreshes the toolbar title, or confirms to a parent ActionListener, now
                        // that the ticket data is known.
                        loadTicket()

                        // The third argument is true only when the evlaFen feature is on, the
                        // ticket is not CANCELED, PREPARED or SAVED, is MAIN kind and not shared
                        // (a null shared counts as shared), its clientID equals loyaltyPoints and
                        // the user is adult. The fourth needs evlaFen plus active betting
                        // settings. The last is false only for SAVED and PREPARED tickets.
                        recyclerAdapter?.setTicketInfo(
                                ticket,
                                configuration.ticket?.bonuses?.toList(),
                                evlaFenConfiguration.isEnabled &&
                                        ticket.status != TicketStatus.CANCELED &&
                                        ticket.status != TicketStatus.PREPARED &&
                                        ticket.status != TicketStatus.SAVED &&
                                        ticket.kind == TicketKind.MAIN &&
                                        ticket.shared == false &&
                                        ticket.clientID == userViewModel.loyaltyPoints &&
                                        userViewModel.isAdult,
                                evlaFenConfiguration.isEnabled && bettingSettings.isActive,
                                ticket.status != TicketStatus.SAVED && ticket.status != TicketStatus.PREPARED
                        )
                        viewDataState = ViewDataState.DATA

                        // Close the early cashout confirm dialog when cashout is not available
                        if (ticket.getEarlyCashoutStatusForClient(userViewModel.loyaltyPoints?.toInt()) != 1) {
                            // Uses the same status value 1 that onSellSuccess and onSellStopped
                            // check before offering the accept dialog. Any other value dismisses a
                            // confirm dialog left open.
                            fragmentManager?.findFragmentByTag(TAG_EC_CONFIRM_DIALOG)?.let {
                                if (it is EarlyCashoutConfirmDialog) {
                                    // close the dialog
                                    it.dismiss()
                                }
                            }
                        }
                    } else {
                        // A successful emission without valid data shows the empty view rather
                        // than stale content.
                        viewDataState = ViewDataState.EMPTY
                    }
                }

                override fun onEmpty(ticket: TicketInfo?) {
                    // An empty state means a load is still pending, so the loading view is shown.
                    viewDataState = ViewDataState.LOADING
                }

                override fun onError(ticket: TicketInfo?, message: String?) {
                    viewDataState = ViewDataState.EMPTY
                }
            })
        }
        if (!observed) {
            viewDataState = ViewDataState.EMPTY
            swipeRefreshLayout?.isRefreshing = false
            swipeRefreshLayout?.isEnabled = false
        }
        // Snapshot results become a toast. Every cancel event shows the marathon cancellation
        // error dialog.
        viewModel?.snapshotEventLiveData?.observe(this) { showSnapshotResult(it) }
        viewModel?.cancelEventLiveData?.observe(this) { showMarathonCancelError() }
    }

    /**
     * Opens the contact form preselected with the view model's contact subject name and this
     * ticket's id.
     */
    override fun onClaimTicket(ticketId: String) {
        val contactSubject = viewModel?.jalvedorContactSubject
        navigate(ContactFormFragment.createPreselected(contactSubject?.name, ticketId), null)
    }

    /**
     * The view model picks one of three callbacks: a success toast, the terms dialog when terms
     * are not yet accepted, or an error toast.
     */
    override fun onShareClubClicked() {
        viewModel?.shareTicketToClub(
                action = {
                    FtnToast.createSuccessToast(
                            requireContext(),
                            localisation.get(StringKey.TICKET_DETAIL_TICKET_SHARE_CLUB_SUCCESS),
                            true,
                    ).display()
                },
                termsNotAccepted = {
                    viewModel
                        ?.ticketInfoLiveData
                        ?.value
                        ?.data
                        ?.ticketID
                        ?.let {
                            // The terms dialog opens only when the current ticket state carries an
                            // id. Otherwise the terms branch does nothing.
                            TermsAndConditionsFragment
                                .newInstance(it)
                                .also { termsFragment ->
                                    termsFragment.show(parentFragmentManager, termsFragment.tag)
                                }
                        }
                },
                onError = {
                    context?.let {
                        // Guarded by context so an error after detaching shows no toast instead of
                        // crashing.
                        FtnToast.createErrorToast(
                                requireContext(),
                                localisation.get(StringKey.TICKET_DETAIL_TICKET_SHARE_CLUB_ERROR),
                                true
                        ).display()
                    }
                }
        )
    }

    override fun onShareTicket() {
        // Does nothing until the view model can supply share data.
        viewModel?.ticketShareData?.let { ticketShareData ->
            BottomSheetFragment.newInstance(ticketShareData, anonymousOwner).also { bottomSheetFragment ->
                bottomSheetFragment.show(parentFragmentManager, bottomSheetFragment.tag)
            }
        }
    }

    override fun onCancelTicket() {
        val ticketId = viewModel
                ?.ticketInfoLiveData
                ?.value
                ?.data
                ?.ticketID
        // Only logs the id (which may print as null); the dialog itself takes its id from
        // ticketInfo.
        Logger.logInfo("JALVEDOR HISTORY", "Cancel ticket clicked, ticketId: $ticketId")
        showCancelDialog()
    }

    /**
     * A ticketId decides by its first letter between prematch detail (MAIN) and live detail
     * (LIVE); other kinds are ignored. Without a ticketId, a matchId always opens live detail. The
     * new-design flag chooses between the container and the older fragment in each case.
     */
    override fun onMarketSelected(ticketId: String?, matchId: Int?, marketGroup: String?) {
        // open MatchDetail or Live on jalvedor leg click
        if (ticketId != null) {
            // Reads the first character, so a non-null ticketId must also be non-empty.
            when (TicketKind.byFirstLetter(ticketId[0])) {
                TicketKind.MAIN -> navigate(
                    if (persistentData.isNewDesign()) {
                        PrematchDetailFragment.newInstance(ticketId, marketGroup, null)
                    } else {
                        MatchDetailFragment.newInstance(ticketId, marketGroup, null)
                    },
                    null,
                )
                TicketKind.LIVE -> navigate(
                    if (persistentData.isNewDesign()) {
                        LiveDetailContainerFragment.newInstanceFromEventId(ticketId, marketGroup)
                    } else {
                        LiveDetailFragment.newInstance(ticketId, marketGroup)
                    },
                    null,
                )
                else -> {}
            }
        } else if (matchId != null) {
            val fragment = if (persistentData.isNewDesign()) {
                LiveDetailContainerFragment.newInstance(marketGroup, matchId)
            } else {
                LiveDetailFragment.newInstance(marketGroup, matchId)
            }
            navigate(fragment, null)
        }
    }

    private fun recreateTicket(ticketId: String) {
        // Results of the import are observed with the view's lifecycle and handled by
        // TicketOperationHandler for this fragment.
        viewModel?.importTicket(ticketId)?.observe(viewLifecycleOwner, TicketOperationHandler(this)::invoke)
    }

    private fun showCancelDialog() {
        // The list has exactly 2 entries only when both the context and the ticket id are
        // non-null. The indexed casts below rely on that order.
        val dialogValues = listOfNotNull(context, ticketInfo?.ticketID)
        if (dialogValues.size == 2) {
            AlertDialogFactory.createConfirmDialog(
                    context = dialogValues[0] as Context,
                    titleKey = "ticket.detail.cancel.dialog.title",
                    messageKey = "ticket.detail.cancel.dialog.message",
                    positiveKey = "general.yes",
                    negativeKey = "general.no",
                    clickListenerPositive = { _, _ -> viewModel?.cancel(dialogValues[1] as String) },
                    clickListenerNegative = null
            ).show()
        }
    }

    /**
     * Shown for each cancel event from the view model. The dialog's texts come from translation
     * keys, and confirming only closes it.
     */
    private fun showMarathonCancelError() {
        context?.let {
            // Get our translations
            val title = translationsRepository.get("ticket.detail.cancel.marathon.failed.title")
            val message = translationsRepository.get("ticket.detail.cancel.marathon.failed.message")
            val confirm = translationsRepository.get("ticket.detail.cancel.marathon.failed.confirm")
            // Create a simple dialog
            val alertDialog = FtnAlertDialog.Builder(it, R.style.BaseDialog)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(confirm, null)
                    .create()
            // Show it
            alertDialog.show()
        }
    }

    override fun openCloseLegHeader() {
        recyclerAdapter?.let {
            // Flips the adapter's loaded flag, which the leg header toggles.
            it.setLoaded(!it.getLoaded())
        }
    }

    override fun onBetSelected(preview: PreviewBet) {
        // The view model reports a boolean, and true picks the success toast while false picks the
        // error toast.
        viewModel?.onCopyLegClicked(
                bet = preview,
                action = {
                    if (it) {
                        FtnToast.createSuccessToast(
                                requireContext(),
                                localisation.get(StringKey.TICKET_DETAIL_TICKET_COPY_SUCCESS),
                                true
                        ).display()
                    } else {
                        FtnToast.createErrorToast(
                                requireContext(),
                                localisation.get(StringKey.TICKET_DETAIL_TICKET_COPY_ERROR),
                                true
                        ).display()
                    }
                }
        )
    }

    /**
     * Builds the confirm dialog's price text as selling price then currency. For "25.00" and "EUR"
     * that gives "25.00 EUR"; with a null ticket both parts are empty and the text is a single
     * space.
     */
    override fun onRowClick() {
        viewModel?.ticketInfoLiveData?.value?.let { state ->
            val ticket = state.data
            val price = ticket?.let { it.getCurrency(translationsRepository) } ?: ""
            val price2 = ticket?.let { it.sellingPriceFormatted } ?: ""
            Logger.logInfo(TAG_EARLY_CASHOUT, "EC BUTTON CLICKED - $ticket")
            showEarlyCashoutConfirm("$price2 $price", ticket)
        }
    }

    /**
     * show confirm dialog for early cash out
     */
    private fun showEarlyCashoutConfirm(price: String, ticket: TicketInfo?) {
        // Any pending loading dialog and any confirm dialog with the same tag are closed first, so
        // at most one confirm dialog exists. Request code 101 brings the user's answer back to
        // onActivityResult.
        dismissLoadingDialog()
        fragmentManager?.let {
            val dialog = it.findFragmentByTag(TAG_EC_CONFIRM_DIALOG)
            if (dialog is EarlyCashoutConfirmDialog) {
                // close the dialog
                (dialog as EarlyCashoutConfirmDialog).dismiss()
            }
            EarlyCashoutConfirmDialog
                    .newInstance(this, REQUEST_EARLY_CASH_OUT, price, ticket)
                    .show(it, TAG_EC_CONFIRM_DIALOG)
        }
    }

    fun scrollToTop() {
        recyclerView?.let {
            RecyclerViewUtils.scrollToTop(it)
        }
    }

    /**
     * Uses request code 102, so cancelling this dialog makes onActivityResult reload the ticket
     * when idle.
     */
    private fun showEarlyCashoutInfo(message: String) {
        dismissLoadingDialog()

        EarlyCashoutInfoDialog
                .newInstance(
                        this,
                        REQUEST_EARLY_CASH_OUT_PAYING_FAILED,
                        translationsRepository["ticket.detail.earlycashout.paying.error.title"],
                        message
                )
                .show(requireFragmentManager(), EARLY_CASHOUT_DIALOG_ARG)
    }

    /**
     * Shares request code 102 with the info dialog, so closing it by cancel also triggers the
     * reload.
     */
    private fun showEarlyCashoutSuccess(message: String) {
        EarlyCashoutSuccessDialog
                .newInstance(
                        this,
                        REQUEST_EARLY_CASH_OUT_PAYING_FAILED,
                        message
                )
                .show(requireFragmentManager(), EARLY_CASHOUT_DIALOG_ARG)
    }

    /**
     * Same replacement rule as showEarlyCashoutConfirm, but with the accept title. A confirmation
     * here starts another sell round through request code 101.
     */
    private fun showEarlyCashoutAccept(price: String, ticket: TicketInfo?) {
        dismissLoadingDialog()
        fragmentManager?.let {
            val dialog = it.findFragmentByTag(TAG_EC_CONFIRM_DIALOG)
            if (dialog is EarlyCashoutConfirmDialog) {
                // close the dialog
                (dialog as EarlyCashoutConfirmDialog).dismiss()
            }
            EarlyCashoutConfirmDialog.newInstanceWithTitle(this, REQUEST_EARLY_CASH_OUT, translationsRepository["ticket.detail.earlycashout.paying.accept.title"], price, ticket)
                    .show(it, TAG_EC_CONFIRM_DIALOG)
        }
    }

    /**
     * Has no message and uses request code 102, so cancelling reloads the ticket when idle.
     */
    private fun showEarlyCashoutUnavailableDialog() {
        EarlyCashoutInfoDialog
                .newInstance(
                        this,
                        REQUEST_EARLY_CASH_OUT_PAYING_FAILED,
                        translationsRepository["ticket.detail.earlycashout.paying.noavialable.title"],
                        null
                )
                .show(requireFragmentManager(), EARLY_CASHOUT_DIALOG_ARG)
    }

    override fun onFinishRegistration() {
        viewModel?.openKycBanner()
    }

    override fun onShareClubBannerClose() {
        viewModel?.clearPersistentDataAndReload()
    }

    /**
     * handles a successful sell status of the early cashout
     */
    private fun onSellSuccess(status: Status) {
        dismissLoadingDialog()

        val ticket = status.ticket
        if (ticket != null && ticket.isEarlyCashedOut()) {
            val price = ticket.getTotalTakingFormatted() + " " + ticket.getCurrency(translationsRepository)
            showEarlyCashoutSuccess(price)
        } else if (ticket != null && ticket.getEarlyCashoutStatusForClient(userViewModel.loyaltyPoints?.toInt()) == 1) {
            val price = ticket.sellingPriceFormatted + " " + ticket.getCurrency(translationsRepository)
            showEarlyCashoutAccept(price, ticket)
        } else {
            showEarlyCashoutUnavailableDialog()
        }

        userViewModel.markOnboardingComplete()
    }

    /**
     * Two argument layouts are supported. A parcelled "ticketInfo" (built by createInfoArguments
     * or createInfoWithTicketArguments) takes the first branch. The kind letter and id bundle from
     * createArguments takes the second.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = arguments?.getParcelable<TicketInfo>("ticketInfo")
        anonymousOwner = arguments?.getBoolean("dfAnonymousTicketOwner") == true
        var model: TicketDetailViewModel? = null
        // A separate "dfTicketId" next to the TicketInfo marks the ticket as SSBT and overrides
        // the TicketInfo's own id.
        if (viewModel == null && info != null) {
            var ticketId = arguments?.getString("dfTicketId")
            if (ticketId != null) {
                ticketOrigin = TicketOrigin.SSBT
            } else {
                ticketId = info.ticketID
            }
            // The parameter order kind, id, origin, scanned must match what the view model
            // definition expects.
            model = getViewModel { parametersOf(info.kind, ticketId, ticketOrigin, info.isTicketScanned) }
        } else {
            // requireArguments throws when the fragment has no arguments at all.
            val kind = TicketKind.byFirstLetter(requireArguments().getChar("dfTicketKind"))
            val ticketId = arguments?.getString("dfTicketId")
            arguments?.getString("dfTicketSsbt")?.let {
                // valueOf throws for any string that is not a TicketOrigin constant name, so
                // callers of createArguments must pass such a name or null.
                ticketOrigin = TicketOrigin.valueOf(it)
            }
            // If kind or id is missing, model stays null and the fragment runs without a view
            // model.
            if (kind != null && ticketId != null) {
                model = getViewModel { parametersOf(kind, ticketId, ticketOrigin, info?.isTicketScanned == true) }
            }
        }
        viewModel = model
        // Receives the answer from the recreate dialog opened in onRecreateTicket.
        setFragmentResultListener("recreate_ticket_request") { _, bundle ->
            bundle.getString("ticketId")?.let { recreateTicket(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle restarts the collection on each STARTED and cancels it on STOP, so no
        // event is handled while the fragment is in the background.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel?.ticketOperationResult?.collect { onTicketOperation(it) }
            }
        }
        // The login state and the user's client id decide which actions the ticket's owner gets.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectAdapterUpdates()
            }
        }
        // Sets the title right away from whatever the view model already knows, before any ticket
        // emission.
        loadTicket()
        observeOpenUrl()
        // The banned flag is passed straight on as the adapter's actions-expanded state.
        viewModel?.playerBannedFlag?.observe(viewLifecycleOwner) {
            recyclerAdapter?.setActionsExpanded(it)
        }
        composeView?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                val brandProvider = get<BrandProvider>()
                val persistentData = get<PersistentData>()
                // The state is null without a view model, and InfoCardRenderer receives that null
                // as is.
                val uiState = viewModel?.shareResultLiveData?.collectAsStateWithLifecycle()
                AppTheme(persistentData.isDarkThemeEnabled, brandProvider.brand) {
                    InfoCardRenderer(uiState).renderInfoCard()
                }
            }
        }
    }

    /**
     * 101 is the confirm or accept dialog. OK starts the sale with its "auto_accept" choice, and
     * cancel reloads. 102 is the info or success dialog, where only a cancel reloads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_EARLY_CASH_OUT -> when (resultCode) {
                // The cast requires the extra to be present; a missing "auto_accept" makes it
                // throw.
                Activity.RESULT_OK -> startEarlyCashout(data?.extras?.get("auto_accept") as ChangesHandlingType)
                Activity.RESULT_CANCELED -> viewModel?.reloadIfIdle()
            }
            REQUEST_EARLY_CASH_OUT_PAYING_FAILED -> if (resultCode == Activity.RESULT_CANCELED) {
                viewModel?.reloadIfIdle()
            }
        }
    }

    /**
     * The empty view shows the translated "betsys.invoker.errorcode" text formatted with 200.
     */
    override fun createNoDataView(inflater: LayoutInflater, container: ViewGroup): View {
        val emptyView = inflater.inflate(R.layout.recyclerview_placeholder_empty, container, false) as TextView
        emptyView.text = translationsRepository.format("betsys.invoker.errorcode", 200)
        return emptyView
    }

    override fun onStart() {
        super.onStart()
        // Re-attached on every start; observeViewModel removes the previous observers first.
        observeViewModel()
    }

    override fun openCloseWinCombinationHeader() {
        recyclerAdapter?.let {
            // Flips the adapter's bet-infos section between expanded and collapsed.
            it.setBetInfosExpanded(!it.getBetInfosExpanded())
        }
    }

    /**
     * loyaltyPoints converted to Int serves as the user id here, and null when absent.
     */
    override val userId: Int? get() = userViewModel.loyaltyPoints?.toInt()
    override fun isCashOutEnabled(): Boolean = userViewModel.isAdult

    override fun onRefresh() {
        viewModel?.reloadIfIdle()
    }

    /**
     * Anything other than a granted 103 result, including other request codes or an empty grant
     * array, shows the permission error toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 103 && grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
            processSnapshot()
        } else {
            showPermissionError()
        }
    }

    override fun requestBarcode(target: BarcodeBinding, barcodeFormat: Barcode.BarcodeFormat, ticketId: String): Job =
            barcodeTask.loadBarcode(target, barcodeFormat, ticketId)

    /**
     * A parent that implements ActionListener is told to confirm instead of this fragment setting
     * the toolbar title.
     */
    fun loadTicket() {
        when (parentFragment) {
            is ActionListener -> (parentFragment as ActionListener).onConfirm()
            else -> setToolbarTitle(ticketId, keepTitle)
        }
    }

    /**
     * Runs in the view's lifecycle scope, so leaving the view cancels the render. A null bitmap is
     * still passed to saveSnapshot, and the outcome arrives later through snapshotEventLiveData.
     */
    private fun processSnapshot() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel?.let {
                val snapshot = generateSnapshot()
                it.saveSnapshot(snapshot)
            }
        }
    }

    /**
     * Each URL is cleared after its dialog is shown, so the same URL does not open the dialog
     * again when the observer re-attaches.
     */
    private fun observeOpenUrl() {
        viewModel?.externalUrl?.asLiveData()?.observe(viewLifecycleOwner) { url ->
            url?.let {
                val uri = Uri.parse(it)

                showForumDialogFor(uri)

                viewModel?.clearExternalUrl()
            }
        }
    }

    /**
     * Both buttons finish the hosting activity. The positive button opens the URI first.
     */
    private fun showForumDialogFor(redirectUri: Uri) {
        AlertDialogFactory.createConfirmDialog(
                context = requireContext(),
                titleKey = "",
                messageKey = "dialog.forum.esports.kind.desc",
                positiveKey = "dialog.forum.unknown.kind.open",
                negativeKey = "dialog.forum.unknown.kind.cancel",
                clickListenerPositive = { _, _ ->
                    openUriFromFragment(redirectUri)
                    activity?.finish()
                },
                clickListenerNegative = { dialog, _ ->
                    dialog.dismiss()
                    activity?.finish()
                },
                false
        ).show()
    }

    private fun showPermissionError() {
        context?.let {
            FtnToast.create(
                    context = it,
                    text = translationsRepository["ticket.prepared.snapshot.error.permissions"],
            ).display()
        }
    }

    private fun showSnapshotResult(success: Boolean) {
        context?.let {
            val message = when {
                success -> translationsRepository["ticket.prepared.snapshot.success"]
                else -> translationsRepository["ticket.prepared.snapshot.error"]
            }
            FtnToast.create(
                    context = it,
                    text = message,
            ).display()
        }
    }

    /**
     * Showing loading dialog to inform user, that last operation taking a while
     */
    private fun showUnresolvedLoading() {
        // Opens a new dialog only when none with this tag is added. Repeated IN_PROGRESS statuses
        // therefore keep one dialog, and loadingDialog keeps pointing to it.
        if ((fragmentManager?.findFragmentByTag(TAG_EARLY_CASHOUT_UNRESOLVED_DIALOG) as? FullScreenLoadingDialog)?.isAdded != true) {
            loadingDialog = FullScreenLoadingDialog.newInstance(null)
            loadingDialog?.show(requireFragmentManager(), TAG_EARLY_CASHOUT_UNRESOLVED_DIALOG)
        }
    }

    /**
     * Each call observes a new status stream with the fragment as owner. A null status, INTERRUPT,
     * REJECTED and FAILED all close the loading dialog. Other unhandled types change nothing.
     */
    fun startEarlyCashout(acceptActive: ChangesHandlingType) {
        (viewModel?.sellTicket(acceptActive))?.observe(this, { status ->
            if (status == null) {
                dismissLoadingDialog()
            } else {
                when (status.type) {
                    // loading .. blocking state
                    Status.Type.IN_PROGRESS -> showUnresolvedLoading()
                    Status.Type.SUCCESS -> onSellSuccess(status)
                    Status.Type.INTERRUPT -> dismissLoadingDialog()
                    Status.Type.STOPPED_MESSAGE -> onSellStopped(status)
                    Status.Type.REJECTED -> {
                        dismissLoadingDialog()
                        showEarlyCashoutUnavailableDialog()
                    }
                    Status.Type.FAILED -> {
                        dismissLoadingDialog()
                        showEarlyCashoutInfo(status.getMessages(requireContext()))
                    }
                    else -> {}
                }
            }
        })
    }

    override fun openCloseFalcCombinationHeader() {
        recyclerAdapter?.let {
            it.setCombinationsExpanded(!it.getCombinationsExpanded())
        }
    }

    /**
     * Same dialog choice as onSellSuccess minus the success case. Without a ticket, or when the
     * status is not 1, the user sees the unavailable dialog.
     */
    private fun onSellStopped(status: Status) {
        dismissLoadingDialog()

        val ticket = status.ticket
        val price = when (ticket) {
            null -> ""
            else -> ticket.sellingPriceFormatted + " " + ticket.getCurrency(translationsRepository)
        }

        when {
            ticket == null -> showEarlyCashoutUnavailableDialog()
            ticket.getEarlyCashoutStatusForClient(userViewModel.loyaltyPoints?.toInt()) == 1 -> {
                showEarlyCashoutAccept(price, ticket)
            }
            else -> showEarlyCashoutUnavailableDialog()
        }
    }

    override fun onDestroyView() {
        // Barcode jobs are cancelled before the view goes away, so none writes into a destroyed
        // binding.
        barcodeTask.cancelAll()
        super.onDestroyView()
    }

    /**
     * Hook for subclasses; it receives every ticketOperationResult collected while the view is
     * started, and does nothing here.
     */
    open fun onTicketOperation(event: TicketOperationResult) {
    }

    companion object {

        /**
         * Builds the bundle for the kind letter and id branch of onCreate.
         */
        fun newInstance(kind: TicketKind, ticketId: String, isSsbtPrepared: String?): TicketDetailBaseFragment {
            val ticketFragment = TicketDetailBaseFragment()
            ticketFragment.arguments = createArguments(kind, ticketId, isSsbtPrepared)
            return ticketFragment
        }

        /**
         * The isEarlyCashoutEnabled value is stored under "dfAnonymousTicketOwner" and read back
         * as anonymousOwner.
         */
        fun newAnonymousInstance(kind: TicketKind, ticketId: String, isEarlyCashoutEnabled: Boolean, isSsbtPrepared: String?): TicketDetailBaseFragment {
            val ticketFragment = TicketDetailBaseFragment()
            ticketFragment.arguments = createAnonymousArguments(kind, ticketId, isEarlyCashoutEnabled, isSsbtPrepared)
            return ticketFragment
        }

        /**
         * The kind is stored as its first letter, and null when kind is null. onCreate turns that
         * letter back into a kind with TicketKind.byFirstLetter.
         */
        fun createArguments(kind: TicketKind?, ticketId: String, isSsbtPrepared: String?): Bundle {
            return bundleOf(
                    "dfTicketKind" to kind?.firstLetter,
                    "dfTicketId" to ticketId,
                    "dfTicketSsbt" to isSsbtPrepared,
            )
        }

        fun createAnonymousArguments(kind: TicketKind?, ticketId: String, isEarlyCashoutEnabled: Boolean, isSsbtPrepared: String?): Bundle {
            return bundleOf(
                    "dfTicketKind" to kind?.firstLetter,
                    "dfTicketId" to ticketId,
                    "dfAnonymousTicketOwner" to isEarlyCashoutEnabled,
                    "dfTicketSsbt" to isSsbtPrepared,
            )
        }

        /**
         * Takes the TicketInfo branch of onCreate, where the id comes from the TicketInfo and the
         * origin stays SB.
         */
        fun createInfoArguments(ticketInfo: TicketInfo): Bundle {
            return bundleOf(
                    "ticketInfo" to ticketInfo,
            )
        }

        /**
         * The extra "dfTicketId" makes onCreate use this id and mark the ticket as SSBT.
         */
        fun createInfoWithTicketArguments(ticketInfo: TicketInfo, ticketId: String): Bundle {
            return bundleOf(
                    "ticketInfo" to ticketInfo,
                    "dfTicketId" to ticketId,
            )
        }

        private const val EARLY_CASHOUT_DIALOG_ARG = "early-cash-out-dialog"
        /**
         * Request code passed to the confirm and accept dialogs and matched in onActivityResult.
         */
        private const val REQUEST_EARLY_CASH_OUT = 101
        /**
         * Request code shared by the info and success dialogs; only its cancel result is handled.
         */
        private const val REQUEST_EARLY_CASH_OUT_PAYING_FAILED = 102
        private const val TAG_EARLY_CASHOUT_UNRESOLVED_DIALOG = "early-cash-out-unresolved-dialog"
        private const val TAG_EC_CONFIRM_DIALOG = "ec-confirm-dialog"
        /**
         * Logger tag for early cashout events such as the button click in onRowClick.
         */
        private const val TAG_EARLY_CASHOUT = "EARLY CASHOUT"
    }
}
