/*
 * Plays a stream in landscape, full screen, using either an ExoPlayer view or a WebView. The view
 * model supplies a player state, and a non-null URL from it switches display to a WebView that is
 * created on first need. onCreate reads the stream id and fullscreen flag from the intent, starts
 * loading, observes both LiveData sources and reports the screen size once layout is done. Errors
 * from the player listener and from ApiState go through showError, whose reload button reloads the
 * same stream. The pause and fullscreen buttons and a portrait turn set a "closed_rotation" result
 * before finishing, and onStop always finishes the activity.
 */
package cz.pelvalin.fortuna.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.StreamRepository.StreamId
import cz.pelvalin.fortuna.repository.StreamRepository.StreamSize
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.viewmodel.StreamViewModel

import melnotro.extensions.pxToDp
import melnotro.result.ApiState
import melnotro.viewbinding.FullscreenActivityBinding

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FullScreenActivity : AppCompatActivity() {

    private val viewModel: StreamViewModel by viewModel()
    private val translations: TranslationsRepository by inject()
    private lateinit var binding: FullscreenActivityBinding
    /**
     * Created on first use by enable() in onStart, and disabled either in onStop or by itself when
     * a rotation closes the activity.
     */
    private val orientationListener: OrientationEventListener by lazy {
        FullScreenOrientationListener(this)
    }
    /**
     * Added to the view model in onCreate and removed in onStop; any playback error shows the
     * generic connection message together with a reload button.
     */
    private val playerListener = object : Player.Listener {

        override fun onPlayerError(error: PlaybackException) {
            showError(translations["stream.connection.error"], true)
        }
    }

    /**
     * When true, turning the device to portrait does not close the activity.
     */
    private var fullscreen = false
    private lateinit var errorLayout: LinearLayout
    private lateinit var errorMessage: TextView
    private lateinit var reloadButton: Button
    /**
     * Stays null until the first non-null URL arrives, and the same WebView is reused for every
     * later URL.
     */
    private var webView: WebView? = null

    companion object {
        /**
         * Strict window of 10 on each side: with destination 0, origins from -9 to 9 match, so 355
         * matches only against 360. That is why the listener checks both 0 and 360.
         */
        fun isNear(origin: Int, destination: Int) =
            origin > destination - 10
                    && origin < destination + 10

        /**
         * The keys must match those read back in onCreate and onReloadClicked.
         */
        fun newIntent(context: Context, streamId: StreamId, fullscreen: Boolean = false) =
            Intent(context, FullScreenActivity::class.java)
                .putExtra("streamId", streamId)
                .putExtra("fullscreen", fullscreen)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = FullscreenActivityBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        errorLayout = binding.errorLayout
        errorMessage = binding.streamText
        reloadButton = binding.reloadButton
        reloadButton.text = translations["stream.connection.reload"]
        reloadButton.setOnClickListener(::onReloadClicked)

        // A missing intent or extra counts as not fullscreen.
        fullscreen = intent?.getBooleanExtra("fullscreen", false) ?: false

        val streamId: StreamId? = intent?.getParcelableExtra("streamId")
        if (streamId != null) {
            viewModel.loadStream(streamId)
        }
        val contentView = findViewById<View>(android.R.id.content)
        // The listener removes itself on the first layout pass, so the stream size is reported
        // only once per creation.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(FullScreenLayoutListener(contentView, this))

        viewModel.playerStateLiveData.observe(this, ::loadStreamUrl)
        viewModel.player.observe(this, streamObserver)

        findViewById<ImageButton>(R.id.exo_pause).setOnClickListener(::onPauseClicked)
        findViewById<ImageButton>(R.id.imageButton_fullscreen).setOnClickListener(::onFullscreenClicked)
        setFullscreenFlags()
        viewModel.addPlayerListener(playerListener)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun onStart() {
        super.onStart()
        orientationListener.enable()
        // Runs each time the activity becomes visible, after onCreate has already asked for a
        // load.
        viewModel.resetStream()
    }

    /**
     * Detaches the observer and both listeners, then finishes, so this activity never stays in the
     * back stack once it is hidden.
     */
    override fun onStop() {
        super.onStop()
        viewModel.player.removeObserver(streamObserver)
        viewModel.setPlaying()
        viewModel.removePlayerListener(playerListener)
        orientationListener.disable()
        finish()
    }

    /**
     * Unlike onFullscreenClicked, the player is not released here, so the caller can continue
     * playback.
     */
    private fun onPauseClicked(view: View) {
        viewModel.setPlaying()
        setResult(RESULT_OK, Intent().putExtra("closed_rotation", false))
        finish()
    }

    private fun onFullscreenClicked(view: View) {
        viewModel.releasePlayer()
        setResult(RESULT_OK, Intent().putExtra("closed_rotation", false))
        finish()
    }

    /**
     * Reads the stream id again from the launching intent; without one, only the error panel is
     * hidden.
     */
    private fun onReloadClicked(view: View) {
        errorLayout.visibility = View.GONE
        viewModel.setPlaying(true)

        val streamId: StreamId? = intent?.getParcelableExtra("streamId")
        if (streamId != null) {
            viewModel.loadStream(streamId)
        }
    }

    /**
     * Kept as a single instance so onStop can remove the same observer that onCreate added.
     */
    private val streamObserver = Observer(this::handleStreamState)

    /**
     * A null URL hides only the WebView and leaves the player view's visibility as it was.
     */
    private fun loadStreamUrl(url: String?) {
        if (url != null) {
            if (webView == null) createWebView()
            webView?.loadUrl(url)
            webView?.visibility = View.VISIBLE
            binding.playerView.visibility = View.GONE
        } else {
            webView?.visibility = View.GONE
        }
    }

    /**
     * Data attaches and starts the player. Empty shows the spinner. An Error carrying a message
     * shows that message without a reload button, and one without a message shows the generic text
     * with a reload button.
     */
    private fun handleStreamState(res: ApiState<*>) {
        if (res is ApiState.Data<*>) {
            // If content is null, the player view is still shown but has no player attached.
            val player = res.content as Player?
            binding.playerView.player = player
            player?.setPlayWhenReady(true)
            binding.playerView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            errorLayout.visibility = View.GONE
        }

        if (res is ApiState.Empty<*>) {
            binding.progressBar.visibility = View.VISIBLE
            binding.playerView.visibility = View.GONE
            errorLayout.visibility = View.GONE
        }

        if (res is ApiState.Error<*>) {
            val message = res.message
            if (message != null) {
                showError(message, false)
            } else {
                showError(translations["stream.connection.error"], true)
            }
        }

        if (res is ApiState.Error<*> && res.throwable != null && res.message == null) {
            showError(translations["stream.connection.error"], true)
        }
    }

    private fun createWebView() {
        binding.layout.context?.let { context ->
            val webView = WebView(context)
            webView.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Index 1 places the WebView above the first child and beneath every later child of
            // the layout.
            binding.layout.addView(webView, 1)
            webView.setBackgroundColor(Color.BLACK)
            webView.webViewClient = FullScreenWebViewClient()
            webView.settings.javaScriptEnabled = true
            this.webView = webView
        }
    }

    private fun setFullscreenFlags() {
        window.apply {
            // Hides the status bar; the force-not-fullscreen flag is cleared because it would
            // otherwise keep the bar visible.
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }
    }

    private fun showError(message: String, showReload: Boolean) {
        binding.progressBar.visibility = View.GONE
        binding.playerView.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        errorMessage.visibility = View.VISIBLE
        errorMessage.text = message
        reloadButton.visibility = if (showReload) View.VISIBLE else View.GONE
    }

    class FullScreenLayoutListener(
        private val view: View,
        private val act: FullScreenActivity
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Sends the decor view's width and height through pxToDp before passing them to the view
         * model.
         */
        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            act.viewModel.setStreamSize(StreamSize(
                act.pxToDp(act.window.decorView.width),
                act.pxToDp(act.window.decorView.height)
            ))
        }
    }

    class FullScreenWebViewClient : WebViewClient() {
        /**
         * Loads each link into this same WebView and returns true, so navigation never leaves it
         * for another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    class FullScreenOrientationListener(
        private val act: FullScreenActivity
    ) : OrientationEventListener(act) {
        override fun onOrientationChanged(orientation: Int) {
            // The sensor reports unknown when the device lies flat; such readings are ignored.
            if (orientation == ORIENTATION_UNKNOWN) {
                return
            }

            // For example, 5 or 357 counts as portrait and 175 as reverse portrait, while 90 or
            // 270 (landscape) changes nothing.
            val portrait = isNear(orientation, 0) || isNear(orientation, 360)
            val reversePortrait = isNear(orientation, 180)

            if ((portrait || reversePortrait) && !act.fullscreen) {
                // Disabling first stops further sensor events from repeating the result and finish
                // while the activity is closing.
                disable()
                act.setResult(Activity.RESULT_OK, Intent().putExtra("closed_rotation", true))
                act.viewModel.releasePlayer()
                act.finish()
            }
        }
    }
}
