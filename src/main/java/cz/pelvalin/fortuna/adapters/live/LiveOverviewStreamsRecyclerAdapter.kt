/*
 * Extends the live overview so that, when there are no live events, it shows a no-streams message,
 * a header and a list of upcoming streams instead. With live events, the count, view types and
 * binding all defer to the parent. On each data change that leaves the list empty, it asks the
 * listener to observe upcoming streams. The callback stores the streams and refreshes the whole
 * list.
 */
package cz.pelvalin.fortuna.adapters.live

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cz.pelvalin.fortuna.model.live.stream.response.ComingStreamResponse
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository

import melnotro.comingstream.ComingStreamViewHolder
import app.matches.holders.BaseViewHolder
import melnotro.viewholders.SectionHeaderViewHolder

class LiveOverviewStreamsRecyclerAdapter(
    recyclerView: RecyclerView,
    localization: String,
    type: String,
    private val translations: TranslationsRepository,
    private val listener: LiveOverviewStreamsListener,
) : LiveOverviewRecyclerAdapter(
    recyclerView,
    localization,
    type,
    translations,
    listener
) {

    private var upcomingStreams: List<ComingStreamResponse>? = null
    /**
     * With live events this is the list plus the footer. Without them it is 0 when hasItems() is
     * false, 1 (just the message) when there are no upcoming streams, and otherwise the message,
     * the header and each stream. Example: 3 streams give 5 rows.
     */
    override fun getItemCount(): Int = listSize.takeIf { it > 0 }?.let { it + 1 }
        ?: if (!hasItems()) 0
        else if (upcomingStreams.isNullOrEmpty()) 1
        else (upcomingStreams?.size?.plus(2) ?: 0)

    private fun setUpcomingStreams(upcomingStreams: List<ComingStreamResponse>?) {
        this.upcomingStreams = upcomingStreams
        // Stream rows appear only when there are no live events, so a full refresh is needed only
        // then.
        if (listSize <= 0) notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Without live events: the no-streams message, a header, then the upcoming streams
        return listSize.takeIf { it > 0 }?.let { super.getItemViewType(position) }
            ?: when (position) {
                0 -> s_empty
                1 -> sport
                else -> s_coming
            }
    }

    override fun onCurrentListChanged() {
        super.onCurrentListChanged()
        if (listSize == 0) {
            // Registers a new observer on every update that leaves the list empty.
            listener.observeUpcomingStreams(::setUpcomingStreams)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (listSize == 0) {
            // s_empty needs no bind, because its texts are set when the holder is created.
            when (holder.itemViewType) {
                sport -> {
                    (holder as SectionHeaderViewHolder).bindTitle(translations.get("live.nostream.header"))
                }
                // The offset of 2 skips the message and header rows, so position 2 binds the first
                // stream.
                s_coming -> {
                    (holder as ComingStreamViewHolder).bind(
                        upcomingStreams?.get(position - 2)
                    )
                }
            }
        } else super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            s_empty -> BaseViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_nostreams, parent, false).apply {
                        // Texts are filled once at inflation rather than on each bind.
                        findViewById<TextView>(R.id.label_textview).text =
                            translations.get("nostream.available")
                        findViewById<TextView>(R.id.labe_desc_textview).text =
                            translations.get("nostream.available.description")
                    }
            )

            s_coming -> ComingStreamViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_comingstream, parent, false), translations
            )

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    companion object {
        /**
         * Reuses the parent's noresults id, which the parent cannot create a holder for; s_coming
         * is 8 so it stays clear of the parent's ids.
         */
        const val s_empty = noresults
        const val s_coming = 8
    }

    /**
     * Adds the stream-source hook that this adapter calls; the two stream actions default to doing
     * nothing.
     */
    interface LiveOverviewStreamsListener : LiveOverviewListener {
        fun observeUpcomingStreams(callback: (List<ComingStreamResponse>?) -> Unit)
        fun onStreamsAction() {}
        fun onStreamsSecondaryAction() {}
    }
}
