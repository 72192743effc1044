package melnotro.jalvedor4;

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage;
import fortuna.core.config.data.Configuration;

import melnotro.jalvedor3.JalvedorData;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * current is required. previous may be null when there is no earlier jalvedor to compare with.
 */
public final class JalvedorHistory {
    public final JalvedorData current;
    public final JalvedorData previous;

    public JalvedorHistory(JalvedorData current, JalvedorData previous) {
        Intrinsics.checkNotNullParameter(current, "current");
        this.current = current;
        this.previous = previous;
    }

    /**
     * Returns true when any visible current message is missing from the previous visible messages.
     * With no previous jalvedor, every visible current message counts as unseen. With no visible
     * current messages the result is false. Matching uses contains, so JalvedorMessage equality
     * decides.
     */
    public final boolean hasUnseenMessages(Configuration configuration) {
        boolean hasUnseen = false;
        List previousMessages;
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Iterable currentMessages = MessageFilterKt.filterVisibleMessages(this.current, configuration);
        // An empty Collection skips the loop; other iterables are always iterated.
        if (!(currentMessages instanceof Collection) || !((Collection) currentMessages).isEmpty()) {
            Iterator iterator = currentMessages.iterator();
            while (iterator.hasNext()) {
                JalvedorMessage jalvedorMessage = (JalvedorMessage) iterator.next();
                JalvedorData jalvedorData = this.previous;
                // The previous messages are recomputed on each pass, and a null previous jalvedor
                // is treated as having none.
                if (jalvedorData == null || (previousMessages = MessageFilterKt.filterVisibleMessages(jalvedorData, configuration)) == null) {
                    previousMessages = CollectionsKt.emptyList();
                }
                if (!previousMessages.contains(jalvedorMessage)) {
                    hasUnseen = true;
                    break;
                }
            }
        }
        return hasUnseen;
    }

    public final JalvedorData getCurrent() {
        return this.current;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JalvedorHistory)) {
            return false;
        }
        JalvedorHistory jalvedorHistory = (JalvedorHistory) obj;
        return Intrinsics.areEqual(this.current, jalvedorHistory.current) && Intrinsics.areEqual(this.previous, jalvedorHistory.previous);
    }

    public int hashCode() {
        // previous is nullable and contributes 0 to the hash when absent.
        int hashCode = this.current.hashCode() * 31;
        JalvedorData jalvedorData = this.previous;
        return hashCode + (jalvedorData == null ? 0 : jalvedorData.hashCode());
    }

    public String toString() {
        return "JalvedorHistory(current=" + this.current + ", previous=" + this.previous + ")";
    }
}
