package melnotro.keyboard

import melnotro.callbacks3.ViewListener

/** Tells a screen when its text field shows or hides the soft keyboard. */
object KeyboardDetector {
    interface Listener : ViewListener
}
