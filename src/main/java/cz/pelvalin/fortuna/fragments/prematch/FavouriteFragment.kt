/*
 * Shows the user's favourite competitions in a list where each one can be opened or switched on
 * and off. In onCreate, the fragment observes the view model's favourites stream. Each state sets
 * the loading, data or empty view and passes items to an Epoxy controller, whose adapter the base
 * class displays. The controller reports clicks and switch changes back through two lambdas:
 * clicks lead to navigation and switch changes go to the view model. Data reloads on
 * pull-to-refresh, on resume while logged in, and after an activity result with request code 1 and
 * result code 10.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.airbnb.epoxy.EpoxyControllerAdapter
import cz.pelvalin.fortuna.adapters.FavouritesController
import cz.pelvalin.fortuna.fragments.base.RecyclerNavigationFragment
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.fragments.home.SearchFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.prematch.response.FavouriteItem
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.FavouritesRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.fonts.GoogleMaterial
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewholders.NotLoggedClientOverlay
import cz.pelvalin.fortuna.viewmodel.factory.FavouritesViewModel
import fortuna.core.chat.model.ScreenName
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import app.navigation.Navigator as NavigationController
import app.ui.typeface.CustomTypefaceSpan
import app.core.RecyclerViewUtils
import melnotro.viewbinding.PlaceholderFavouriteBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavouriteFragment : RecyclerNavigationFragment<EpoxyControllerAdapter>() {

    override val ticketKind: TicketKind = TicketKind.MAIN

    override val translationKey: String = StringKey.LIVE_TAB_FAVORITE.identifier

    override val webMessageSource: WebMessageSource = WebMessageSource.PREMATCH

    private val viewModel: FavouritesViewModel by viewModel()

    /**
     * Null until createAdapter runs. The observer uses a safe call, so a Success that arrives
     * earlier sets only the view state and no items.
     */
    private var controller: FavouritesController? = null

    private val analyticsName: String = "Favourites"

    fun refreshFavourites() {
        viewModel.refresh()
    }

    override fun onRefresh() = refreshFavourites()

    override fun createNoDataView(inflater: LayoutInflater, container: ViewGroup): View {
        return PlaceholderFavouriteBinding.inflate(inflater, container, false).apply {
            placeholderFontIcon.setImageResource(R.drawable.ic_star_empty)

            placeholderText.text = translationsRepository.get("prematch.favourite.promo")

            // The subtext is built only when the inflated layout leaves it empty.
            if (placeholderSubtext.text.isNullOrEmpty()) {
                val star =  GoogleMaterial.Icon.gmd_star_border.string
                // The "#star#" placeholder in the translation is replaced with the icon glyph,
                // which is then drawn in the icon typeface.
                val text = translationsRepository.get("prematch.favourite.empty").replace("#star#", star)


                val startSymbol = text.indexOf(star)
                // Despite the name, this is the glyph's length, not an end index. For example, a
                // one-character glyph found at index 4 gets a span over 4..5. Only the first
                // occurrence is styled.
                val endSymbol = star.length

                val spannable = SpannableStringBuilder(text)
                // If the translation has no placeholder, indexOf returns -1 and the text is shown
                // without a span.
                if (startSymbol >= 0) {
                    val CustomTypefaceSpan = CustomTypefaceSpan(GoogleMaterial.getTypeface(context))
                    spannable.setSpan(CustomTypefaceSpan, startSymbol, startSymbol + endSymbol, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                placeholderSubtext.text = spannable
            }
        }.root
    }

    /**
     * Back navigation here never pops. It only scrolls the list to the top, and does nothing while
     * the recycler view is null.
     */
    override fun popBackStack() {
        recyclerView?.let {
            RecyclerViewUtils.scrollToTop(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                // For request code 1, any result other than 10 or 101 closes this fragment, or the
                // whole activity when there is nothing to go back to. A result of 10 reloads the
                // favourites, and 101 does nothing.
                if (resultCode != 10 && resultCode != 101) {
                    if (canNavigateBack()) {
                        finish()
                    } else {
                        requireActivity().finish()
                    }
                } else if (resultCode == 10) {
                    refreshFavourites()
                }
            }
        }
    }

    override fun createAdapter(savedInstanceState: Bundle?): EpoxyControllerAdapter {

        controller = FavouritesController(onCompetitionClicked, onFavouritesSwitchListener)

        return controller!!.adapter
    }

    private val onCompetitionClicked: (FavouriteItem) -> Unit = { item ->
        if (item.count > 0) {
            // When the sport id or item id is missing, the item opens the league filter for its
            // sport. If the sport id is also null, nothing happens. Otherwise it opens the
            // competition detail through the hosting context cast to the navigator.
            if (item.sportId == null || item.id == null) {
                item.sportId?.let { sportId ->
                    navigate(FilterLeaguesFragment.newInstance(sportId, item.name, null), null)
                }
            } else {
                (context as NavigationController).navigate(
                    CompetitionDetailFragment.newInstance(item.sportId, item.leagueId, item.id, item.name, null), null
                )
            }
        } else {
            context?.let {
                AlertDialogFactory.showNoMatchesDialog(it).show()
            }
        }
    }

    /**
     * Forwards each switch change to the view model together with the new on/off state.
     */
    private val onFavouritesSwitchListener: (FavouriteItem, Boolean) -> Unit = { item, state ->
        viewModel.update(item, state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.favourites.observe(this,
                Observer { state ->
                    when (state) {
                        is FavouritesRepository.State.Loading -> {
                            viewDataState = ViewDataState.LOADING
                        }
                        is FavouritesRepository.State.Success -> {
                            // An empty Success still hands the empty list to the controller but
                            // shows the empty placeholder.
                            viewDataState = if(state.data.any()) ViewDataState.DATA else ViewDataState.EMPTY
                            controller?.items = state.data
                        }
                        is FavouritesRepository.State.Error -> {
                            // Errors show the same empty placeholder as an empty result, with no
                            // separate error view.
                            viewDataState = ViewDataState.EMPTY
                        }
                        else -> Unit
                    }
                }
        )
        // A logged-out user is sent to login straight away. The overlay added below is tied to the
        // same user view model.
        if (!userViewModel.isLoggedIn) {
            Navigation.openLogin(this)
        }

        lifecycle.addObserver(NotLoggedClientOverlay(this, "placeholder.login.favorite", userViewModel))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.toolbar_main_search, menu)

        menu.findItem(R.id.action_search)?.apply {
            setOnMenuItemClickListener {
                navigate(SearchFragment(analyticsName), null)
                true
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, but only while logged in.
        if (userViewModel.isLoggedIn) {
            refreshFavourites()
        }

        setChatScreen(ScreenName.FAVOURITE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logScreenView(activity, analyticsName)

        // Keeps the popup compose view drawn above the list.
        binding.popupComposeView.bringToFront()
    }

    companion object Factory {

        fun create() = FavouriteFragment()
    }
}
