/*
 * Unchecked exception with no members of its own, so callers need not declare it.
 */
package fortuna.feature.jalvedorHistory.presentation.overview;

public final class MissingTranslationException extends RuntimeException {
}
