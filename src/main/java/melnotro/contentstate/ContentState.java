package melnotro.contentstate;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Entries are exposed as a raw List, so this contract does not check element types.
 */
public interface ContentState {
    String getDescription();

    List getEntries();

    Flow getPrimaryAction();

    Flow getSecondaryAction();

    Flow getSelectedAction();

    String getTitle();

    boolean isActive();

    void reset();

    void setDescription(String description);

    void setEnabled(boolean enabled);

    void setEntries(List entries);

    void setLoading(boolean loading);

    void setVisible(boolean visible);
}
