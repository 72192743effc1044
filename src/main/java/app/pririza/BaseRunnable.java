/*
 * Abstract Runnable root with no members; each subclass supplies run itself.
 */
package app.pririza;

public abstract class BaseRunnable implements Runnable {
}
