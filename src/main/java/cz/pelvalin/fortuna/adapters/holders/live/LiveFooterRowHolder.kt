/*
 * Shows the live list's footer: a collapsible disclaimer and an optional button that leads to
 * prematch. Header and disclaimer texts are translated once in init. display is then called with
 * the current state to switch the arrow icon, the disclaimer visibility and the prematch
 * container. Prematch clicks go to the Listener passed in by the caller.
 */
package cz.pelvalin.fortuna.adapters.holders.live

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.zennolin.BaseViewHolder
import melnotro.util.createSingleClickListener

class LiveFooterRowHolder(
    itemView: View,
    private val translations: TranslationsRepository,
    private val listener: Listener,
) : BaseViewHolder(itemView) {
    private val headerText: TextView = itemView.findViewById(R.id.h1_textview)
    private val disclaimerText: TextView = itemView.findViewById(R.id.disclaimer_textview)
    private val headerImage: ImageView = itemView.findViewById(R.id.h1_imageview)
    private val prematchContainer: FrameLayout = itemView.findViewById(R.id.go_prematch)

    init {
        headerText.text = translations.translate("live.disclaimer.header")
        disclaimerText.text = translations.translate("live.disclaimer.text")
    }

    fun display(
        expanded: Boolean,
        showPrematch: Boolean?,
    ) {
        if (expanded) {
            headerImage.setImageResource(R.drawable.ic_up)
            disclaimerText.visibility = View.VISIBLE
        } else {
            headerImage.setImageResource(R.drawable.ic_down)
            disclaimerText.visibility = View.GONE
        }

        // Only an explicit true shows the container; false and null both hide it.
        if (true == showPrematch) {
            prematchContainer.visibility = View.VISIBLE
            val prematchButton = prematchContainer.findViewById<Button>(R.id.prematch_button)
            // The button is looked up on every display call and its click listener replaced each
            // time. If the container lacks that view, it is still shown, but with no label or
            // click handling.
            if (null != prematchButton) {
                prematchButton.setOnClickListener(createSingleClickListener { listener.onPrematchClick() })
                prematchButton.text = translations.translate("live.detail.prematch")
            }
        } else {
            prematchContainer.visibility = View.GONE
        }
    }

    interface Listener {
        /**
         * The empty default body lets implementers leave this method out.
         */
        fun onPrematchClick() {}
    }
}
