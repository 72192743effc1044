package melnotro.localisation;

/**
 * Supplier of string
 */
public interface StringSupplier {

    /**
     * @return string value
     */
    String invoke();
}
