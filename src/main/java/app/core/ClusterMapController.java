/*
 * Wraps a Google Maps instance and a marker-clustering manager so that items, listeners and UI
 * flags can be set before or after a map exists. Each setter stores its value in a field and, if a
 * map or cluster manager is already attached, applies it at once. attachMap then builds the
 * cluster manager, makes it the map's camera-idle, marker-click and info-window handler, and
 * replays the stored values. The camera helpers animate the attached map and return null while
 * none is attached.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator;
import com.google.maps.android.clustering.ClusterManager;
import androidx.core.content.ContextCompat;
import kotlin.Unit;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import melnotro.renderer.ClusterMarkerRenderer;

import java.util.Collection;
import java.util.List;

public final class ClusterMapController {

    public static final Companion Companion = new Companion();

    /**
     * Null until attachMap runs; every setter and camera helper checks it before touching the map.
     */
    public GoogleMap map;
    /**
     * Created only by attachMap, so setters called earlier just record their value for attachMap
     * to apply.
     */
    public ClusterManager clusterManager;
    public ClusterManager.OnClusterItemInfoWindowClickListener itemInfoWindowListener;
    public ClusterManager.OnClusterClickListener clusterListener;
    /**
     * Last list given to setItems; null means the map shows no items.
     */
    public List items;
    public boolean uiEnabled;
    /**
     * Stored even without location permission, but attachMap applies it only when fine or coarse
     * location is granted.
     */
    public boolean myLocationEnabled;

    public final void setItems(List items) {
        this.items = items;
        ClusterManager clusterManager = this.clusterManager;
        if (clusterManager != null) {
            updateClusters(clusterManager, items);
        }
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        GoogleMap map = this.map;
        if (map != null) {
            map.setMyLocationEnabled(enabled);
        }
    }

    public final void setClusterListener(ClusterManager.OnClusterClickListener listener) {
        clusterListener = listener;
        ClusterManager clusterManager = this.clusterManager;
        if (clusterManager != null) {
            clusterManager.setOnClusterClickListener(listener);
        }
    }

    public final void setItemInfoWindowListener(ClusterManager.OnClusterItemInfoWindowClickListener listener) {
        itemInfoWindowListener = listener;
        ClusterManager clusterManager = this.clusterManager;
        if (clusterManager != null) {
            clusterManager.setOnClusterItemInfoWindowClickListener(listener);
        }
    }

    public final void setUiEnabled(boolean enabled) {
        uiEnabled = enabled;
        GoogleMap map = this.map;
        if (map != null) {
            configureUiSettings(map, enabled);
        }
    }

    /**
     * Calling this again builds a new ClusterManager and rewires the map's listeners to it,
     * dropping the previous manager's items. It then re-adds the stored list.
     */
    public final void attachMap(Context context, GoogleMap map) {
        this.map = map;
        ClusterManager clusterManager = new ClusterManager(context, map);
        this.clusterManager = clusterManager;
        // Wraps the distance-based grouping algorithm in the library's pre-caching decorator
        // before any items are added.
        clusterManager.setAlgorithm(new PreCachingAlgorithmDecorator(new NonHierarchicalDistanceBasedAlgorithm()));
        clusterManager.setRenderer(new ClusterMarkerRenderer(context, map, clusterManager));
        clusterManager.setOnClusterItemInfoWindowClickListener(itemInfoWindowListener);
        // Routing camera-idle events to the cluster manager makes it recluster after each pan or
        // zoom. Marker and info-window clicks then reach the listeners set on it.
        map.setOnCameraIdleListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);
        map.setOnInfoWindowClickListener(clusterManager);
        map.setInfoWindowAdapter(clusterManager.getMarkerManager());

        // The map's my-location layer requires one of these runtime permissions, so the stored
        // flag is skipped when neither is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(myLocationEnabled);
        }

        clusterManager.setOnClusterClickListener(clusterListener);
        configureUiSettings(map, uiEnabled);
        // Items passed to setItems before a map existed are clustered here.
        updateClusters(clusterManager, items);
    }

    /**
     * Rebuilds from scratch: all items are cleared, the list is re-added and clustering rerun.
     * Duplicates in the list are passed through as given.
     */
    public final void updateClusters(ClusterManager clusterManager, List items) {
        clusterManager.clearItems();
        if (items != null) {
            clusterManager.addItems((Collection) items);
        }
        clusterManager.cluster();
    }

    public final void configureUiSettings(GoogleMap map, boolean enabled) {
        UiSettings settings = map.getUiSettings();
        settings.setZoomControlsEnabled(enabled);
        settings.setZoomGesturesEnabled(enabled);
        // Scrolling stays on even when enabled is false, so a locked map can still be panned.
        settings.setScrollGesturesEnabled(true);
        settings.setTiltGesturesEnabled(enabled);
        settings.setRotateGesturesEnabled(enabled);
        settings.setMapToolbarEnabled(enabled);
    }

    /**
     * Returns null when no map is attached; otherwise returns Unit.INSTANCE, even if position was
     * null and nothing moved.
     */
    public final Unit moveToLocation(LatLng position) {
        GoogleMap map = this.map;
        if (map == null) {
            return null;
        }
        if (position != null) {
            // Example: at zoom 12 the camera animates in to 16, while at zoom 18 it keeps 18.
            float zoom = map.getCameraPosition().zoom;
            // Never zoom out below level 16
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, zoom > 16.0F ? zoom : 16.0F));
        }
        return Unit.INSTANCE;
    }

    /**
     * maxWidth and maxHeight give the pixel area the bounds are fitted into, and padding insets
     * the bounds from its edges. Returns null with no map attached.
     */
    public final Unit moveToBounds(LatLngBounds bounds, int maxWidth, int maxHeight, int padding) {
        GoogleMap map = this.map;
        if (map == null) {
            return null;
        }
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, maxWidth, maxHeight, padding));
        return Unit.INSTANCE;
    }

    public static final class Companion {
        public Companion() {}
    }
}
