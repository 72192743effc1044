/*
 * Final class with no fields or methods and an implicit public constructor.
 */
package melnotro.marker;

public final class Sentinel {
}
