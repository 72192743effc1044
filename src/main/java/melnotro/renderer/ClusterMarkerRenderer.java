package melnotro.renderer;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import cz.pelvalin.fortuna.model.branchoffice.BranchOffice;

/**
 * Draws the branch offices and their clusters on the map (the maps library's default markers).
 */
public final class ClusterMarkerRenderer extends DefaultClusterRenderer<BranchOffice> {

    public ClusterMarkerRenderer(Context context, GoogleMap map, ClusterManager<BranchOffice> clusterManager) {
        super(context, map, clusterManager);
    }
}
