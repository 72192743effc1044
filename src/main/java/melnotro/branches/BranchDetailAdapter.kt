package melnotro.branches

import android.view.View
import android.widget.TextView
import cz.pelvalin.fortuna.model.branchoffice.BranchOffice
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository

/**
 * Fills the map's bottom sheet (`branch_detail`) with the selected office: its name, address and
 * today's opening hours.
 */
class BranchDetailAdapter(val root: View, translationsRepository: TranslationsRepository) {

    private val name: TextView = root.findViewById(R.id.branch_detail_name)
    private val address: TextView = root.findViewById(R.id.branch_detail_address)
    private val hours: TextView = root.findViewById(R.id.branch_detail_hours)

    fun bind(office: BranchOffice) {
        name.text = office.name
        address.text = office.getAddress()
        // Morning and afternoon hours of today; a closed day shows none.
        val today = office.getActualBusinessHours()
        hours.text = listOfNotNull(
            today?.amStart?.let { "$it–${today.amEnd}" },
            today?.pmStart?.let { "$it–${today.pmEnd}" }
        ).joinToString(", ")
    }
}
