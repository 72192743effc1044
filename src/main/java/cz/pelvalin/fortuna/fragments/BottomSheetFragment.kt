/*
 * A bottom sheet for sharing a ticket. One grid holds a single entry that posts the ticket to the
 * main forum. A second grid lists exported activities that accept a text/plain ACTION_SEND and
 * sends them the ticket's URL. newInstance packs the ticket and an anonymity flag into the
 * arguments, and onViewCreated reads them back. The view binding exists only between onCreateView
 * and onDestroyView.
 */
package cz.pelvalin.fortuna.fragments

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.TextView
import com.exponea.sdk.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cz.pelvalin.fortuna.fragments.forum.BaseForumFragment
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import app.core.TicketHelper
import fortuna.core.jalvedor.model.jalvedor.ProfileVisibility
import melnotro.jalvedor3.LightTicketPreview
import melnotro.adapters.ResolveInfoAdapter
import melnotro.viewbinding.BottomSheetBinding
import melnotro.viewbinding.BottomSheetItemBinding
import org.koin.android.ext.android.inject

class BottomSheetFragment : BottomSheetDialogFragment() {

    private val translations: TranslationsRepository by inject()

    /**
     * Throws NullPointerException when read outside the view lifecycle, including from the sheet
     * callback after the view is gone.
     */
    private val binding: BottomSheetBinding get() = _binding!!
    private var _binding: BottomSheetBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The sheet container is looked up when the dialog is shown, after its views exist.
        dialog.setOnShowListener { di -> setupBehavior(di) }

        return dialog
    }

    private fun setupBehavior(di: DialogInterface) {
        val bottomSheetInternal =
                (di as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheetInternal).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) { /* Not needed */
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dragging the sheet fully down dismisses the dialog.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        di.dismiss()
                    }

                    // On every state change, if the app grid is scrolled away from its top, the
                    // sheet is forced back to expanded.
                    if (binding.sheetGrid.canScrollVertically(-1)) {
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lightTicketPreview = arguments?.getParcelable<LightTicketPreview>(TICKET_PARCELABLE_KEY)
        // A missing argument bundle or key yields false, which maps to a PUBLIC profile below.
        val privateProfile = arguments?.getBoolean(ANONYMOUS_PROFILE_KEY) ?: false
        // A copy of the ticket with only profile visibility changed. It is null when no ticket
        // argument exists.
        val privateTicket = lightTicketPreview?.copy(profileVisibility = if (privateProfile) ProfileVisibility.ANONYMOUS else ProfileVisibility.PUBLIC)

        binding.titleText.text = translations.get("ticket.detail.share.chooser.title")
        binding.fortunaAppsGrid.adapter = TicketShareAdapter(requireContext(), translations)
        binding.fortunaAppsGrid.setOnItemClickListener { _, clicked, _, _ ->
            Navigation.launchUri(
                clicked.context,
                Navigation.buildUri("forum", "main"),
                BaseForumFragment.createArgs("main", listOf(privateTicket!!))
            )
            dismiss()
        }

        // Share other apps
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
        }

        // Flags 0 means no filtering at query time; the exported filter keeps only activities that
        // another app is allowed to start explicitly.
        val apps = requireContext().packageManager.queryIntentActivities(sendIntent, 0)
            .filter {
                it.activityInfo.exported
            }

        binding.sheetGrid.adapter = ResolveInfoAdapter(requireContext(), apps)
        // Position indexes the same apps list given to ResolveInfoAdapter, so the row clicked and
        // the app targeted match.
        binding.sheetGrid.setOnItemClickListener { _, _, position, _ ->
            val url = TicketHelper.buildTicketUrl(
                ConfigurationManager.getConfiguration()?.getExternalUrl("prefixTicketDetail"),
                lightTicketPreview?.ticketId,
                null,
                false
            )
            // When no URL can be built from the configured prefix and ticket id, nothing is sent,
            // but the sheet is still dismissed.
            if (url != null) {
                sendIntent.putExtra(Intent.EXTRA_TEXT, url)
                // Sets an explicit component so the intent opens exactly the chosen activity.
                sendIntent.component = ComponentName(
                    apps[position].activityInfo.applicationInfo.packageName,
                    apps[position].activityInfo.name
                )
                startActivity(sendIntent)
            }
            dismiss()
        }
    }

    /**
     * Always reports one row, the forum entry.
     */
    class TicketShareAdapter(val context: Context, var translations: TranslationsRepository) : BaseAdapter() {

        override fun getCount(): Int {
            return 1
        }

        override fun getItem(position: Int): Any {
            return Any()
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses convertView when given. Position 0 maps to the forum translation key; other
         * positions would get null text, but getCount never produces them.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var view = convertView

            if (view == null) {
                view = BottomSheetItemBinding.inflate(LayoutInflater.from(context), parent, false).root
            }

            val name = when(position) {
                0 -> "dialog.ticket.share.forum.main"
                else -> null
            }

            // The text view id comes from the app's own R class, not the R imported at the top of
            // the file.
            view.findViewById<TextView>(cz.pelvalin.fortuna.pl.R.id.textView_name)!!.text = name?.let { translations.get(it) }

            return view
        }

    }

    companion object Factory {

        fun newInstance(ticketPreview: LightTicketPreview, privateProfile: Boolean): BottomSheetFragment {
            return BottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(TICKET_PARCELABLE_KEY, ticketPreview)
                    putBoolean(ANONYMOUS_PROFILE_KEY, privateProfile)
                }
            }
        }

        /**
         * Both keys are shared by newInstance, which writes them, and onViewCreated, which reads
         * them.
         */
        private const val TICKET_PARCELABLE_KEY = "ticket"
        private const val ANONYMOUS_PROFILE_KEY = "anonymous_profile"
    }
}
