/*
 * Supplies a shared function object that does nothing when invoked.
 */
package cz.pelvalin.fortuna.viewmodel

object CopyTicketNoOp: () -> Unit {
    override fun invoke(){
        //No-op
    }
}
