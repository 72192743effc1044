/*
 * Marker interface that adds no members to DataSource.
 */
package home.domain;

import melnotro.datasource.DataSource;

public interface HomeDataSource extends DataSource {
}
