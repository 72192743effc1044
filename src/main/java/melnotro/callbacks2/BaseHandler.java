/*
 * Abstract class without fields or methods, serving only as a shared supertype.
 */
package melnotro.callbacks2;

public abstract class BaseHandler {
}
