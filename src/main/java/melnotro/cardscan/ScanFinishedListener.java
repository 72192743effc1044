/*
 * Empty listener interface with no methods declared.
 */
package melnotro.cardscan;

public interface ScanFinishedListener
{

}
