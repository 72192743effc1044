/*
 * Hosts the ticket check flow by swapping a scanner or a manual verify child fragment into
 * frameLayout_container, chosen by the camera permission state. verifyBarcode parses the barcode
 * with the injected BarcodeParser, remembers the entered protection code and observes one of two
 * view model streams. SSBT results arrive in pairObserver and all other tickets in itemObserver.
 * Depending on complaintMode, each observer either returns the ticket to the calling activity and
 * finishes it, or navigates to the single ticket detail screen. Otherwise it shows an error
 * dialog, and most of these dialogs share dismissListener to restart the scanner.
 */
package cz.pelvalin.fortuna.fragments

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import cz.pelvalin.fortuna.fragments.account.SingleTicketDetailFragment
import cz.pelvalin.fortuna.fragments.account.TicketDetailBaseFragment
import cz.pelvalin.fortuna.fragments.base.ToolbarMenuFragment
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.fragments.ticket.scanner.TicketScannerFragment
import cz.pelvalin.fortuna.fragments.ticket.scanner.TicketVerifyFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.toTicket
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.TicketCheckViewModel
import app.core.PermissionUtils
import app.viewmodel.KeyboardViewModel
import app.core.BarcodeParser
import app.ticket2.SsbtTicketInfo
import app.ticket2.TicketInfo
import app.core.TicketType
import melnotro.databinding.FragmentTicketCheckBinding
import melnotro.util.DebouncedDialogClickListener
import fortuna.core.jalvedor.model.navipro.SsbtProduct
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Response

