/*
 * Runs a search screen: typing in a toolbar SearchView feeds MatchSearchViewModel through a
 * debouncing listener, and each state emitted by its historyFlow is drawn into a
 * SearchResultsView. onCreateView builds that SearchResultsView and restores the last query, and
 * onCreateOptionsMenu then binds the menu item to it and refills the query text. Tapping a result
 * adds it to history and opens the fragment resolved from the result's deeplink, passing on the
 * filter preselected in the arguments. The navigation bar is shown from onStart until onStop and
 * is also toggled by login and logout events.
 */
package cz.pelvalin.fortuna.fragments.home

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.search.SearchResult
import cz.pelvalin.fortuna.model.search.SearchResultItem
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.SearchViewModel
import melnotro.adapters.SearchResultsAdapter2
import melnotro.filter.FilterId
import melnotro.result.ApiState
import app.ui.SearchResultsView
import app.viewmodel.MatchSearchViewModel
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import fortuna.core.user.domain.UserEventType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * The origin constructor value is used only for analytics in onViewCreated, and create() never
 * passes one, so it is null there.
 */
class SearchFragment(
    origin: String? = null
) : NavigationFragment(R.layout.fragment_search) {

    private val viewModel by viewModel<MatchSearchViewModel>()

    /**
     * Read from arguments on each access, so it is null when the fragment has no arguments or no
     * filter was stored.
     */
    private val preselectedFilter: FilterId?
        get() = arguments?.getParcelable(ARG_PRESELECTED_FILTER)

    override var handlesBack: Boolean = false
    override val titleResId: Int = R.style.ToolbarTheme
    override val usesToolbar: Boolean = false

    override var translationKey: String? = null
    override var ticketKind: TicketKind? = null
    override var webMessageSource: Nothing? = null

    /**
     * Restored from saved state, refreshed from the view model on every history emission, and
     * written back into the SearchView when the menu is built.
     */
    private var lastQuery: String? = null
    private lateinit var searchViewHolder: SearchResultsView
    private val origin = origin

    companion object Factory {
        private const val ARG_PRESELECTED_FILTER = "ARG_PRESELECTED_FILTER"

        /**
         * A null filter is still stored under the key, and the preselectedFilter getter reads it
         * back as null.
         */
        fun create(preselectedFilter: FilterId? = null) = SearchFragment().apply {
            arguments = bundleOf(ARG_PRESELECTED_FILTER to preselectedFilter)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_search, menu)

        val item = menu.findItem(R.id.action_search)
        val searchView = item?.actionView as SearchView
        val editText: EditText = searchView.findViewById(R.id.search_src_text)
        editText.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.ftn_black))
        // TextView.getTextCursorDrawable exists only from API 29, hence the version check; older
        // devices keep the default cursor colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.textCursorDrawable?.setTint(
                ContextCompat.getColor(requireContext(), R.color.ftn_black)
            )
        }
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.showKeyboard(searchView)
            } else {
                viewModel.hideKeyboard(searchView.windowToken)
            }
        }
        searchView.setOnQueryTextListener(
            SearchViewModel.DebounceQueryListener(
                viewModel
            )
        )
        searchView.queryHint = translationsRepository.translate("branch.search")

        // The holder is bound before the item expands, and setQuery passes false so refilling the
        // restored text does not submit it.
        searchViewHolder.bindMenuItem(item)
        item.expandActionView()
        (item.actionView as SearchView).setQuery(lastQuery, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view the base class returns is discarded; the layout is inflated again here so it
        // can be cast to FrameLayout.
        super.onCreateView(inflater, container, savedInstanceState)

        return (inflater.inflate(R.layout.fragment_search, container, false) as FrameLayout).also {
            if (savedInstanceState != null) {
                // If the bundle has no "lastQuery" string, the Elvis operator keeps the current
                // value.
                lastQuery = savedInstanceState.getString("lastQuery") ?: lastQuery
            }

            searchViewHolder = SearchResultsView(
                it,
                SearchResultsAdapter2(
                    itemClickListener = object : SearchResultsView.ResultCallback {
                        override fun onResult(bet: Any) {
                            // The callback receives Any, so this cast relies on the adapter
                            // delivering only SearchResultItem instances.
                            val item = bet as SearchResultItem
                            viewModel.addToHistory(item)
                            // Navigation happens only when fragmentForUri returns a fragment; the
                            // sport id and the title travel as extras.
                            Uri.parse(item.deeplink)?.let { uri ->
                                Navigation.fragmentForUri(
                                    uri,
                                    bundleOf(
                                        "sportId" to item.sportId,
                                        "MATCH_NAME_KEY" to item.title
                                    ),
                                    preselectedFilter = preselectedFilter
                                )?.let { fragment -> navigate(fragment, null) }
                            }
                        }
                    },
                    translations = translationsRepository
                ),
                0,
                translationsRepository
            ).apply {
                // After the search is dismissed on collapse, the hosting activity is finished if
                // search is no longer visible, so collapsing can close the screen.
                setAnchor(object : SearchResultsView.CollapseListener {
                    override fun onCollapse() {
                        dismissSearch()
                        if (!isSearchVisible)
                            activity?.finish()
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setChatScreen(ScreenName.SEARCH)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the view model's current query under the same key that onCreateView reads back.
        outState.putString("lastQuery", viewModel.query)
    }

    override fun onStart() {
        super.onStart()
        // Navigation is cleared of any current item and then shown while the fragment is started;
        // onStop hides it again.
        updateNavigationFor(null)
        updateNavigation(true)
    }

    override fun onStop() {
        super.onStop()
        updateNavigation(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first letter of origin is titlecased with US rules, so "home" is passed as "Home",
        // and a null origin becomes an empty string.
        Analytics.logScreenView(
            activity, "search%1\$s", (origin ?: "")
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }
        )
        // At this point lastQuery holds only the restored value, so on a fresh start the event
        // carries an empty search_item.
        Analytics.logEvent(
            "search",
            bundleOf(
                "origin" to origin.orEmpty().lowercase(),
                "search_item" to (lastQuery ?: "")
            )
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of a state if a newer one arrives, and lastQuery
            // follows the view model on every emission.
            viewModel.historyFlow.collectLatest { state ->
                lastQuery = viewModel.query
                when (state) {
                    is ApiState.Loading<*> -> {
                        // A query of at least three characters shows the no-result key, so "abc"
                        // gets "autocompletesearch.no.result" while "ab" or a null query gets the
                        // placeholder.
                        val message = when {
                            (viewModel.query?.length ?: 0) >= 3 -> "autocompletesearch.no.result"
                            else -> "autocompletesearch.placeholder"
                        }
                        searchViewHolder.showMessage(message)
                    }
                    is ApiState.Data<*> -> searchViewHolder.showResults(state.data as SearchResult<*>?)
                    is ApiState.Empty<*> -> searchViewHolder.resetState()
                    is ApiState.Error<*> -> {
                        // Errors use the same three-character rule as Loading, so a failure looks
                        // the same as having no results.
                        val message = when {
                            (viewModel.query?.length ?: 0) >= 3 -> "autocompletesearch.no.result"
                            else -> "autocompletesearch.placeholder"
                        }
                        searchViewHolder.showMessage(message)
                    }
                }
            }
        }
        // Converting to LiveData ties the observation to the view lifecycle, so events stop once
        // the view is destroyed.
        userViewModel.userStateFlow.asLiveData()
            .observe(viewLifecycleOwner) { event -> onUserEvent(event) }
    }

    /**
     * Only LOGGED and LOGGED_OUT change the navigation; every other event type is ignored.
     */
    fun onUserEvent(event: UserRepository.UserEvent) {
        when (event.type) {
            UserEventType.LOGGED -> updateNavigation(true)
            UserEventType.LOGGED_OUT -> updateNavigation(false)
            else -> return
        }
    }

    /**
     * Because the base implementation is not called, a back-stack pop requested through this
     * fragment leaves the stack unchanged.
     */
    override fun popBackStack() {
        // intentionally does nothing
    }
}
