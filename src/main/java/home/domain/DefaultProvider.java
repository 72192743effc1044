/*
 * Supplies a default integer both as a current value and as a flow of values.
 */
package home.domain;

import kotlinx.coroutines.flow.Flow;

public interface DefaultProvider {
    int getDefault();

    Flow<Integer> observe();
}
