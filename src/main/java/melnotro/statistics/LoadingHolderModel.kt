package melnotro.statistics

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import cz.pelvalin.fortuna.pl.R

/**
 * Epoxy row shown while a list part waits for its data.
 */
class LoadingHolderModel : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.adapter_loading
}
