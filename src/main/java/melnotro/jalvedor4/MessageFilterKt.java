package melnotro.jalvedor4;

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage;
import fortuna.core.config.data.CmsBettingConfigurationDto;
import fortuna.core.config.data.Configuration;

import melnotro.jalvedor3.JalvedorData;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;


/**
 * Utility class that filters the JalvedorMessages for the UI.
 */
public abstract class MessageFilterKt {


    /**
     * Filters the messages that are not displayed in the list.
     * @param jalvedor the {@link JalvedorData}
     * @param configuration the {@link Configuration}
     * @return {@link List<JalvedorMessage>} the visible messages that need to be shown on UI
     */
    public static final List<JalvedorMessage> filterVisibleMessages(JalvedorData jalvedor, Configuration configuration) {
        // Delegates directly, so both methods always return the same result.
        return filterMessages(jalvedor, configuration);
    }

    /**
     * Drops the messages whose status is listed in the configured filtered alerts
     * @param jalvedor the {@link JalvedorData}
     * @param configuration the {@link Configuration}
     * @return {@link List<JalvedorMessage>} the remaining messages, or an empty list when there are none
     */
    public static final List<JalvedorMessage> filterMessages(JalvedorData jalvedor, Configuration configuration) {
        // Null messages give an empty list. A non-null list is always copied into a new list, even
        // when nothing is dropped.
        List messages = jalvedor.getMessages();
        if (messages != null) {
            Iterable source = messages;
            List visible = new ArrayList();
            for (Object element : source) {
                JalvedorMessage message = (JalvedorMessage) element;
                // The configuration is read again for every message. Without CMS betting config or
                // a filtered-alert list, every message is kept.
                CmsBettingConfigurationDto cmsBetting = configuration.getCmsBetting();
                List filteredAlerts;
                boolean filtered = false;
                if (cmsBetting != null && (filteredAlerts = cmsBetting.getFilteredAlerts()) != null) {
                    // Matches on message status, so every message whose status appears in the
                    // filtered alerts is dropped. Kept messages stay in their original order.
                    filtered = CollectionsKt.contains(filteredAlerts, message.getStatus());
                }
                if (!filtered) {
                    visible.add(element);
                }
            }
            messages = visible;
        }
        List list = messages;
        return list == null ? CollectionsKt.emptyList() : list;
    }
}
