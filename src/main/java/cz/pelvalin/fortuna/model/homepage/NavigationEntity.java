/*
 * Read-only contract for a homepage navigation item, covering its id, order, url, label, icon and
 * display flags.
 */
package cz.pelvalin.fortuna.model.homepage;

public interface NavigationEntity {
    boolean getHot();

    String getIcon();

    int getId();

    String getLabel();

    boolean getLoggedInOnly();

    int getOrder();

    String getUrl();
}
