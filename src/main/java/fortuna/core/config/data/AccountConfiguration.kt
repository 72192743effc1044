/*
 * Account display settings: an optional section list plus four flags that default to true.
 */
package fortuna.core.config.data

data class AccountConfiguration(
    val sections: List<AccountSection>? = null,
    val balance: Boolean? = true,
    val points: Boolean? = true,
    val depositButton: Boolean? = true,
    val accountStateMessage: Boolean? = true
)
