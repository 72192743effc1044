/*
 * Empty listener interface; it declares no callbacks.
 */
package melnotro.cardscan;

public interface ScanErrorListener
{

}
