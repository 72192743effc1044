/*
 * Base fragment that shows a vertical RecyclerView inside a swipe-to-refresh layout and switches
 * between the list, a no-data placeholder and a loading spinner. onViewCreated looks up the views
 * and asks the subclass for an adapter through createAdapter. It then inflates the placeholder and
 * loading views and attaches them, and the show methods toggle them from then on. StateRenderer
 * maps a STATE value onto those show methods. The show methods touch the lateinit recyclerView, so
 * they must run only after onViewCreated.
 */
package cz.pelvalin.fortuna.fragments.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import melnotro.viewbinding.FilterableListBinding as FragmentRecyclerviewBinding
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import app.brand.BrandProvider
import melnotro.decoration.LastItemSpacingDecoration
import melnotro.extensions.scrollToTop
import melnotro.localisation.LocalisationManager
import melnotro.viewbinding.PlaceholderNodataBinding
import melnotro.widgets.BackgroundItemAnimator
import org.koin.android.ext.android.inject

abstract class RecyclerFragment<A : RecyclerView.Adapter<*>> : ViewBindingFragment<FragmentRecyclerviewBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Holds whatever createAdapter returned, so it stays null when a subclass returns null.
     */
    var adapter: A? = null
        private set

    private var loadingView: View? = null
    var noDataView: View? = null
        private set

    /**
     * Backing field for stateRenderer; StateRenderer is an inner class, so the cached instance
     * keeps a reference to this fragment.
     */
    private var stateRendererInstance: StateRenderer? = null

    // Created on first access.
    val stateRenderer: StateRenderer
        get() = stateRendererInstance ?: StateRenderer().also { stateRendererInstance = it }

    var swipeRefreshLayout: SwipeRefreshLayout? = null
        private set

    val translationsRepository by inject<TranslationsRepository>()
    val cacheService by inject<BrandProvider>()
    val stringProvider by inject<LocalisationManager>()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentRecyclerviewBinding =
        FragmentRecyclerviewBinding::inflate

    open fun setupRecyclerView(target: RecyclerView) {
        target.itemAnimator = BackgroundItemAnimator()
        target.addItemDecoration(LastItemSpacingDecoration())
    }

    open fun onTranslationsLoaded(tm: TranslationsRepository) {
    }

    /**
     * Shifts the loading overlay by y pixels; does nothing while loadingView is null, before
     * onViewCreated or after onDestroyView.
     */
    fun setLoadingTranslationY(y: Int) {
        loadingView?.translationY = y.toFloat()
    }

    /**
     * inflaters.
     */
    open fun inflateNoDataView(inflater: LayoutInflater, container: ViewGroup): View {
        val binding = PlaceholderNodataBinding.inflate(inflater, container, false)
        binding.noDataTitle.text = translationsRepository["placeholder.nodata.title"]
        binding.noDataDescription.text = translationsRepository["placeholder.nodata.description"]
        return binding.root
    }

    /**
     * inflaters.
     */
    fun inflateLoadingView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.placeholder_loading, container, false)
    }

    /**
     * refreshing.
     */
    fun setRefreshing(isRefreshing: Boolean) {
        // A no-op when the layout has no swipe_refresh_layout or the view has been destroyed.
        swipeRefreshLayout?.isRefreshing = isRefreshing
    }

    /**
     * state rendering.
     */
    fun showNoData() {
        noDataView?.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        setLoadingIndicator(false)
    }

    fun showLoading() {
        recyclerView.visibility = View.GONE
        noDataView?.visibility = View.GONE
        setLoadingIndicator(true)
    }

    fun showRecyclerView() {
        recyclerView.visibility = View.VISIBLE
        noDataView?.visibility = View.GONE
        setLoadingIndicator(false)
    }

    fun setLoadingIndicator(loading: Boolean) {
        // Looked up on each call, so a loading view without a progressbar child is silently
        // ignored; ContentLoadingProgressBar may delay show and hide to avoid flicker.
        val progressBar = loadingView?.findViewById<ContentLoadingProgressBar>(R.id.progressbar)
        if (loading) {
            progressBar?.show()
        } else {
            progressBar?.hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.content_recyclerview)
        // Tells RecyclerView that adapter changes do not resize the list itself, which lets it
        // skip a relayout.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = createAdapter(savedInstanceState)
        recyclerView.adapter = adapter
        // Runs after the adapter is set, so overrides can rely on it; the default adds the
        // background animator and last-item spacing.
        setupRecyclerView(recyclerView)

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        swipeRefreshLayout?.setOnRefreshListener(this)
        // The root must be a ViewGroup or the cast throws; without a frame_container the
        // placeholder is built but never attached.
        noDataView = inflateNoDataView(layoutInflater, view as ViewGroup).apply {
            visibility = View.GONE
            view.findViewById<ViewGroup?>(R.id.frame_container)?.addView(this, 0)
        }
        // Added last to the root so it draws above the list, after being hidden so the spinner
        // never flashes.
        val loading = inflateLoadingView(layoutInflater, view)
        loadingView = loading
        setLoadingIndicator(false)
        view.addView(loading)
    }

    /**
     * Delegates to the scrollToTop extension on the list.
     */
    open fun stopScroll() = recyclerView.scrollToTop()

    override fun onDestroyView() {
        noDataView = null
        loadingView = null
        swipeRefreshLayout?.setOnRefreshListener(null)
        swipeRefreshLayout = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not once, so overrides must tolerate repeated calls.
        onTranslationsLoaded(translationsRepository)
    }

    inner class StateRenderer {
        fun render(state: STATE) {
            when (state) {
                STATE.LOADING -> showLoading()
                STATE.PREVIEW -> showRecyclerView()
                STATE.EMPTY -> showNoData()
            }
        }
    }

    enum class STATE {
        PREVIEW,
        LOADING,
        EMPTY
    }

    /**
     * A null result leaves the RecyclerView without an adapter.
     */
    abstract fun createAdapter(savedInstanceState: Bundle?): A?
}
