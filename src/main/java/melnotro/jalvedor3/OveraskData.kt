/*
 * Groups the data for one overask: its ids, tokens and numbers, a Joda DateTime expiry,
 * restrictions, status, messages and nested stake and jalvedor data.
 */
package melnotro.jalvedor3

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.model.jalvedor.OveraskStatus

import org.joda.time.DateTime

/**
 * Every field is nullable and defaults to null, so callers can set any subset by name.
 */
data class OveraskData(
    val jalvedorId: String? = null,
    val jalvedorTokens: List<String>? = null,
    val jalvedorNumbers: List<String>? = null,
    val expires: DateTime? = null,
    val multiplicityRestriction: Int? = null,
    val overaskStatusId: String? = null,
    val authorizationId: String? = null,
    val overaskStatus: OveraskStatus? = null,
    val messages: List<JalvedorMessage>? = null,
    val stakeRestriction: StakeStructureData? = null,
    val jalvedor: JalvedorData? = null,
)
