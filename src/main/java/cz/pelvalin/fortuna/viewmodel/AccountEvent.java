/*
 * Models each event as an instance of a subclass of one abstract base. Events that carry no data
 * (Start, Open, Stop, Submit, Close, Back, Idle, Reload, Skip, Cancel) each expose a shared
 * INSTANCE. Events that carry data hold final fields set once in the constructor, and they
 * implement equality, hashing and a readable toString over those fields. A caller builds an event
 * and passes it on. No event changes after construction, apart from whatever its fields point to.
 */
package cz.pelvalin.fortuna.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public abstract class AccountEvent {

    /**
     * The marker is never read; this constructor only delegates to the no-argument one. Every
     * subclass calls it with null, so the argument carries no meaning.
     */
    public AccountEvent(DefaultConstructorMarker marker) {
        this();
    }

    public AccountEvent() {
    }

    /**
     * Data-less events do not override equals, so equality is identity. Compare against INSTANCE
     * or use instanceof, because a fresh new Start() is not equal to Start.INSTANCE.
     */
    public static final class Start extends AccountEvent {
        public static final Start INSTANCE = new Start();

        public Start() {
            super(null);
        }
    }

    /**
     * errorString may be null. Equality calls the CharSequence's own equals, so a String and a
     * StringBuilder with the same characters are not equal, while two null messages are equal.
     */
    public static final class BiometricLoginError extends AccountEvent {
        public final CharSequence errorString;

        public BiometricLoginError(CharSequence errorString) {
            super(null);
            this.errorString = errorString;
        }

        public final CharSequence getErrorString() {
            return this.errorString;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BiometricLoginError)) {
                return false;
            }
            return Intrinsics.areEqual(this.errorString, ((BiometricLoginError) obj).errorString);
        }

        @Override
        public int hashCode() {
            CharSequence errorString = this.errorString;
            // A null message hashes to 0, which keeps hashCode consistent with equals treating two
            // nulls as equal.
            if (errorString == null) {
                return 0;
            }
            return errorString.hashCode();
        }

        @Override
        public String toString() {
            return "BiometricLoginError(errorString=" + this.errorString + ')';
        }
    }

    /**
     * Same identity-equality rule as Start: match on INSTANCE or use instanceof.
     */
    public static final class Open extends AccountEvent {
        public static final Open INSTANCE = new Open();

        public Open() {
            super(null);
        }
    }

    /**
     * Both fields may be null. remainingTime is compared by content rather than by reference, so
     * two events built from different arrays holding the same numbers are equal.
     */
    public static final class LoginFailed extends AccountEvent {
        public final Integer betsysErrorId;
        public final int[] remainingTime;

        public LoginFailed(Integer betsysErrorId, int[] remainingTime) {
            super(null);
            this.betsysErrorId = betsysErrorId;
            this.remainingTime = remainingTime;
        }

        public final Integer getBetsysErrorId() {
            return this.betsysErrorId;
        }

        /**
         * Returns the stored array itself, not a copy. Writing into it changes this event's
         * equality, hash and toString.
         */
        public final int[] getRemainingTime() {
            return this.remainingTime;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoginFailed)) {
                return false;
            }
            LoginFailed loginFailed = (LoginFailed) obj;
            return Intrinsics.areEqual(this.betsysErrorId, loginFailed.betsysErrorId)
                    && Arrays.equals(this.remainingTime, loginFailed.remainingTime);
        }

        @Override
        public int hashCode() {
            Integer errorId = this.betsysErrorId;
            // A null id contributes 0 before the multiplication. Example: betsysErrorId 5 with
            // remainingTime null gives 5*31 + 0 = 155.
            int result = (errorId == null ? 0 : errorId.hashCode()) * 31;
            int[] times = this.remainingTime;
            return result + (times != null ? Arrays.hashCode(times) : 0);
        }

        @Override
        public String toString() {
            // Arrays.toString prints the elements, for example [1, 30], or null for a null array,
            // instead of the array's identity string.
            return "LoginFailed(betsysErrorId=" + this.betsysErrorId + ", remainingTime="
                    + Arrays.toString(this.remainingTime) + ')';
        }
    }

    public static final class Stop extends AccountEvent {
        public static final Stop INSTANCE = new Stop();

        public Stop() {
            super(null);
        }
    }

    public static final class Submit extends AccountEvent {
        public static final Submit INSTANCE = new Submit();

        public Submit() {
            super(null);
        }
    }

    public static final class Close extends AccountEvent {
        public static final Close INSTANCE = new Close();

        public Close() {
            super(null);
        }
    }

    public static final class Back extends AccountEvent {
        public static final Back INSTANCE = new Back();

        public Back() {
            super(null);
        }
    }

    /**
     * Both strings are required. The constructor rejects null for either one with an exception
     * before assigning anything.
     */
    public static final class AcceptTc extends AccountEvent {
        public final String tcUrl;
        public final String tcVersion;

        public AcceptTc(String tcUrl, String tcVersion) {
            super(null);
            Intrinsics.checkNotNullParameter(tcUrl, "tcUrl");
            Intrinsics.checkNotNullParameter(tcVersion, "tcVersion");
            this.tcUrl = tcUrl;
            this.tcVersion = tcVersion;
        }

        public final String getTcUrl() {
            return this.tcUrl;
        }

        public final String getTcVersion() {
            return this.tcVersion;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AcceptTc)) {
                return false;
            }
            AcceptTc acceptTc = (AcceptTc) obj;
            return Intrinsics.areEqual(this.tcUrl, acceptTc.tcUrl) && Intrinsics.areEqual(this.tcVersion, acceptTc.tcVersion);
        }

        @Override
        public int hashCode() {
            // Both fields are non-null by construction, so their hashCode is called directly. The
            // result is the tcUrl hash times 31 plus the tcVersion hash.
            return this.tcUrl.hashCode() * 31 + this.tcVersion.hashCode();
        }

        @Override
        public String toString() {
            // The label is spelled AcceptTC with a capital C, not the class name AcceptTc, so log
            // searches must use that spelling.
            return "AcceptTC(tcUrl=" + this.tcUrl + ", tcVersion=" + this.tcVersion + ')';
        }
    }

    /**
     * Carries the entered password as a required non-null String; an empty string passes the
     * check.
     */
    public static final class PasswordChanged extends AccountEvent {
        public final String newPassword;

        public PasswordChanged(String newPassword) {
            super(null);
            Intrinsics.checkNotNullParameter(newPassword, "newPassword");
            this.newPassword = newPassword;
        }

        public final String getNewPassword() {
            return this.newPassword;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PasswordChanged)) {
                return false;
            }
            return Intrinsics.areEqual(this.newPassword, ((PasswordChanged) obj).newPassword);
        }

        @Override
        public int hashCode() {
            return this.newPassword.hashCode();
        }

        @Override
        public String toString() {
            return "PasswordChanged(newPassword=" + this.newPassword + ')';
        }
    }

    public static final class Idle extends AccountEvent {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    /**
     * Same identity-equality rule as Start: match on INSTANCE or use instanceof.
     */
    public static final class Reload extends AccountEvent {
        public static final Reload INSTANCE = new Reload();

        public Reload() {
            super(null);
        }
    }

    public static final class Skip extends AccountEvent {
        public static final Skip INSTANCE = new Skip();

        public Skip() {
            super(null);
        }
    }

    public static final class Cancel extends AccountEvent {
        public static final Cancel INSTANCE = new Cancel();

        public Cancel() {
            super(null);
        }
    }

    /**
     * Same shape as PasswordChanged: one required String, compared and hashed by its value.
     */
    public static final class UsernameChanged extends AccountEvent {
        public final String newUsername;

        public UsernameChanged(String newUsername) {
            super(null);
            Intrinsics.checkNotNullParameter(newUsername, "newUsername");
            this.newUsername = newUsername;
        }

        public final String getNewUsername() {
            return this.newUsername;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UsernameChanged)) {
                return false;
            }
            return Intrinsics.areEqual(this.newUsername, ((UsernameChanged) obj).newUsername);
        }

        @Override
        public int hashCode() {
            return this.newUsername.hashCode();
        }

        @Override
        public String toString() {
            return "UsernameChanged(newUsername=" + this.newUsername + ')';
        }
    }

    /**
     * The flag is the only state. hashCode returns 1 for true and 0 for false, which matches
     * equals comparing the flag.
     */
    public static final class UsernameChangeError extends AccountEvent {
        public final boolean usernameExists;

        public final boolean getUsernameExists() {
            return this.usernameExists;
        }

        public UsernameChangeError(boolean usernameExists) {
            super(null);
            this.usernameExists = usernameExists;
        }

        // Default-argument constructor: bit 0 of mask makes usernameExists default to false.
        public UsernameChangeError(boolean usernameExists, int mask, DefaultConstructorMarker marker) {
            // Only bit 0 of mask is read, and marker is ignored. Example: mask 1 with
            // usernameExists true yields false, while mask 0 keeps true.
            this((mask & 1) != 0 ? false : usernameExists);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UsernameChangeError)) {
                return false;
            }
            return this.usernameExists == ((UsernameChangeError) obj).usernameExists;
        }

        @Override
        public int hashCode() {
            boolean exists = this.usernameExists;
            if (exists) {
                return 1;
            }
            return exists ? 1 : 0;
        }

        @Override
        public String toString() {
            return "UsernameChangeError(usernameExists=" + this.usernameExists + ')';
        }
    }

    /**
     * playerMessage may be null. A null message hashes to 0 and equals another null message.
     */
    public static final class DailyLimitExceeded extends AccountEvent {
        public final String playerMessage;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DailyLimitExceeded)) {
                return false;
            }
            return Intrinsics.areEqual(this.playerMessage, ((DailyLimitExceeded) obj).playerMessage);
        }

        @Override
        public int hashCode() {
            String message = this.playerMessage;
            if (message == null) {
                return 0;
            }
            return message.hashCode();
        }

        @Override
        public String toString() {
            return "DailyLimitExceeded(playerMessage=" + this.playerMessage + ')';
        }

        public DailyLimitExceeded(String playerMessage) {
            super(null);
            this.playerMessage = playerMessage;
        }

        public final String getPlayerMessage() {
            return this.playerMessage;
        }
    }

    /**
     * webViewUrl is required non-null and is compared and hashed by its string value.
     */
    public static final class FinishPreregistration extends AccountEvent {
        public final String webViewUrl;

        public FinishPreregistration(String webViewUrl) {
            super(null);
            Intrinsics.checkNotNullParameter(webViewUrl, "webViewUrl");
            this.webViewUrl = webViewUrl;
        }

        public final String getWebViewUrl() {
            return this.webViewUrl;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FinishPreregistration)) {
                return false;
            }
            return Intrinsics.areEqual(this.webViewUrl, ((FinishPreregistration) obj).webViewUrl);
        }

        @Override
        public int hashCode() {
            return this.webViewUrl.hashCode();
        }

        @Override
        public String toString() {
            return "FinishPreregistration(webViewUrl=" + this.webViewUrl + ')';
        }
    }

    /**
     * betsysErrorId is nullable. Null hashes to 0; otherwise the hash is the Integer's own hash,
     * which is its int value.
     */
    public static final class VerificationFailed extends AccountEvent {
        public final Integer betsysErrorId;

        public VerificationFailed(Integer betsysErrorId) {
            super(null);
            this.betsysErrorId = betsysErrorId;
        }

        public final Integer getBetsysErrorId() {
            return this.betsysErrorId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof VerificationFailed)) {
                return false;
            }
            return Intrinsics.areEqual(this.betsysErrorId, ((VerificationFailed) obj).betsysErrorId);
        }

        @Override
        public int hashCode() {
            Integer errorId = this.betsysErrorId;
            if (errorId == null) {
                return 0;
            }
            return errorId.hashCode();
        }

        @Override
        public String toString() {
            return "VerificationFailed(betsysErrorId=" + this.betsysErrorId + ')';
        }
    }

    /**
     * optional is the only state and alone decides equality. hashCode yields 1 for true and 0 for
     * false.
     */
    public static final class ChangeUsername extends AccountEvent {
        public final boolean optional;

        public final boolean getOptional() {
            return this.optional;
        }

        public ChangeUsername(boolean optional) {
            super(null);
            this.optional = optional;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChangeUsername)) {
                return false;
            }
            return this.optional == ((ChangeUsername) obj).optional;
        }

        @Override
        public int hashCode() {
            boolean optional = this.optional;
            if (optional) {
                return 1;
            }
            return optional ? 1 : 0;
        }

        @Override
        public String toString() {
            return "ChangeUsername(optional=" + this.optional + ')';
        }
    }
}
