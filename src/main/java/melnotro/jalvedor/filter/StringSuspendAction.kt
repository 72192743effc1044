package melnotro.jalvedor.filter

import melnotro.betslipdetail.JalvedorDetail
import melnotro.result.ApiState

/**
 * Suspending load of a jalvedor's detail by its hashed number. The Kotlin the Java copy was
 * decompiled from: Kotlin cannot implement the Java form's continuation.
 */
interface StringSuspendAction {
    suspend operator fun invoke(jalvedorNumberHashed: String): ApiState<JalvedorDetail>
}
