/*
 * An abstract LinearLayout that hosts a swipe-to-refresh RecyclerView and switches between list
 * content, an optional empty view and a loading spinner. Subclasses supply the adapter, the empty
 * view and extra RecyclerView setup, and setupViews calls them to wire everything together. Every
 * view reference starts null and is only filled by setupViews, so the show and loading methods do
 * nothing until it has run. The translation, brand and string providers come from Koin and are
 * resolved lazily on first use.
 */
package cz.pelvalin.fortuna.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository

import melnotro.brand.LoadBrand
import melnotro.databinding.RecyclerOnlyLayoutBinding
import melnotro.strings.StringProvider

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseRecyclerWrapperView(context: Context) : LinearLayout(context),
    SwipeRefreshLayout.OnRefreshListener, KoinComponent {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Inflating with attachToParent true makes the layout's children children of this view at
     * once, which is what lets setupViews find them with findViewById.
     */
    private val binding: RecyclerOnlyLayoutBinding =
        RecyclerOnlyLayoutBinding.inflate(layoutInflater, this, true)


    private var loadingView: View? = null
    var emptyView: View? = null

    var recyclerView: RecyclerView? = null
    var adapter: RecyclerView.Adapter<*>? = null
        private set
    var swipeRefreshLayout: SwipeRefreshLayout? = null
        private set

    val loadBrand: LoadBrand by inject()

    val translations: TranslationsRepository by inject()

    val string: StringProvider by inject()

    abstract fun setupRecyclerView(recyclerView: RecyclerView)

    abstract fun createAdapter(savedState: Bundle?): RecyclerView.Adapter<*>?

    abstract fun createEmptyView(inflater: LayoutInflater, parent: ViewGroup): View?

    fun createLoadingView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.placeholder_loading, parent, false)
    }

    open fun applyTranslations(tm: TranslationsRepository) {}

    open fun setupViews() {
        recyclerView = findViewById(R.id.content_recyclerview)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = LinearLayoutManager(context)

        // The adapter is always created with a null saved state here, and it is attached before
        // setupRecyclerView runs, so the subclass hook already sees recyclerView.adapter set.
        adapter = createAdapter(null)
        recyclerView?.adapter = adapter
        recyclerView?.let {
            setupRecyclerView(it)
        }
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout)
        swipeRefreshLayout?.setOnRefreshListener(this)

        // The empty view starts GONE and goes in at index 0 of frame_container, so it is drawn
        // beneath that container's other children; if frame_container is absent, the view is
        // created but never shown.
        emptyView = createEmptyView(layoutInflater, this)
        emptyView?.let {
            it.visibility = View.GONE
            findViewById<ViewGroup?>(R.id.frame_container)?.addView(it, 0)
        }

        // createLoadingView returns a non-null view, so this block always runs; the spinner is
        // hidden before the placeholder is appended as the last child.
        loadingView = createLoadingView(layoutInflater, this)
        loadingView?.let {
            setLoading(false)
            addView(it)
        }

        // Translations are applied last so an override can reach every view set up above.
        applyTranslations(translations)
    }

    /**
     * Each show method makes one state visible and hides the others, with the spinner handled
     * through setLoading.
     */
    fun showEmptyState() {
        emptyView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
        setLoading(false)
    }


    fun showLoading() {
        recyclerView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        setLoading(true)
    }

    fun showContent() {
        recyclerView?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        setLoading(false)
    }


    /**
     * Only the progress bar inside the placeholder is toggled, and the placeholder itself stays
     * visible; ContentLoadingProgressBar may delay the show or the hide.
     */
    fun setLoading(show: Boolean) {
        loadingView?.findViewById<ContentLoadingProgressBar?>(R.id.progressbar)?.apply {
            if (show) show() else hide()
        }
    }

    /**
     * All view references stay; only the refresh listener is dropped here and set again when the
     * view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        swipeRefreshLayout?.setOnRefreshListener(this)
    }

    override fun onDetachedFromWindow() {
        // Release the refresh listener
        // The listener is cleared so the layout no longer holds this view while detached.
        swipeRefreshLayout?.setOnRefreshListener(null)

        super.onDetachedFromWindow()
    }

    /**
     * Only the pull-to-refresh indicator changes; onRefresh is not called.
     */
    fun setRefreshing(refreshing: Boolean) {
        swipeRefreshLayout?.isRefreshing = refreshing
    }
}
