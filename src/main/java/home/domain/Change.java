/*
 * Holds a backend result and a websocket change, fixed at construction. Equality, hashing and text
 * form are based on both values, and either value may be null.
 */
package home.domain;

import kotlin.jvm.internal.Intrinsics;

public final class Change<B, W> {
    public final B backendResult;
    public final W wsChange;

    public Change(B backend, W websocketChange) {
        this.backendResult = backend;
        this.wsChange = websocketChange;
    }

    public final B getBackendResult() {
        return this.backendResult;
    }

    public final W getWsChange() {
        return this.wsChange;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check ignores type arguments, so pairs of different generic types still
        // compare by their contents.
        if (!(obj instanceof Change)) {
            return false;
        }
        Change change = (Change) obj;
        if (!Intrinsics.areEqual(this.backendResult, change.backendResult)) {
            return false;
        }
        return Intrinsics.areEqual(this.wsChange, change.wsChange);
    }

    @Override
    public int hashCode() {
        Object backend = this.backendResult;
        // A null part hashes as 0. For example, parts hashing 2 and 5 give 2*31+5 = 67, while
        // swapped they give 5*31+2 = 157, so the order of the parts matters.
        int result = (backend == null ? 0 : backend.hashCode()) * 31;
        Object wsChange = this.wsChange;
        return result + (wsChange != null ? wsChange.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Change(backendResult=" + this.backendResult + ", wsChange=" + this.wsChange + ")";
    }
}
