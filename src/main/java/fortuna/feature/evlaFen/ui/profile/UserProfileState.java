/*
 * Wraps one user profile in an immutable state object; ProfileUser holds the name, an optional
 * country and a creditedIps string, and the outer class compares, hashes and prints by delegating
 * to it.
 */
package fortuna.feature.evlaFen.ui.profile;

import fortuna.feature.evlaFen.model.Country;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileState {
    public final ProfileUser user;

    public static final class ProfileUser {
        public final String username;
        public final Country country;
        public final String creditedIps;

        /**
         * username and creditedIps are rejected when null; country is not checked and may be null.
         */
        public ProfileUser(String username, Country country, String creditedIps) {
            Intrinsics.checkNotNullParameter(username, "username");
            Intrinsics.checkNotNullParameter(creditedIps, "creditedIps");
            this.username = username;
            this.country = country;
            this.creditedIps = creditedIps;
        }

        public final String getCreditedIps() {
            return creditedIps;
        }

        public final String getUsername() {
            return username;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProfileUser)) {
                return false;
            }
            ProfileUser profileUser = (ProfileUser) obj;
            // country is compared with ==, so two users match only when they refer to the same
            // Country object or both have none, while the two strings use equals.
            return !Intrinsics.areEqual(username, profileUser.username) ? false : this.country == profileUser.country ? Intrinsics.areEqual(this.creditedIps, profileUser.creditedIps) : false;
        }

        public int hashCode() {
            // A null country adds 0; for username "a" (hash 97) and no country this gives (97 * 31
            // + 0) * 31 = 93217, and creditedIps "1" (hash 49) brings the result to 93266.
            int result = ((username.hashCode() * 31) + (this.country == null ? 0 : this.country.hashCode())) * 31;
            return result + this.creditedIps.hashCode();
        }

        public String toString() {
            return "User(username=" + username + ", country=" + this.country + ", creditedIps=" + this.creditedIps + ")";
        }
    }

    public UserProfileState(ProfileUser user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
    }

    public final ProfileUser getUser() {
        return user;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof UserProfileState) ? false : Intrinsics.areEqual(user, ((UserProfileState) obj).user);
    }

    public int hashCode() {
        return user.hashCode();
    }

    public String toString() {
        // The nested user prints as User(...), so the whole reads State(user=User(...)).
        return "State(user=" + user + ")";
    }
}
