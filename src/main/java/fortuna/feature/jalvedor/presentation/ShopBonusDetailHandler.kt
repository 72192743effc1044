package fortuna.feature.jalvedor.presentation

private class ShopBonusDetailHandler(
    private val onBonusDetailClicked: (String, String?) -> Unit,
) : (String, String?) -> Unit {
    // The second argument is ignored; the detail is always opened without a bonus id.
    fun invokeBonusDetail(
        bonusDefinitionId: String,
        placeholder: String?,
    ) {
        onBonusDetailClicked(bonusDefinitionId, null)
    }

    /**
     * The function-type entry point delegates here, so both call paths open the detail the same
     * way.
     */
    override fun invoke(
        bonusDefinitionId: String,
        placeholder: String?,
    ) {
        invokeBonusDetail(bonusDefinitionId, placeholder)
    }
}
