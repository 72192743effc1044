package melnotro.b30;

/**
 * Hands out Logger instances by name; several implementations can sit behind it.
 */
public interface ILoggerFactory {
	/**
	 * Return an appropriate {@link Logger} instance by name.
	 * 
	 * @param name
	 *            the name of the {@link Logger} to return
	 * 
	 * 
	 * @return a Logger instance
	 */
	public Logger getLogger(String name);

}
