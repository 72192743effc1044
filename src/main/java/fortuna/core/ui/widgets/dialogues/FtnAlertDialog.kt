/*
 * Builds alert dialogs that report every touch as user activity. The dialog calls keepAlive on an
 * injected UserStateRepository before each touch is dispatched. The nested Builder holds each
 * setting in a field until create(), which copies only the settings that were set onto a new
 * dialog. Changes made to the builder after create() do not reach a dialog that was already built.
 */
package fortuna.core.ui.widgets.dialogues

import android.content.Context
import android.content.DialogInterface.OnCancelListener
import android.content.DialogInterface.OnClickListener
import android.content.DialogInterface.OnDismissListener
import android.content.DialogInterface.OnKeyListener
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import melnotro.userstate.UserStateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class FtnAlertDialog(
    context: Context,
    resID: Int
) : AlertDialog(context, resID), KoinComponent {
    /**
     * Resolved lazily by Koin on first access, so the first touch fails if no UserStateRepository
     * is registered.
     */
    private val keepAliveManager: UserStateRepository by inject()

    /**
     * keepAlive runs before super, so every touch counts as activity, whether the dialog consumes
     * it or not.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        keepAliveManager.keepAlive()
        return super.dispatchTouchEvent(ev)
    }

    class Builder(val context: Context, private val themeResId: Int) {
        private var cancelListener: OnCancelListener? = null
        private var dismissListener: OnDismissListener? = null
        private var positiveListener: OnClickListener? = null
        private var negativeListener: OnClickListener? = null
        private var neutralListener: OnClickListener? = null
        private var keyListener: OnKeyListener? = null
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positiveText: CharSequence? = null
        private var negativeText: CharSequence? = null
        private var neutralText: CharSequence? = null
        private var view: View? = null
        /**
         * Defaults to true, so create() also turns on cancel-on-outside-touch unless
         * setCancelable(false) was called.
         */
        private var cancelable = true
        private var icon: Drawable? = null
        private var iconResId = 0

        fun setTitle(title: CharSequence?) = apply { this.title = title }

        fun setMessage(message: CharSequence?) = apply { this.message = message }

        /**
         * The string resource is resolved at once through context.getText, so a bad id throws here
         * rather than in create().
         */
        fun setPositiveButton(text: Int, listener: OnClickListener?) = apply {
            positiveText = context.getText(text)
            positiveListener = listener
        }

        fun setPositiveButton(text: CharSequence?, listener: OnClickListener?) = apply {
            positiveText = text
            positiveListener = listener
        }

        fun setNegativeButton(text: Int, listener: OnClickListener?) = apply {
            negativeText = context.getText(text)
            negativeListener = listener
        }

        fun setNegativeButton(text: CharSequence?, listener: OnClickListener?) = apply {
            negativeText = text
            negativeListener = listener
        }

        fun setNeutralButton(text: CharSequence?, listener: OnClickListener?) = apply {
            neutralText = text
            neutralListener = listener
        }

        fun setView(view: View?) = apply { this.view = view }

        fun setOnCancelListener(listener: OnCancelListener?) = apply {
            cancelListener = listener
        }

        fun setOnDismissListener(listener: OnDismissListener?) = apply {
            dismissListener = listener
        }

        fun setCancelable(cancelable: Boolean) = apply {
            this.cancelable = cancelable
        }

        fun setIcon(icon: Drawable?) = apply { this.icon = icon }

        /**
         * Unset fields are skipped and keep the AlertDialog defaults. A button is added only when
         * its text is non-null, and a null listener still shows that button.
         */
        fun create() = FtnAlertDialog(context, themeResId).apply {
            title?.let { setTitle(title) }
            icon?.let { setIcon(icon) }
            if (iconResId != 0) setIcon(iconResId)
            message?.let { setMessage(message) }
            positiveText?.let { setButton(BUTTON_POSITIVE, positiveText, positiveListener) }
            negativeText?.let { setButton(BUTTON_NEGATIVE, negativeText, negativeListener) }
            neutralText?.let { setButton(BUTTON_NEUTRAL, neutralText, neutralListener) }
            view?.let { setView(view) }
            setCancelable(cancelable)
            // Only a cancelable dialog is also made cancelable by touching outside it.
            if (cancelable) setCanceledOnTouchOutside(true)
            setOnCancelListener(cancelListener)
            setOnDismissListener(dismissListener)
            keyListener?.let { setOnKeyListener(keyListener) }
        }

        /**
         * Inside apply the receiver is the new dialog, so show() calls the dialog's show rather
         * than recursing into the builder's. The shown dialog is returned.
         */
        fun show() = create().apply { show() }
    }
}
