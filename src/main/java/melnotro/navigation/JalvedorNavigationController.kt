package melnotro.navigation

import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor3.JalvedorTemplateData
import melnotro.jalvedor3.OveraskData

/**
 * The routes the combined slip opens from its result sheet: the slip again from a stored template
 * or an overask, sharing a placed ticket to the community, and the branch map for retail tickets.
 */
interface JalvedorNavigationController {
    fun openRecreateJalvedor(jalvedorTemplateData: JalvedorTemplateData)

    fun openRecreateOverask(overaskData: OveraskData)

    fun openEvlaFenShare(jalvedor: JalvedorData, overaskData: OveraskData)

    fun openBranches()
}
