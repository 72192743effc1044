/*
 * Shows the responsible-gaming disclaimer and, for a logged-in user, a session time line that a
 * ClockTimer refreshes on each tick. The timer is built in onCreate, started in onResume only when
 * the user is logged in, stopped in onPause and cleared in onDestroy, so it ticks only while the
 * screen is resumed. The time text is also filled once in onActivityCreated, so it shows a value
 * before the first tick.
 */
package cz.pelvalin.fortuna.fragments

import android.os.Bundle
import android.view.View
import cz.pelvalin.fortuna.fragments.base.ToolbarMenuFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.core.utils.ClockTimer
import melnotro.viewbinding.ClientTimeBinding
import java.util.concurrent.TimeUnit

/**
 * Responsible gaming fragment.
 */
class ResponsibleGamingFragment: ToolbarMenuFragment(R.layout.activity_responsible_gaming) {
    companion object {
        fun newInstance() = ResponsibleGamingFragment()
    }

    private val binding by viewBinding { ClientTimeBinding.bind(it) }
    private val titleKey = "responsiblegaming.title"
    override val ticketKind: TicketKind? = null
    override val webMessageSource = null

    private lateinit var clockTimer: ClockTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each tick rewrites the session time text; the timer is created here but does nothing
        // until onResume starts it.
        clockTimer = object: ClockTimer(1000, 0) {
            override fun onTick(i: Int) {
                updateLoginTime()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        updateLoginTime()
    }

    override val translationKey: String get() {
        return titleKey
    }

    override fun onDestroy() {
        super.onDestroy()
        clockTimer.clearClock()
    }

    override fun onPause() {
        super.onPause()
        clockTimer.stopTicking()
    }

    override fun onResume() {
        super.onResume()
        // The visibility is re-evaluated on each resume, so a login or logout made elsewhere is
        // shown when the user returns.
        if (userViewModel.isLoggedIn) {
            binding.clientTimeText.visibility = View.VISIBLE
            clockTimer.startTicking()
        } else {
            binding.clientTimeText.visibility = View.GONE
        }

        setChatScreen(ScreenName.RESPONSIBLE_GAMING)
    }

    private fun updateLoginTime() {
        // Splits the seconds into whole hours, leftover minutes and leftover seconds, e.g. 3725
        // gives h = 1, then 125 left, m = 2, then diff = 5, so the format gets 1, 2, 5.
        var diff = userViewModel.sessionTimeout
        val h = TimeUnit.SECONDS.toHours(diff)
        diff -= TimeUnit.HOURS.toSeconds(h)
        val m = TimeUnit.SECONDS.toMinutes(diff)
        diff -= TimeUnit.MINUTES.toSeconds(m)
        binding.clientTimeText.text = translationsRepository.format("navigation.logintime", h, m, diff)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.infoText.text = translationsRepository["responsiblegaming.disclaimer"]
        Analytics.logScreenView(activity, "responsibleGaming")
    }
}
