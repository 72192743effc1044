/*
 * Synchronous source of the home page widget list.
 */
package home.domain;

import java.util.List;

import fortuna.feature.home.model.HomePageWidget;

public interface ListSource {
    public List<HomePageWidget> load();
}
