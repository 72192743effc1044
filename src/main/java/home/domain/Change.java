package home.domain;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value pair of backend and wsChange; equality and hash cover both fields.
 */
public final class Change {
    public final Object backend;
    public final Object wsChange;

    public Change(Object obj, Object obj2) {
        this.backend = obj;
        this.wsChange = obj2;
    }

    public final Object getBackend() {
        return this.backend;
    }

    public final Object getWsChange() {
        return this.wsChange;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Change)) {
            return false;
        }
        Change change = (Change) obj;
        if (!Intrinsics.areEqual(this.backend, change.backend)) {
            return false;
        }
        return Intrinsics.areEqual(this.wsChange, change.wsChange);
    }

    @Override
    public int hashCode() {
        Object backend = this.backend;
        // A null field hashes as 0; the factor 31 keeps (a, b) and (b, a) apart in most cases.
        int result = (backend == null ? 0 : backend.hashCode()) * 31;
        Object wsChange = this.wsChange;
        return result + (wsChange != null ? wsChange.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Change(backend=" + this.backend + ", wsChange=" + this.wsChange + ")";
    }
}
