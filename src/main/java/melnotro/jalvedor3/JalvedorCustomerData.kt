/*
 * Holds a customer's id and username, both optional and null by default.
 */
package melnotro.jalvedor3

data class JalvedorCustomerData(
    val customerId: String? = null,
    val customerUsername: String? = null,
)
