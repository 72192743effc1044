/*
 * Holds a constant false flag, which isEnabled returns, and an array of four ThreadLocal instances
 * that the static block creates once when the class loads.
 */
package melnotro.duration;

public abstract class DebugState {
    public static final boolean ENABLED = false;
    public static final ThreadLocal[] threadLocals = new ThreadLocal[4];

    static {
        for (int i = 0; i < 4; i++) {
            DebugState.threadLocals[i] = new ThreadLocal();
        }
    }

    public static final boolean isEnabled() {
        return ENABLED;
    }
}
