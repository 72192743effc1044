/*
 * Base toolbar fragment that binds the fragment_recyclerview layout and shows a vertical list with
 * swipe-to-refresh, a filter spinner, a Compose popup view, and loading and no-data placeholders.
 * Subclasses drive what is visible by assigning viewDataState, whose setter calls the matching
 * show method. onViewCreated wires the views and asks createAdapter for the adapter. onDestroyView
 * nulls the list, placeholders and refresh layout, so the show methods and recyclerAdapter do
 * nothing after that. The scroll position is saved in onSaveInstanceState and read back in
 * onViewCreated; a subclass then calls restoreScrollState once its data is present.
 */
package cz.pelvalin.fortuna.fragments.base

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import melnotro.viewbinding.FilterableListBinding as FragmentRecyclerviewBinding
import cz.pelvalin.fortuna.pl.R
import fortuna.core.ui.viewbinding.viewBinding
import melnotro.decoration.LastItemSpacingDecoration
import melnotro.viewbinding.PlaceholderLoadingBinding
import melnotro.viewbinding.PlaceholderNodataBinding
import melnotro.widgets.BackgroundItemAnimator

abstract class RecyclerNavigationFragment<A : RecyclerView.Adapter<*>> :
    ToolbarFragment(R.layout.fragment_recyclerview), SwipeRefreshLayout.OnRefreshListener {

    val binding by viewBinding(FragmentRecyclerviewBinding::bind)

    var recyclerView: RecyclerView? = null
        private set

    private var noDataView: View? = null

    private var loadingView: View? = null

    var composeView: ComposeView? = null
        private set

    var swipeRefreshLayout: SwipeRefreshLayout? = null
        private set

    var spinner: Spinner? = null
        private set

    private var savedScrollState: Parcelable? = null

    /**
     * The initial DATA value does not invoke the setter. Each later assignment re-renders, even
     * when the value is unchanged. Before onViewCreated only the value is stored, because all
     * views are still null.
     */
    var viewDataState = ViewDataState.DATA
        set(value) {
            field = value
            when (value) {
                ViewDataState.LOADING -> showLoading()
                ViewDataState.DATA -> showData()
                ViewDataState.EMPTY -> showEmpty()
            }
        }

    /**
     * Unlike the other two states, this one neither hides the list nor stops the refresh
     * indicator.
     */
    private fun showLoading() {
        noDataView?.visibility = View.GONE
        setLoadingIndicator(true)
    }

    fun showData() {
        swipeRefreshLayout?.isRefreshing = false
        noDataView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
        setLoadingIndicator(false)
    }

    private fun showEmpty() {
        swipeRefreshLayout?.isRefreshing = false
        noDataView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
        setLoadingIndicator(false)
    }

    private fun setLoadingIndicator(loading: Boolean) {
        loadingView?.let { view ->
            val progressBar = view.findViewById<View>(R.id.progressbar) as ContentLoadingProgressBar
            if (loading) {
                progressBar.show()
            } else {
                progressBar.hide()
            }
        }
    }


    abstract fun createAdapter(savedInstanceState: Bundle?): A

    open fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(LastItemSpacingDecoration())
    }

    open fun createNoDataView(inflater: LayoutInflater, container: ViewGroup): View {
        val binding = PlaceholderNodataBinding.inflate(inflater, container, false)
        binding.noDataTitle.text = translationsRepository["placeholder.nodata.title"]
        binding.noDataDescription.text = translationsRepository["placeholder.nodata.description"]
        return binding.root
    }

    open fun createLoadingView(inflater: LayoutInflater, container: ViewGroup): View {
        return PlaceholderLoadingBinding.inflate(inflater, container, false).root
    }

    /**
     * A is erased at runtime, so the as? check tests only against its bound. The result is null
     * only when there is no list or no adapter.
     */
    @Suppress("UNCHECKED_CAST")
    val recyclerAdapter: A?
        get() = recyclerView?.adapter as? A

    /**
     * Applies the saved state once and then clears it, so later calls return false. It still
     * returns true and clears the state if the list is already gone.
     */
    fun restoreScrollState(): Boolean {
        return savedScrollState?.let {
            recyclerView?.layoutManager?.onRestoreInstanceState(it)
            savedScrollState = null
            true
        } ?: false
    }

    /**
     * Lets a subclass decide whether to keep its own scroll position or wait for the saved one.
     */
    fun hasSavedScrollState(): Boolean = savedScrollState != null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        spinner = binding.filterSpinner
        recyclerView = binding.contentRecyclerview
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            // Must be set before setupRecyclerView so overrides can see the adapter.
            adapter = createAdapter(savedInstanceState)
            itemAnimator = BackgroundItemAnimator()
            setupRecyclerView(this)
        }
        noDataView = createNoDataView(LayoutInflater.from(context), view as ViewGroup).apply {
            // Index 0 places the placeholder beneath every other child of the root, while the
            // loading view is appended last so it draws on top.
            view.addView(this, 0)
            visibility = View.GONE
        }
        val loading = createLoadingView(LayoutInflater.from(context), view)
        loadingView = loading
        view.addView(loading)
        setLoadingIndicator(false)
        swipeRefreshLayout = binding.swipeRefreshLayout.apply {
            setOnRefreshListener(this@RecyclerNavigationFragment)
        }

        composeView = binding.popupComposeView

        // Only stored here; the layout manager gets it when restoreScrollState is called after the
        // adapter has data.
        savedScrollState = savedInstanceState?.getParcelable(SAVED_SCROLL_STATE)
    }

    override fun onDestroyView() {
        recyclerView = null
        noDataView = null
        loadingView = null
        swipeRefreshLayout?.setOnRefreshListener(null)
        swipeRefreshLayout = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val layoutManager = recyclerView?.layoutManager
        // Stores null when no list exists, for example after onDestroyView, so nothing is restored
        // later.
        outState.putParcelable(SAVED_SCROLL_STATE, layoutManager?.onSaveInstanceState())
    }

    enum class ViewDataState {
        DATA,
        LOADING,
        EMPTY
    }

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and onViewCreated for the layout manager state.
         */
        private const val SAVED_SCROLL_STATE = "recyclerScrollState"

    }
}
