/*
 * Shows branch offices as clustered markers on a Google map, with a debounced search action in the
 * toolbar and a bottom-sheet detail for the selected office. Data comes from
 * BranchOfficeViewModel: once the map is ready, startModelObserving subscribes to the office list,
 * map bounds, a loading flag and the selected office. Each selection change goes through
 * displayDetail, which moves the camera, toggles the navigation button and expands or collapses
 * the sheet. Collapsing the sheet clears the selection again, closing that loop. Location
 * permission is requested in onStart under request code 145, and the same code is reused for the
 * location-settings activity result. The fragment forwards its lifecycle events to the MapView,
 * which needs them to work.
 */
package cz.pelvalin.fortuna.fragments

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import cz.pelvalin.fortuna.fragments.base.ToolbarMenuFragment
import cz.pelvalin.fortuna.model.branchoffice.BranchOffice
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.search.SearchResult
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.viewmodel.BranchOfficeViewModel
import cz.pelvalin.fortuna.viewmodel.SearchViewModel
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.branches.BranchDetailAdapter
import app.ui.SearchResultsView
import melnotro.dialog.ProgressBarDialog
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import app.core.ClusterMapController
import app.core.PermissionUtils
import melnotro.observer.UiEventObserver
import melnotro.adapters.BranchOfficeSearchAdapter
import melnotro.result.ApiState
import melnotro.util.DebouncedDialogClickListener
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Displays map with branch offices. Branch offices are represented as clusters of markers.
 * User can search for an office, select it to show its detail and change the visible area.
 */
class MapFragment : ToolbarMenuFragment(R.layout.fragment_map) {

    companion object {

        /**
         * Stores the identifier under "officeIdentifier" only when one is given; with null,
         * arguments stay unset. After the office list first loads successfully, handleSuccess
         * reads this key and asks the view model to select that office.
         */
        fun newInstance(officeIdentifier: String? = null) = MapFragment().apply {
            officeIdentifier?.let { identifier ->
                arguments = Bundle(1).apply {
                    putString("officeIdentifier", identifier)
                }
            }
        }
    }

    /**
     * Bottom sheet that ignores touches and nested scrolling while collapsed.
     */
    class LockedBottomSheetBehavior : BottomSheetBehavior<View>() {

        /**
         * A peek height of zero means the collapsed sheet shows nothing, so collapsed acts as "no
         * detail shown" while the sheet can still be hidden.
         */
        init {
            peekHeight = 0
            isHideable = true
        }

