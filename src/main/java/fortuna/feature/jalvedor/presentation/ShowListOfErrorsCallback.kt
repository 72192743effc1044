/*
 * Function object that forwards each list of errors unchanged to showListOfErrors.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor4.ListOfErrors

class ShowListOfErrorsCallback(
    private val model: JalvedorViewModel,
) : (ListOfErrors) -> Unit {
    override fun invoke(p1: ListOfErrors) {
        model.showListOfErrors(p1)
    }
}
