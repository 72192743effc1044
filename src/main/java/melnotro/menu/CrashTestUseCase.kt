package melnotro.menu

import fortuna.feature.menu.utils.CrashTestException

/**
 * The debug menu's crash test: throws, so that crash reporting can be checked.
 */
class CrashTestUseCase {
    fun execute() {
        throw CrashTestException("Crash test from the debug menu")
    }
}
