/*
 * Holds a user's optional flag and avatar as nullable Integers, a required username and
 * inspirations text, whether the entry is clickable, and the action for a click. flag and avatar
 * are the only fields allowed to be null; equals treats two nulls as equal and hashCode counts a
 * null as 0.
 */
package melnotro.evlafen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UserState {
    public final Integer avatar;
    public final boolean clickable;
    public final Integer flag;
    public final String inspirations;
    public final Function0 onClicked;
    public final String username;

    public UserState(Integer flag, Integer avatar, String username, String inspirations, boolean clickable, Function0 onClicked) {
        // flag and avatar skip the check and may be null; the other three reference parameters
        // must not be.
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(inspirations, "inspirations");
        Intrinsics.checkNotNullParameter(onClicked, "onClicked");
        this.flag = flag;
        this.avatar = avatar;
        this.username = username;
        this.inspirations = inspirations;
        this.clickable = clickable;
        this.onClicked = onClicked;
    }

    public final boolean isClickable() {
        return this.clickable;
    }

    public final String getInspirations() {
        return this.inspirations;
    }

    public final Function0 getOnClicked() {
        return this.onClicked;
    }

    public final String getUsername() {
        return this.username;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserState)) {
            return false;
        }
        UserState userState = (UserState) obj;
        // The fields compare in constructor order, and the nullable Integers compare by value
        // through Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.flag, userState.flag) || !Intrinsics.areEqual(this.avatar, userState.avatar) || !Intrinsics.areEqual(this.username, userState.username) || !Intrinsics.areEqual(this.inspirations, userState.inspirations) || this.clickable != userState.clickable || !Intrinsics.areEqual(this.onClicked, userState.onClicked)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Integer flag = this.flag;
        int avatarHash = 0;
        // Example: flag null and avatar 5 give 0*31 + 5 = 5, while flag 5 and avatar null give
        // 155, because an Integer hashes to its own value; swapped values therefore stay apart.
        int hashCode = (flag == null ? 0 : flag.hashCode()) * 31;
        Integer avatar = this.avatar;
        if (avatar != null) {
            avatarHash = avatar.hashCode();
        }
        int hash = ((((hashCode + avatarHash) * 31) + this.username.hashCode()) * 31) + this.inspirations.hashCode();
        boolean clickable = this.clickable;
        // clickable adds 1 or 0 before the last multiply, and onClicked's hash closes the fold.
        return (((hash * 31) + (clickable ? 1 : 0)) * 31) + this.onClicked.hashCode();
    }

    public String toString() {
        Integer flag = this.flag;
        Integer avatar = this.avatar;
        String username = this.username;
        String inspirations = this.inspirations;
        boolean clickable = this.clickable;
        Function0 onClicked = this.onClicked;
        return "UserState(flag=" + flag + ", avatar=" + avatar + ", username=" + username + ", inspirations=" + inspirations + ", clickable=" + clickable + ", onClicked=" + onClicked + ")";
    }
}
