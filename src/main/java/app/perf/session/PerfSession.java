package app.perf.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.perf.v1.SessionVerbosity;

import melnotro.config.ConfigManager;
import melnotro.timing.SessionDetails;
import melnotro.timing.SessionDetailsBuilder;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * A performance monitoring session with an id, its creation details and a verbosity flag. It can
 * be passed between components as a {@link Parcelable}.
 */
public class PerfSession implements Parcelable {

    public boolean verbose = false; // Determines if the session is verbose.

    /**
     * Converts the given {@link PerfSession}s into their protos. The proto of the first verbose
     * session after the first one is moved to the front. If the list is empty the method returns
     * null.
     */
    public static com.google.firebase.perf.v1.PerfSession[] toProtoArray(List<PerfSession> sessions) {
        // An empty list returns null rather than an empty array, so callers must check for null. A
        // null list throws NullPointerException here.
        if (sessions.isEmpty()) {
            return null;
        }

        com.google.firebase.perf.v1.PerfSession[] protos =
                new com.google.firebase.perf.v1.PerfSession[sessions.size()];
        boolean swapped = false;
        // The first session is converted once. It ends at index 0, or at the index of the verbose
        // session it traded places with.
        com.google.firebase.perf.v1.PerfSession first = sessions.get(0).toProto();
        for (int i = 1; i < sessions.size(); i++) {
            com.google.firebase.perf.v1.PerfSession proto = sessions.get(i).toProto();
            // Only the first verbose session after index 0 trades places. For [A, B verbose, C
            // verbose] the result is [B, A, C].
            if (!swapped && sessions.get(i).isVerboseEnabled()) {
                protos[0] = proto;
                protos[i] = first;
                swapped = true;
            } else {
                protos[i] = proto;
            }
        }

        // The first session was never updated if there is no swap.
        if (!swapped) {
            protos[0] = first;
        }

        return protos;
    }

    public static PerfSession newSession() {
        // A random UUID without hyphens gives a 32-character hex id.
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        PerfSession perfSession = new PerfSession(sessionId, new SessionDetailsBuilder());
        // Verbosity is sampled once, when the session is created.
        perfSession.setVerbose(shouldCollectGauges());
        return perfSession;
    }

    public final String sessionId;
    public final SessionDetails sessionDetails;

    /*
     * Decides by random sampling whether a new session is verbose.
     */
    public static boolean shouldCollectGauges() {
        ConfigManager configManager = ConfigManager.getInstance();
        // Math.random() is in [0, 1). A rate of 0 never samples, and a rate of 1 always does while
        // monitoring is enabled. A rate of 0.01 marks about 1 session in 100.
        return configManager.isPerformanceMonitoringEnabled()
                && Math.random() < configManager.getSessionsSamplingRate();
    }

    public PerfSession(
            String sessionId, SessionDetailsBuilder sessionDetailsBuilder) {
        this.sessionId = sessionId;
        this.sessionDetails = sessionDetailsBuilder.build();
    }

    public PerfSession(Parcel parcel) {
        // The read order must match writeToParcel: id, then verbose byte, then details.
        this.sessionId = parcel.readString();
        this.verbose = parcel.readByte() != 0;
        this.sessionDetails = parcel.readParcelable(SessionDetails.class.getClassLoader());
    }

    public com.google.firebase.perf.v1.PerfSession toProto() {
        com.google.firebase.perf.v1.PerfSession.Builder sessionBuilder =
                com.google.firebase.perf.v1.PerfSession.newBuilder().setSessionId(this.sessionId);
        SessionVerbosity sessionVerbosity;

        // Non-verbose sessions add no verbosity entry at all.
        if (this.verbose) {
            sessionVerbosity = SessionVerbosity.GAUGES_AND_SYSTEM_EVENTS;
            sessionBuilder.addSessionVerbosity(sessionVerbosity);
        }

        return sessionBuilder.build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SessionDetails getDetails() {
        return this.sessionDetails;
    }

    /**
     * @return Returns {@code true} if the session age exceeds the max duration of {@link
     * ConfigManager#getSessionsMaxDurationMinutes()}.
     */
    public boolean isOlderThanMaxAge() {
        // toMinutes truncates and the comparison is strict. 90,000,000 µs is 1.5 minutes, which
        // counts as 1, so it is not older than a maximum of 1.
        return TimeUnit.MICROSECONDS.toMinutes(this.sessionDetails.getDurationMicros())
                > ConfigManager.getInstance().getSessionsMaxDurationMinutes();
    }

    /**
     * @return Returns {@code true} if the session verbosity is set to {@link
     * SessionVerbosity#GAUGES_AND_SYSTEM_EVENTS}
     */
    public boolean isVerbose() {
        return this.verbose;
    }

    /**
     * Returns the same flag as isVerbose().
     */
    public boolean isVerboseEnabled() {
        return this.verbose;
    }

    /**
     * @return unique identifier for the Performance Monitoring {@code PerfSession}.
     */
    public String getSessionId() {
        return this.sessionId;
    }

    /**
     * Sets whether the session should be verbose or not.
     *
     * @param verbose if session should be verbose or not
     */
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    // Parcelable methods
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor.
        dest.writeString(sessionId);
        // The boolean is stored as one byte, 1 or 0. Any nonzero byte reads back as true.
        dest.writeByte((byte) (verbose ? 1 : 0));
        dest.writeParcelable(sessionDetails, 0);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PerfSession> CREATOR =
            new Parcelable.Creator<PerfSession>() {
                @Override
                public PerfSession createFromParcel(Parcel in) {
                    return new PerfSession(in);
                }

                @Override
                public PerfSession[] newArray(int size) {
                    return new PerfSession[size];
                }
            };
}
