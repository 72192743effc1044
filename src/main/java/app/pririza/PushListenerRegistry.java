/*
 * A lazily created registry shared through getInstance that holds three lists. Only the listener
 * list is filled here, through addListener, which keeps insertion order and duplicates.
 */
package app.pririza;

import java.util.ArrayList;
import java.util.List;

public class PushListenerRegistry {
    public static PushListenerRegistry instance;
    public List handlers = new ArrayList();
    public interface Listener {
    }
    public List listeners = new ArrayList();
    public List subscribers = new ArrayList();

    public static PushListenerRegistry getInstance() {
        if (instance == null) {
            instance = new PushListenerRegistry();
        }
        return instance;
    }

    public void addListener(Listener listener) {
        this.listeners.add(listener);
    }
}
