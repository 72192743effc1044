/*
 * Single-method callback interface that is handed a PerfSession instance.
 */
package app.perf.session;

public interface PerfSessionListener {
    void onSessionUpdated(PerfSession perfSession);
}
