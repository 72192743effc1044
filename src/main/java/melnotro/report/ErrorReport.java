/*
 * Mutable record of one reported error: a key, message, cause, source, and created and updated
 * times. All fields are public and set through plain setters; only cause has a getter.
 */
package melnotro.report;

import melnotro.source.ReportSource;

import java.util.Date;

public class ErrorReport {

    public String key;
    public String message;
    public Date createdAt;
    public Date updatedAt;
    public Throwable cause;
    public ReportSource source;

    public Throwable getCause() {
        return cause;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * The Date is stored by reference, so later changes to the caller's Date object show up in the
     * report.
     */
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setSource(ReportSource source) {
        this.source = source;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCause(Throwable cause) {
        this.cause = cause;
    }
}
