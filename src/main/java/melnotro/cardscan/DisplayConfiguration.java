/*
 * Empty marker interface implemented by DisplayConfigurationImpl; it declares no members.
 */
package melnotro.cardscan;

@SuppressWarnings({"unused"})
public interface DisplayConfiguration
{
}
