/*
 * A NamedEvent whose type string is "page"; it adds no fields.
 */
package app.event;

public class PageEvent
extends NamedEvent {
    @Override
    public String getType() {
        return "page";
    }
}
