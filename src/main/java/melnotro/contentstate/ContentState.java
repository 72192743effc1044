/*
 * Declares read access to title, description, entries, three c-typed actions and an active flag,
 * with setters for content and the enabled, loading and visible flags, plus reset.
 */
package melnotro.contentstate;

import melnotro.lx.c;

import java.util.List;

public interface ContentState {
    String getDescription();

    List getEntries();

    c getPrimaryAction();

    c getSecondaryAction();

    c getSelectedAction();

    String getTitle();

    boolean isActive();

    void reset();

    void setDescription(String description);

    void setEnabled(boolean enabled);

    void setEntries(List entries);

    void setLoading(boolean loading);

    void setVisible(boolean visible);
}
