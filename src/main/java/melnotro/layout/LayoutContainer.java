/*
 * Marker interface extending BaseContainer without adding any members.
 */
package melnotro.layout;

import melnotro.container.BaseContainer;

public interface LayoutContainer extends BaseContainer {
}
