/*
 * Binds a list row whose label is set from a translation once, and which reports the event and
 * sport ids of the current bind to a listener when tapped.
 */
package cz.pelvalin.fortuna.adapters.holders.prematch

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.util.createSingleClickListener

class NavigateToLiveRowHolder(
    view: View, translations: TranslationsRepository, private val listener: NavigateListener
) : RecyclerView.ViewHolder(view) {

    private val goLiveView = view.findViewById<TextView>(R.id.go_live)

    init {
        goLiveView.text = translations["prematch.golive"]
    }

    fun setData(eventId: String, sportId: String) {
        // Each bind replaces the click listener, so a tap reports only the ids from the most
        // recent setData call.
        goLiveView.setOnClickListener(createSingleClickListener {
            listOf(eventId, sportId).takeIf { it.size == 2 }
                ?.let {
                    listener.onNavigate(it[0], it[1])
                }
        })
    }

    interface NavigateListener {
        fun onNavigate(eventId: String, sportId: String)
    }
}