        /**
         * Returning false while collapsed refuses the nested scroll, so scrolling content inside
         * the off-screen sheet cannot drag it into view.
         */
        override fun onStartNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: View,
            directTargetChild: View,
            target: View,
            axes: Int,
            type: Int
        ) = state != STATE_COLLAPSED &&
            super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)

        override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
            if (state != STATE_COLLAPSED) super.onStopNestedScroll(coordinatorLayout, child, target, type)
        }

        override fun onInterceptTouchEvent(
            parent: CoordinatorLayout,
            child: View,
            event: MotionEvent
        ) = state != STATE_COLLAPSED && super.onInterceptTouchEvent(parent, child, event)

        override fun onTouchEvent(parent: CoordinatorLayout, child: View, event: MotionEvent) =
            state != STATE_COLLAPSED && super.onTouchEvent(parent, child, event)

        /**
         * Super always lays out and offsets the sheet first. The result then tells
         * CoordinatorLayout whether the behavior handled layout: true only when collapsed or
         * settling. In the other states the parent also runs its own default layout of the child.
         */
        override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
            super.onLayoutChild(parent, child, layoutDirection)
            return state == STATE_COLLAPSED || state == STATE_SETTLING
        }

        override fun onNestedPreFling(
            coordinatorLayout: CoordinatorLayout,
            child: View,
            target: View,
            velocityX: Float,
            velocityY: Float
        ) = state != STATE_COLLAPSED &&
            super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)

        override fun onNestedPreScroll(
            coordinatorLayout: CoordinatorLayout,
            child: View,
            target: View,
            dx: Int,
            dy: Int,
            consumed: IntArray,
            type: Int
        ) {
            if (state != STATE_COLLAPSED) super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    /**
     * Translation key returned by translationKey for the toolbar title.
     */
    private val titleKey = "branch.title"
    override val keepTitle: Boolean
        get() = true

    override val webMessageSource: WebMessageSource? = null

    override val translationKey: String get() = titleKey

    /**
     * Stays null until startModelObserving creates it, so onActivityResult can use it as a "not
     * yet observing" test and onStart skips the nearest-branch lookup until it exists.
     */
    private var settingsClient: FusedLocationProviderClient? = null

    private val branchOfficeViewModel by viewModel<BranchOfficeViewModel>()
    private val mapController = ClusterMapController()

    private lateinit var boundsObserver: Observer<LatLngBounds?>
    private lateinit var officesObserver: Observer<ApiState<List<BranchOffice>>>
    private lateinit var gpsLocationAvailabilityObserver: Observer<Boolean>
    /**
     * displayDetail used as the observer of the selected office.
     */
    private val officeDetailObserver = this::displayDetail
    private var isObserving: Boolean = false

    private lateinit var searchViewHolder: SearchResultsView

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var detailAdapter: BranchDetailAdapter

    private lateinit var map: MapView

    /**
     * Set once a permission result arrives so onStart does not prompt again on every restart;
     * onCreateView resets it for each new view.
     */
    private var permissionRequested: Boolean = false

    override val ticketKind: TicketKind? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 145 also comes back from the location-settings screen opened by
        // LocationSettingsClickListener, so the my-location layer is re-enabled if permission is
        // now held.
        if (requestCode == 145) {
            enableMyLocation()
        }
        // Both conditions hold only when observation has not started yet, so the model is not
        // subscribed twice.
        if (settingsClient == null && !isObserving) {
            startModelObserving()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.toolbar_search, menu)
        val menuItem = menu.findItem(R.id.action_search)
        val searchView = menuItem.actionView as SearchView
        // Query text is passed to the view model after a 300 ms pause; the resulting historyFlow
        // is collected in onViewCreated.
        searchView.setOnQueryTextListener(
            SearchViewModel.DebounceQueryListener(branchOfficeViewModel, delayMillis = 300L)
        )
        searchView.queryHint = translationsRepository.get("branch.search")

        searchViewHolder.bindMenuItem(menuItem)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_map, parent, false)

        val adapter = BranchOfficeSearchAdapter(object : SearchResultsView.ResultCallback {
            // Collapses the search action first, records the pick in history, then selects it. The
            // selected-office observer then calls displayDetail.
            override fun onResult(bet: Any) {
                val item = bet as BranchOffice
                searchViewHolder.searchMenuItem!!.collapseActionView()
                branchOfficeViewModel.addToHistory(item)
                branchOfficeViewModel.setSelectedOffice(item)
            }
        })
        // Requires a non-null container view; the results list is built against it.
        searchViewHolder = SearchResultsView(
            parent!!,
            adapter,
            R.drawable.divider_map_search_items,
            translationsRepository
        )

        map = root.findViewById(R.id.branch_map)
        map.onCreate(savedState)
        // Clears any previous selection each time the view is created, so the sheet starts
        // collapsed.
        branchOfficeViewModel.setSelectedOffice(null)
        // The map loads asynchronously; onMapReady attaches it and starts model observation.
        map.getMapAsync(this::onMapReady)
        // Tapping a marker's info window selects that office.
        mapController.setItemInfoWindowListener { onOfficeSelected(it as BranchOffice) }
        root.findViewById<View>(R.id.navigation_fab).setOnClickListener(this::onNavigationClick)

        val detailRoot = root.findViewById<View>(R.id.branch_detail)!!
        detailAdapter = BranchDetailAdapter(detailRoot, translationsRepository)
        bottomSheetBehavior = LockedBottomSheetBehavior().apply {
            state = STATE_COLLAPSED
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(sheet: View, slideOffset: Float) {
                    // Shifts the map up by half the sheet height times the offset. For example,
                    // with a 400 px detail and offset 1 the map moves by -200 px, and at offset
                    // 0.5 by -100 px.
                    val absOffset = abs(slideOffset)
                    if (absOffset <= 1f) {
                        map.translationY = detailAdapter.root.height * slideOffset * -0.5f
                    }
                }

                override fun onStateChanged(sheet: View, newState: Int) {
                    // A user-collapsed sheet clears the selection. The observer then calls
                    // displayDetail(null), which re-enables map gestures and hides the navigation
                    // button.
                    if (newState == STATE_COLLAPSED) {
                        branchOfficeViewModel.setSelectedOffice(null)
                    }
                }
            })
        }
        (detailRoot.layoutParams as CoordinatorLayout.LayoutParams).behavior = bottomSheetBehavior

        permissionRequested = false

        return root
    }

    override fun onDestroyView() {
        // The MapView is destroyed together with the view it belongs to, before the base class
        // tears the view down.
        map.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are dropped only when the fragment itself is destroyed.
        stopModelObserving()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        map.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        map.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 145) {
            // Marks that the user has answered, so onStart will not ask again during this view.
            permissionRequested = true
            // Granting either fine or coarse location counts as success.
            if (PermissionUtils.INSTANCE.anyGranted(
                    permissions,
                    grantResults,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                // Re-applies the current selection and turns on the my-location layer.
                displayDetail(branchOfficeViewModel.selectedOffice.value)
                enableMyLocation()
            } else {
                val context = requireContext()
                FtnAlertDialog.Builder(context, R.style.BaseDialog).apply {
                    setMessage(translationsRepository.get("permissions.nogrant.location.detailinfo"))
                    setPositiveButton(android.R.string.ok, object : DebouncedDialogClickListener() {
                        override fun onSingleClick(di: DialogInterface?, whichButton: Int) {
                            // User does not see the runtime permission dialogue anymore -checked "never ask again"
                            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                // Opens this app's system settings page, where location access can
                                // be granted by hand.
                                startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:cz.pelvalin.fortuna.pl")
                                    )
                                )
                            } else {
                                // Asks again, this time for fine location only.
                                requestPermissions(
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                    145
                                )
                            }
                        }
                    })
                    setNegativeButton(android.R.string.cancel, null)
                    setCancelable(true)
                    show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        map.onResume()
        setChatScreen(ScreenName.MAP)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        map.onStart()
        // Permission is missing only when neither fine nor coarse location is granted.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (!permissionRequested) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    145
                )
            }
        } else {
            // With permission held, re-applies any current selection. If nothing is selected and
            // the location client exists, the last known position is handed to the view model's
            // nearest-branch listener.
            displayDetail(branchOfficeViewModel.selectedOffice.value)
            activity?.let { activity ->
                if (!branchOfficeViewModel.hasSelectedOffice()) {
                    settingsClient?.let { client ->
                        client.lastLocation.addOnCompleteListener(
                            activity,
                            branchOfficeViewModel.findNearestBranchForCurrentPosition(client)
                        )
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        map.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logScreenView(activity, "branches")

        // Collection is tied to the view lifecycle, and collectLatest drops handling of an older
        // emission when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            (branchOfficeViewModel.historyFlow as Flow<ApiState<SearchResult<BranchOffice>>>).collectLatest {
                when (it) {
                    is ApiState.Empty -> {
                        searchViewHolder.resetState()
                    }
                    is ApiState.Data -> {
                        searchViewHolder.showResults(it.content)
                    }
                    is ApiState.Loading -> {
                        // Loading and Error pick the same message by query length, with 3 as the
                        // threshold. For example, "ab" (length 2) or no query shows the
                        // placeholder, while "abc" shows the no-result text.
                        val messageKey = if ((branchOfficeViewModel.query?.length ?: 0) >= 3) {
                            "autocompletesearch.no.result"
                        } else {
                            "autocompletesearch.placeholder"
                        }
                        searchViewHolder.showMessage(messageKey)
                    }
                    is ApiState.Error -> {
                        it.message
                        val messageKey = if ((branchOfficeViewModel.query?.length ?: 0) < 3) {
                            "autocompletesearch.placeholder"
                        } else {
                            "autocompletesearch.no.result"
                        }
                        searchViewHolder.showMessage(messageKey)
                    }
                }
            }
        }
    }

    /**
     * For a non-null office, this disables map gestures, centres the camera on the office, shows
     * the navigation button, binds the detail and expands the sheet; null reverses each of these.
     * The safe calls on view skip the button while no view exists.
     */
    private fun displayDetail(office: BranchOffice?) {
        if (office != null) {
            Analytics.logScreenView(activity, "branchDetail")
            mapController.setUiEnabled(false)
            mapController.moveToLocation(office.position)
            view?.findViewById<View>(R.id.navigation_fab)?.visibility = View.VISIBLE
            detailAdapter.bind(office)
            bottomSheetBehavior.state = STATE_EXPANDED
        } else {
            mapController.setUiEnabled(true)
            view?.findViewById<View>(R.id.navigation_fab)?.visibility = View.GONE
            bottomSheetBehavior.state = STATE_COLLAPSED
        }
    }

    private fun showLoadingFailure() {
        context?.let { context ->
            val message = translationsRepository.get("branches.loading.failed")
            FtnToast.create(context, message).display()
        }
    }

    /**
     * Observers are created and stored before subscribing so that stopModelObserving later has
     * initialized fields to remove. The loading LiveData drives the GPS dialog observer. Offices
     * and bounds come from flows converted to LiveData, all scoped to the view lifecycle.
     */
    private fun startModelObserving() {
        boundsObserver = createBoundsObserver()
        officesObserver = createOfficesObserver()
        gpsLocationAvailabilityObserver = createGpsObserver()
        isObserving = true
        branchOfficeViewModel.offices().asLiveData().observe(viewLifecycleOwner, officesObserver::onChanged)
        branchOfficeViewModel.observeBounds().asLiveData().observe(viewLifecycleOwner, boundsObserver::onChanged)
        branchOfficeViewModel.loading.observe(viewLifecycleOwner, gpsLocationAvailabilityObserver)
        branchOfficeViewModel.selectedOffice.observe(viewLifecycleOwner, officeDetailObserver)

        settingsClient = LocationServices.getFusedLocationProviderClient(requireContext())
    }

    private fun stopModelObserving() {
        // Returns early when observation never started, which also keeps the lateinit observer
        // fields from being read uninitialized.
        if (!isObserving) return
        branchOfficeViewModel.observeBounds().asLiveData().removeObserver(boundsObserver)
        branchOfficeViewModel.historyRepository.observeBranches().asLiveData().removeObserver(officesObserver)
        branchOfficeViewModel.loading.removeObserver(gpsLocationAvailabilityObserver)
        branchOfficeViewModel.selectedOffice.removeObserver(officeDetailObserver)
        isObserving = false
    }

    /**
     * Either location permission is enough to enable the my-location layer; with neither, the call
     * does nothing.
     */
    private fun enableMyLocation() {
        if ((
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
            )
        ) {
            mapController.setMyLocationEnabled(true)
        }
    }

    private fun createBoundsObserver() = object : Observer<LatLngBounds?> {

        // Screen size is read once, when the observer is created.
        private val width = resources.displayMetrics.widthPixels
        private val height = resources.displayMetrics.heightPixels
        // Side padding is 11% of the screen width; for example, a 1080 px width gives 118 px.
        private val padding = (width * 0.11f).toInt()
        private var bottomPadding = 0

        // Null bounds are ignored. Otherwise the camera fits the bounds into the full screen
        // height minus bottomPadding, which here stays 0.
        override fun onChanged(bounds: LatLngBounds?) {
            bounds?.let {
                mapController.moveToBounds(it, width, height - bottomPadding, padding)
            }
        }
    }

    private fun createGpsObserver() = Observer<Boolean> {
        showLocationSettingsDialog(it)
    }

    private fun showLocationSettingsDialog(gpsAvailable: Boolean) {
        // Only a false value shows the dialog; its positive button opens the system location
        // settings.
        if (!gpsAvailable) {
            FtnAlertDialog.Builder(
                requireContext(),
                R.style.BaseDialog
            ).apply {
                setMessage(translationsRepository.get("branch.navigation.dialog.message"))
                setPositiveButton(
                    translationsRepository.get("branch.navigation.dialog.setting"),
                    LocationSettingsClickListener(this@MapFragment)
                )
                setNegativeButton(translationsRepository.get("branch.navigation.dialog.cancel"), null)
                create().show()
            }
        }
    }

    /**
     * Empty is treated as still loading and shows a progress dialog. Success hides the dialog,
     * places the markers and selects the office passed in arguments, if any. Error hides the
     * dialog and shows a toast.
     */
    private fun createOfficesObserver() = object : UiEventObserver<List<BranchOffice>>() {

        private var dialog: ProgressBarDialog? = null
        private val tag = "progressBarDialog"

        override fun onSuccess(data: List<BranchOffice>) {
            handleSuccess(data)
        }

        override fun onError(data: List<BranchOffice>?, error: String?) {
            toggleProgress(false)
            showLoadingFailure()
        }

        override fun onEmpty(data: List<BranchOffice>?) {
            toggleProgress(true)
        }

        private fun handleSuccess(data: List<BranchOffice>) {
            toggleProgress(false)
            mapController.setItems(data)
            arguments?.getString("officeIdentifier")?.let { identifier ->
                branchOfficeViewModel.selectOfficeDetail(identifier)
            }
        }

        private fun toggleProgress(show: Boolean) {
            if (show) {
                // The dialog field ensures only one progress dialog is added to the child fragment
                // manager at a time.
                if (dialog == null) {
                    dialog = ProgressBarDialog.Companion().newInstance(translationsRepository.get("branches.loading"))
                    childFragmentManager.beginTransaction()
                        .add(dialog!!, tag)
                        .commit()
                }
            } else {
                val activity = activity
                // When the activity is finishing, the dismiss call is skipped and the reference
                // kept.
                if (activity != null && !activity.isFinishing) {
                    dialog?.dismiss()
                    dialog = null
                }
            }
        }
    }

    private fun onMapReady(googleMap: GoogleMap) {
        // The map must be attached to the controller before items or camera moves are applied, so
        // it happens here, before observation starts.
        mapController.attachMap(requireContext(), googleMap)
        mapController.setClusterListener(branchOfficeViewModel.createClusterClickListener())

        // A tap on empty map clears the selection, but only when one exists, so no redundant null
        // is pushed.
        googleMap.setOnMapClickListener { latLng ->
            if (branchOfficeViewModel.hasSelectedOffice()) {
                branchOfficeViewModel.setSelectedOffice(null)
            }
        }

        enableMyLocation()
        // Observation starts only after the map is attached, so the first office list and bounds
        // have a map to draw on.
        startModelObserving()
    }

    private fun onOfficeSelected(office: BranchOffice): Boolean = false.also {
        // Selection goes through the view model; the selected-office observer then shows the
        // detail.
        branchOfficeViewModel.setSelectedOffice(office)
    }

    private fun onNavigationClick(view: View) {
        branchOfficeViewModel.openDirections(requireActivity())
    }

    private class LocationSettingsClickListener(
        private val fragment: MapFragment
    ) : DebouncedDialogClickListener() {

        /**
         * Dismisses the dialog, then opens the location settings under code 145. onActivityResult
         * then re-checks permission and may start observation.
         */
        override fun onSingleClick(di: DialogInterface?, whichButton: Int) {
            di?.dismiss()
            fragment.startActivityForResult(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                145
            )
        }
    }
}
