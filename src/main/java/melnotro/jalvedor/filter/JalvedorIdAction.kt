package melnotro.jalvedor.filter

import melnotro.result.ApiState

/**
 * Suspending action on a jalvedor's number (the early cash-out's status check). The Kotlin the
 * Java copy was decompiled from: Kotlin cannot implement the Java form's continuation.
 */
interface JalvedorIdAction {
    suspend operator fun invoke(jalvedorNumber: String): ApiState<*>
}
