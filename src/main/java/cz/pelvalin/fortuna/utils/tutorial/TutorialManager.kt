package cz.pelvalin.fortuna.utils.tutorial

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import cz.pelvalin.fortuna.fragments.dialog.TutorialFeatureDialog
import cz.pelvalin.fortuna.fragments.dialog.TutorialWrapperDialog
import cz.pelvalin.fortuna.persistence.PersistentData
import org.koin.core.component.KoinComponent

/**
 * Manager for tutorial fragments showing.
 */
class TutorialManager(private val context: Context) : KoinComponent {

    companion object

    /**
     * Injected [PersistentData].
     */
    private val persistentDataLazy = lazy { getKoin().get<PersistentData>() }
    private val persistentData: PersistentData
        get() = persistentDataLazy.value

    /**
     * Pulse animation. Null when not yet started.
     */
    private var pulseAnimator: ObjectAnimator? = null

    /**
     * Listener that starts the animator again whenever it ends.
     *
     * @param   animator    The repeating animator.
     */
    class RepeatingAnimatorListener(private val animator: ObjectAnimator) : Animator.AnimatorListener {

        /**
         * Animation has ended.
         *
         * @param   animation   The ending Animation object.
         */
        override fun onAnimationEnd(animation: Animator) {
            animator.start()
        }

        /**
         * Unneeded override.
         *
         * @param   animation   Unused parameter.
         */
        override fun onAnimationCancel(animation: Animator) {
            // Nothing
        }

        /**
         * Unneeded override.
         *
         * @param   animation   Unused parameter.
         */
        override fun onAnimationRepeat(animation: Animator) {
            // Nothing
        }

        /**
         * Unneeded override.
         *
         * @param   animation   Unused parameter.
         */
        override fun onAnimationStart(animation: Animator) {
            // Nothing
        }
    }

    /**
     * Checks if tutorial has already been seen.
     *
     * @param   key Key to persistent data flag.
     */
    fun isTutorialSeen(key: String) = persistentData.isFlagSet(key)

    /**
     * Displays tutorial for feature.
     *
     * @param   type    Type of tutorial.
     */
    fun showFeatureTutorial(type: String) {
        val fm = (context as FragmentActivity).supportFragmentManager
        val dialog = TutorialFeatureDialog.newInstance(type, false)
        dialog.show(fm, dialog.javaClass.name)
    }

    /**
     * Display tutorial wrapper dialog.
     */
    fun showTutorialWrapper() {
        val fm = (context as FragmentActivity).supportFragmentManager
        val dialog = TutorialWrapperDialog.newInstance(true)
        dialog.show(fm, dialog.javaClass.name)
    }

    /**
     * Display tutorial wrapper dialog if not already displayed.
     */
    fun showTutorialWrapperIfAbsent() {
        val fm = (context as FragmentActivity).supportFragmentManager
        val tag = TutorialWrapperDialog::class.java.name
        if (fm.findFragmentByTag(tag) == null) {
            val dialog = TutorialWrapperDialog.newInstance(false)
            dialog.show(fm, dialog.javaClass.name)
            dialog.isCancelable = false
        }
    }

    /**
     * Displays tutorial button.
     *
     * @param   btn     Tutorial button.
     * @param   type    Type of tutorial.
     */
    fun showTutorialButton(btn: FloatingActionButton, type: String) {
        btn.scaleX = 1f
        btn.scaleY = 1f
        if (pulseAnimator == null) {
            pulseAnimator = startPulseAnimation(btn)
        }
        btn.show()

        btn.setOnClickListener { view ->
            showFeatureTutorial(type)
            btn.hide()
            pulseAnimator?.cancel()
        }
    }

    /**
     * Starts pulse animation for tutorial button.
     *
     * @param   button  Tutorial button.
     */
    private fun startPulseAnimation(button: FloatingActionButton): ObjectAnimator {
        return ObjectAnimator.ofPropertyValuesHolder(
                button,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f)
        ).apply {
            duration = 300
            startDelay = 2500
            repeatCount = 3
            repeatMode = ValueAnimator.REVERSE
            start()
            addListener(RepeatingAnimatorListener(this))
        }
    }
}
