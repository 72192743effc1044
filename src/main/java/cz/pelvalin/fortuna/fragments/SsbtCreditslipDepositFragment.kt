/*
 * Adapts the library's deposit screen to this app by setting the action bar title from the app's
 * translations, clearing the subtitle and removing the account item from the options menu.
 */
package cz.pelvalin.fortuna.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import eu.tormetor.lib.ssbt.creditslip.deposit.view.DepositFragment
import org.koin.android.ext.android.inject

class SsbtCreditslipDepositFragment : DepositFragment() {

    private val translationsRepository: TranslationsRepository by inject()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Runs after super has built the menu, so the account item it may add is removed.
        menu.removeItem(R.id.action_account)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and the account item would not be
        // removed.
        setHasOptionsMenu(true)
        activity?.run {
            (this as AppCompatActivity).supportActionBar?.apply {
                title = translationsRepository["ssbt.creditslip.deposit.title"]
                subtitle = null
            }
        }
    }
}
