/*
 * Empty final class: it declares no fields or methods, only the implicit default constructor.
 */
package fortuna.feature.prematch.model.matches;

public final class PrematchIdsKt {
}
