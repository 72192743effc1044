/*
 * Declares the abstract class PushUtils, which has no fields or methods.
 */
package app.pririza;

public abstract class PushUtils {
}
