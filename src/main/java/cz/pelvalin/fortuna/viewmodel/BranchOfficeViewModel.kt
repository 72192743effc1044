/*
 * Drives a map of branch offices by turning a device location into a nearest-office lookup and
 * publishing map bounds. Those bounds reach the caller through a state flow merged with bounds
 * computed from the repository's full branch list. A single selected office is held in LiveData,
 * cleared when a cluster is tapped, and used to open directions. Repository work runs in
 * coroutines launched from the inherited scope.
 */
package cz.pelvalin.fortuna.viewmodel

import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.OnCompleteListener
import com.google.maps.android.clustering.ClusterManager
import cz.pelvalin.fortuna.model.branchoffice.BranchOffice
import cz.pelvalin.fortuna.repository.BranchOfficeRepository
import cz.pelvalin.fortuna.utils.openUrl
import fortuna.core.log.FortunaLogger
import app.dispatch.DispatcherProvider
import melnotro.result.ApiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class BranchOfficeViewModel(
    appDispatchers: DispatcherProvider,
    private val repository: BranchOfficeRepository,
    private val locationManager: LocationManager
) : SearchViewModel(appDispatchers) {

    override val historyRepository: BranchOfficeRepository
        get() = repository

    /**
     * Holds bounds set by a nearest-office search or a cluster tap, and stays null until one of
     * them happens.
     */
    private val officesState = MutableStateFlow<LatLngBounds?>(null)
    val selectedOffice: LiveData<BranchOffice> = MutableLiveData()
    val loading: LiveData<Boolean> = MutableLiveData()

    fun findNearestBranchForCurrentPosition(
        locationClient: FusedLocationProviderClient
    ): OnCompleteListener<Location> {
        // Only a complete, successful task is handled. If the last known location is null, fresh
        // updates are requested instead, and the first result that carries a location is used.
        return OnCompleteListener { task ->
            if (task.isComplete && task.isSuccessful) {
                task.result?.let { location ->
                    getNearestBranch(location)
                } ?: run {
                    // With neither GPS nor the network provider enabled, no request can be built,
                    // so loading is switched off and the listener returns.
                    val locationRequest = createLocationRequest() ?: run {
                        (loading as MutableLiveData<Boolean>).value = false
                        return@OnCompleteListener
                    }
                    locationClient.requestLocationUpdates(
                        locationRequest,
                        object : LocationCallback() {
                            override fun onLocationResult(locationResult: LocationResult) {
                                super.onLocationResult(locationResult)
                                if (locationResult.lastLocation != null) {
                                    locationResult.lastLocation?.let { location ->
                                        getNearestBranch(location)
                                    }
                                    (loading as MutableLiveData<Boolean>).value = true
                                    // Removing this callback after the first usable result makes
                                    // the update request one-shot.
                                    locationClient.removeLocationUpdates(this)
                                }
                            }
                        },
                        null
                    )
                }
            }
        }
    }

    /**
     * Each repository emission recomputes bounds over all branches, while officesState carries
     * bounds from a search or a cluster tap, so whichever source emits last decides what the map
     * shows.
     */
    fun observeBounds(): Flow<LatLngBounds?> =
        merge(
            historyRepository.observeBranches().map { state ->
                (loading as MutableLiveData<Boolean>).value = true
                // Null when the branch list is absent or empty.
                state.data.getOfficesBounds()
            },
            officesState
        )

    fun offices(): Flow<ApiState<List<BranchOffice>>> {
        // The refresh runs in the background, and its result reaches the caller through the same
        // observed stream.
        launch {
            historyRepository.refreshBranchesData()
        }
        return historyRepository.observeBranches()
    }

    private fun getNearestBranch(location: Location) {
        launch {
            try {
                // Only the first returned office is used, and the bounds are centred on the user
                // so that both the user and that office are visible. Exceptions are logged and
                // leave the bounds unchanged.
                historyRepository.getNearestOffice(location.latitude, location.longitude).firstOrNull()?.let { branch ->
                    officesState.value =
                        LatLng(
                            location.latitude,
                            location.longitude
                        ).reflectBounds(branch.position)
                }
            } catch (e: Exception) {
                FortunaLogger.error(e)
            }
        }
    }

    fun hasSelectedOffice() = selectedOffice.value != null

    fun openDirections(activity: Activity) {
        (selectedOffice.value)?.let { selectedOffice ->
            activity.openUrl(
                "http://maps.google.com/maps?daddr=${selectedOffice.getLatitude()},${selectedOffice.getLongitude()}"
            )
        }
    }

    fun setSelectedOffice(office: BranchOffice?) {
        // LiveData.setValue must run on the main thread, so calls from any other thread post the
        // value instead, which covers calls from selectOfficeDetail's coroutine.
        if (Looper.myLooper() == Looper.getMainLooper())
            (selectedOffice as MutableLiveData<BranchOffice>).value = office
        else
            (selectedOffice as MutableLiveData<BranchOffice>).postValue(office)
    }

    fun selectOfficeDetail(branchId: String) {
        launch {
            historyRepository.getBranch(branchId)?.let {
                setSelectedOffice(it)
            }
        }
    }

    fun createClusterClickListener(): ClusterManager.OnClusterClickListener<BranchOffice> {
        return ClusterManager.OnClusterClickListener { cluster ->
            (selectedOffice as MutableLiveData<BranchOffice>).value = null
            launch {
                officesState.value = cluster?.items.getOfficesBounds()
            }
            false
        }
    }

    private fun createLocationRequest(): LocationRequest? {
        // GPS maps to high-accuracy priority and network to balanced priority, and requests use a
        // 10000 ms interval with a 5000 ms fastest interval.
        val locationProvider = when {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> {
                LocationRequest.PRIORITY_HIGH_ACCURACY
            }
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> {
                LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            }
            else -> null
        }

        return locationProvider?.let {
            LocationRequest()
                .setPriority(locationProvider)
                .setInterval(10000)
                .setFastestInterval(5000)
        }
    }

    // Bounds spanning the given point and its mirror image around this point, keeping this point centred.
    private fun LatLng.reflectBounds(
        reflectedPoint: LatLng
    ): LatLngBounds {
        // For a user at (50.0, 14.0) and an office at (50.1, 14.2), the mirror is (49.9, 13.8), so
        // the bounds span 49.9–50.1 and 13.8–14.2.
        val latDelta = (latitude * 2) - reflectedPoint.latitude
        val lngDelta = (longitude * 2) - reflectedPoint.longitude

        val mirroredLatLng = LatLng(latDelta, lngDelta)
        return LatLngBounds.Builder()
            .include(reflectedPoint)
            .include(mirroredLatLng)
            .build()
    }

    private fun Collection<BranchOffice?>?.getOfficesBounds(): LatLngBounds? {
        // A null or empty collection returns null instead of calling build on a builder with no
        // points, which throws.
        return if (isNullOrEmpty()) null else {
            val builder = LatLngBounds.Builder()
            this
                .forEach { office -> office?.let { builder.include(it.position) } }
            builder.build()
        }
    }
}
