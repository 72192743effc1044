package app.io;

import app.prematch.PrematchNavTarget;

/**
 * Holds one PrematchNavTarget that setValue replaces and observe exposes.
 */
public interface ValueHolder {
    melnotro.lx.c observe();

    void setValue(PrematchNavTarget prematchNavTarget);
}