class TicketCheckFragment :
    ToolbarMenuFragment(R.layout.fragment_ticket_check) {
    /**
     * Read once in onCreate from the "complaint" argument; when true, a found ticket ends the
     * activity with a result instead of opening the detail screen.
     */
    private var complaintMode: Boolean = false

    override var ticketKind: TicketKind? = null

    private val titleKey = "scanner.title"
    private val keyboardHelper: KeyboardViewModel by viewModel()
    private val viewModel: TicketCheckViewModel by viewModel()
    private val verifier: BarcodeParser by inject()
    /**
     * Protection code from the latest verifyBarcode call; itemObserver compares it with the code
     * stored on the fetched ticket.
     */
    private var protectionCode: String? = null

    /**
     * Receives the barcode paired with the SSBT response. A null response means a server error,
     * and a response with a null body counts as unhandled and shows the invalid barcode dialog.
     */
    private val pairObserver = Observer<Pair<String, Response<SsbtTicketInfo?>?>> { pairRes ->
        val id = pairRes.first
        val response = pairRes.second

        if (response != null) {
            val info = response.body()

            val wasHandled: Boolean = if (info != null) {
                if (complaintMode) {
                    val intent = Intent().apply {
                        // The result carries the converted ticket together with the barcode id,
                        // the same arguments the detail screen receives.
                        putExtras(TicketDetailBaseFragment.createInfoWithTicketArguments(info.toTicket(), id))
                    }
                    activity?.setResult(Activity.RESULT_OK, intent)
                    // only counts as handled when there was an activity to finish
                    activity?.finish() != null
                } else {
                    // Only SPORTSBOOK products open the detail; any other SSBT product gets the
                    // lotto error dialog.
                    if (info.product != SsbtProduct.SPORTSBOOK) {
                        showInvalidDialog()
                    } else {
                        navigate(
                            SingleTicketDetailFragment.fromBundle(
                                TicketDetailBaseFragment.createInfoWithTicketArguments(info.toTicket(), id),
                            ),
                            null,
                        )
                    }
                    // Both branches count as handled, so the unavailable dialog is not stacked on
                    // top of the lotto dialog.
                    true
                }
            } else {
                false
            }

            if (!wasHandled) {
                showUnavailableDialog()
            }
        } else {
            context?.also {
                // The server error dialog also restarts the scanner on dismiss through
                // dismissListener.
                val dialog = AlertDialogFactory.showTicketServerErrorDialog(it)
                dialog.setOnDismissListener(dismissListener)
                dialog.show()
            }
        }
    }

    /**
     * Handles non-SSBT results. A null item is unhandled; an item without a kind shows the invalid
     * barcode dialog itself and returns true, so that dialog appears only once.
     */
    private val itemObserver = Observer<TicketInfo?> { item ->
        val wasHandled = if (item != null) {
            if (item.kind != null) {
                if (complaintMode) {
                    val intent = Intent().apply {
                        putExtras(TicketDetailBaseFragment.createInfoArguments(item))
                    }
                    activity?.setResult(Activity.RESULT_OK, intent)
                    // only counts as handled when there was an activity to finish
                    activity?.finish() != null
                } else {
                    // Without an entered protection code the ticket opens directly.
                    if (protectionCode == null) {
                        navigate(
                            SingleTicketDetailFragment.fromBundle(
                                TicketDetailBaseFragment.createInfoArguments(item),
                            ),
                            null,
                        )
                    } else {
                        // A code on the ticket must equal the entered one exactly: entered "1234"
                        // with ticket "1234" opens the detail, while ticket "4321" shows the
                        // invalid code dialog. A ticket without a code opens regardless.
                        val pc = item.protectionCode
                        if (pc != null) {
                            if (pc == protectionCode) {
                                navigate(
                                    SingleTicketDetailFragment.fromBundle(
                                        TicketDetailBaseFragment.createInfoArguments(item),
                                    ),
                                    null,
                                )
                            } else {
                                context?.also {
                                    // This dialog has no dismiss listener, so dismissing it does
                                    // not restart the scanner.
                                    val dialog = AlertDialogFactory.showTicketInvalidCodeDialog(it)
                                    dialog.show()
                                }
                            }
                        } else {
                            navigate(
                                SingleTicketDetailFragment.fromBundle(
                                    TicketDetailBaseFragment.createInfoArguments(item),
                                ),
                                null,
                            )
                        }
                    }
                    true
                }
            } else {
                showUnavailableDialog()
                true
            }
        } else {
            false
        }

        if (!wasHandled) {
            showUnavailableDialog()
        }
    }

    /**
     * Restarts scanning only when the current child is TicketScannerFragment; a verify screen is
     * left untouched.
     */
    private val dismissListener = DialogInterface.OnDismissListener {
        if (childFragmentManager.findFragmentById(R.id.frameLayout_container) is TicketScannerFragment) {
            (childFragmentManager.findFragmentById(R.id.frameLayout_container) as TicketScannerFragment).startScanner()
        }
    }
    private fun showUnavailableDialog() {
        context?.also {
            val dialog = AlertDialogFactory.showTicketInvalidBarcodeDialog(it)
            dialog.setOnDismissListener(dismissListener)
            dialog.show()
        }
    }
    private fun showInvalidDialog() {
        context?.also {
            val dialog = AlertDialogFactory.showTicketSsbtLottoErrorDialog(it)
            dialog.setOnDismissListener(dismissListener)
            dialog.show()
        }
    }

    /**
     * The binding delegate is built from the layout passed to the superclass constructor.
     */
    private val bindingDelegate = viewBinding(FragmentTicketCheckBinding::bind)
    private val binding: FragmentTicketCheckBinding by bindingDelegate

    override val translationKey: String = titleKey

    override val webMessageSource: WebMessageSource? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle and a missing key both yield false.
        complaintMode = arguments?.getBoolean("complaint", false) ?: false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 666 is the request code used in onViewCreated and openScanner; the scanner is shown only
        // when that request returns with the camera granted.
        if (requestCode == 666 && PermissionUtils.INSTANCE.isGranted(permissions, grantResults, Manifest.permission.CAMERA)) {
            replaceFragment(TicketScannerFragment.newInstance())
        } else {
            // When frameLayout_container holds a fragment, the denial is answered with a dialog
            // leading to the app settings. Otherwise the screen falls back to manual entry with no
            // pre-filled value.
            if (childFragmentManager.findFragmentById(R.id.frameLayout_container) != null) {
                // A debounced listener keeps repeated taps from opening the settings screen
                // several times.
                val callback = object : DebouncedDialogClickListener() {
                    override fun onSingleClick(
                        dialog: DialogInterface?,
                        which: Int,
                    ) {
                        context?.also {
                            Navigation.openAppSettings(it)
                        }
                    }
                }
                context?.also {
                    AlertDialogFactory.showTicketPermissionDialog(
                        it,
                        null,
                        callback,
                    ).show()
                }
            } else {
                showVerifyScreen(null)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the chat screen on every resume, including when returning from the settings screen.
        setChatScreen(ScreenName.TICKET_CHECK)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // When the camera is not yet granted, the container is still empty at this point, so a
        // denial falls through to the manual verify screen.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 666)
        } else {
            replaceFragment(TicketScannerFragment.newInstance())
        }

        setToolbarSubtitle(null)

        // Observed with viewLifecycleOwner, so the progress bar updates stop when the view is
        // destroyed.
        viewModel.loading.asLiveData().observe(viewLifecycleOwner) {
            binding.progressBarLoading.setVisibility(if (it) View.VISIBLE else View.GONE)
        }
    }

    // region navigation

    fun showVerifyScreen(preFill: String?) {
        // complaintMode is forwarded so the verify screen gets the same mode as this fragment.
        replaceFragment(TicketVerifyFragment.newInstance(preFill, complaintMode))
    }

    fun openScanner() {
        // Nothing happens when the fragment is not attached to a context.
        context?.also {
            if (ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.CAMERA,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 666)
            } else {
                activity?.also {
                    // Hides the soft keyboard of the focused view before swapping to the scanner.
                    it.currentFocus?.windowToken?.apply {
                        keyboardHelper.hideKeyboard(this)
                    }
                }
                replaceFragment(TicketScannerFragment.newInstance())
            }
        }
    }

    fun verifyBarcode(
        barcode: String,
        protectionCode: String?,
        supportsSsbt: Boolean,
    ) {
        // The parsed type is used only to decide whether the barcode is an SSBT ticket.
        val type = verifier.parseBarcode(barcode, protectionCode, supportsSsbt)
        val isSsbt = type is TicketType.SsbtTicket
        // Stored before the request, so itemObserver compares against the code from this call.
        this@TicketCheckFragment.protectionCode = protectionCode
        if (isSsbt) {
            // Each call turns the returned flow into a new LiveData, and that LiveData stays
            // observed until the view is destroyed.
            viewModel.verifySsbtTicket(barcode, protectionCode)
                .asLiveData()
                .observe(viewLifecycleOwner, pairObserver)
        } else {
            viewModel.verifyTicket(barcode)
                .asLiveData()
                .observe(viewLifecycleOwner, itemObserver)
        }
    }

    /**
     * The first child is committed without a back stack entry, so back leaves this screen instead
     * of revealing an empty container. Later swaps are added to the back stack so back returns to
     * the previous child. fragment.tag is null for a new instance, so entries carry no tag or
     * name.
     */
    private fun replaceFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        if (childFragmentManager.findFragmentById(R.id.frameLayout_container) != null) {
            transaction.replace(R.id.frameLayout_container, fragment, fragment.tag)
                .addToBackStack(fragment.tag)
                .commit()
        } else {
            transaction.replace(R.id.frameLayout_container, fragment, fragment.tag)
                .commit()
        }
    }

    // endregion

    companion object {
        /**
         * A null bundle is allowed and leaves complaintMode false.
         */
        fun newInstance(bundle: Bundle?): TicketCheckFragment {
            val fragment = TicketCheckFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
