/*
 * Shows the open-source libraries listed in a bundled JSON raw resource. onViewCreated attaches
 * the controller's adapter to the RecyclerView straight away. Meanwhile a coroutine on the IO
 * dispatcher parses the resource with Gson and assigns the list to controller.items. Tapping an
 * entry or its licence opens the library URL or licence URL through openUrlFromFragment.
 */
package cz.pelvalin.fortuna.fragments

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cz.pelvalin.fortuna.adapters.OsLibrariesController
import cz.pelvalin.fortuna.fragments.base.ToolbarMenuFragment
import cz.pelvalin.fortuna.model.OsLibrary
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.openUrlFromFragment
import fortuna.core.chat.model.ScreenName
import cz.pelvalin.fortuna.model.WebMessageSource
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import app.core.RecyclerViewUtils
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import melnotro.viewbinding.FragmentOsAcknowledgmentsBinding
import androidx.lifecycle.lifecycleScope
import java.io.InputStreamReader

/**
 * Shows list of open source libraries used in the app.
 */
class OSAcknowledgementFragment: ToolbarMenuFragment(R.layout.fragment_os_acknowledgments) {

    companion object {
        fun newInstance() = OSAcknowledgementFragment()
    }

    private val acknowledgementKey = "opensource.acknowledgements"

    private val binding: FragmentOsAcknowledgmentsBinding by viewBinding(FragmentOsAcknowledgmentsBinding::bind)

    override val ticketKind: TicketKind? = null
    /**
     * Unlike the other two overrides, this one is never null; it always returns the
     * acknowledgements key.
     */
    override val translationKey: String? get() = acknowledgementKey
    override val webMessageSource: WebMessageSource? = null

    private fun onLibraryClick(library: OsLibrary) { openUrlFromFragment(library.url) }

    private fun onLibraryLicenceClick(library: OsLibrary) {openUrlFromFragment(library.licenseUrl) }

    override fun onResume() {
        super.onResume()
        setChatScreen(ScreenName.ACKNOWLEDGEMENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val controller = OsLibrariesController(::onLibraryClick, ::onLibraryLicenceClick)
        // Runs in the fragment's lifecycleScope, so parsing is cancelled if the fragment is
        // destroyed first; the adapter line below does not wait for it.
        lifecycleScope.launch(Dispatchers.IO) {
            requireContext().resources
                .openRawResource(R.raw.os_libraries)
                .let {
                    // Builds the runtime type List<OsLibrary> so Gson creates OsLibrary elements;
                    // the raw List class alone gives Gson no element type.
                    val listType = TypeToken.getParameterized(List::class.java, OsLibrary::class.java).type
                    // use closes the reader, and with it the raw stream, even when parsing throws.
                    val libs: List<OsLibrary> = InputStreamReader(it, Charsets.UTF_8).use { reader -> Gson().fromJson(reader, listType) }
                    controller.items = libs
                }
        }

        binding.recyclerViewContent.adapter = controller.adapter
    }

    override fun popBackStack() {
        // Does not call super, so this only scrolls the list back to its top.
        RecyclerViewUtils.scrollToTop(binding.recyclerViewContent)
    }

}
