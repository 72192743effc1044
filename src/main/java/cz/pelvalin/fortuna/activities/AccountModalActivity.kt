package cz.pelvalin.fortuna.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.navhost.NavHostFragment
import cz.pelvalin.fortuna.pl.R

/**
 * My account and bonuses over the main screen. Without a link it opens the account overview.
 */
class AccountModalActivity : SingleNavigationActivity() {

    override fun createStartFragment(): NavHostFragment =
        if (intent.data != null) super.createStartFragment() else NavHostFragment.Companion.newInstance(R.id.account)

    companion object {
        fun createIntent(context: Context, uri: Uri?, args: Bundle?) = Intent(context, AccountModalActivity::class.java).apply {
            data = uri
            if (args != null) {
                putExtra("navOptions", args)
            }
        }
    }
}
