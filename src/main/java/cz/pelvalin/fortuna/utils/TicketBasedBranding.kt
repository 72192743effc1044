package cz.pelvalin.fortuna.utils

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import app.core.StatusBarUtils
import cz.pelvalin.fortuna.activities.base.NavigationActivity

/**
 * Applies ticket-based branding to the NavigationActivity.
 */
fun NavigationActivity.applyTicketBranding(branding: AppUtils.TabStyle) {
    // Apply ticket background to status bar
    val tabBgColorInt = ContextCompat.getColor(this, branding.backgroundColor)
    // The same background colour goes to the status bar, the app bar and the collapsing scrim, so
    // they match.
    StatusBarUtils.applyStatusBarColor(window, tabBgColorInt)

    // Apply background to app bar and collapsing toolbar
    binding.appBarLayout.setBackgroundColor(tabBgColorInt)
    binding.collapsingToolbarLayout.setContentScrimColor(tabBgColorInt)

    // Get and apply text color based on ticket branding
    val tabTextColorInt = ContextCompat.getColor(this, branding.titleColor)

    // Title and subtitle are set directly because they are not child views that
    // applyColorRecursively reaches.
    binding.toolbar.setTitleTextColor(tabTextColorInt)
    binding.toolbar.setSubtitleTextColor(tabTextColorInt)

    // Apply to all toolbar views
    binding.toolbar.applyColorRecursively(tabTextColorInt)

    // Configure status bar appearance
    StatusBarUtils.setLightStatusBars(window, ColorUtils.calculateLuminance(tabTextColorInt) <= 0.5f)

    // Set the account holder listener
    accountHolderListener = {
        // The listener may get null. The text colour is passed for both colour arguments.
        it?.refreshColor(tabTextColorInt, tabTextColorInt)
    }
}

/**
 * Helper method to apply color to all relevant views in a view group.
 */
fun ViewGroup.applyColorRecursively(color: Int) {
    // Nested groups are walked recursively. SRC_ATOP keeps each icon's alpha and replaces its
    // colour. Other view types are left unchanged.
    children.forEach { view ->
        when (view) {
            is TextView -> view.setTextColor(color)
            is ImageView -> view.setColorFilter(
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            )
            is ViewGroup -> view.applyColorRecursively(color)
        }
    }
}
