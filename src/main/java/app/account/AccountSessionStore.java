/*
 * Keeps web session values, meaning three cookie names plus a session start time, as user data on
 * one Android account so they persist outside the HTTP client. Every read and write first goes
 * through getAccount, which finds or creates that account; when it yields null, writes do nothing
 * and reads return null. storeCookies copies matching cookies in for the configured host,
 * getSessionCookies hands them back for the same host, and clear blanks them out.
 */
package app.account;

import android.accounts.Account;
import android.accounts.AccountManager;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AccountSessionStore implements SessionStore {

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
    public static final Companion Companion = new Companion(null);
    /**
     * The names that count as session state: storeCookies keeps only cookies with these names,
     * getSessionCookies returns them in this order, and clear wipes exactly these, leaving
     * sessionStart in place.
     */
    public static final List SESSION_KEYS = CollectionsKt.listOf(new String[]{"auth_token", "SESSION", "pt-tmp"});
    public final AccountManager accountManager;
    /**
     * Only its host is used: storeCookies and getSessionCookies parse it on every call, so a value
     * HttpUrl.get cannot parse makes both throw.
     */
    public final String baseUrl;
    public final String sharedAccountName;
    public final String sharedAccountType;

    public AccountSessionStore(AccountManager accountManager, String baseUrl, String sharedAccountType, String sharedAccountName) {
        Intrinsics.checkNotNullParameter(accountManager, "accountManager");
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(sharedAccountType, "sharedAccountType");
        Intrinsics.checkNotNullParameter(sharedAccountName, "sharedAccountName");
        this.accountManager = accountManager;
        this.baseUrl = baseUrl;
        this.sharedAccountType = sharedAccountType;
        this.sharedAccountName = sharedAccountName;
    }

    // Returns the shared account, creating it when none exists yet
    public final Account getAccount() {
        Account[] accountsByType = this.accountManager.getAccountsByType(this.sharedAccountType);
        Intrinsics.checkExpressionValueIsNotNull(accountsByType, "accountManager.getAccoun\u2026ByType(sharedAccountType)");
        // With several accounts of the type the first one wins; only an empty array leads to
        // creating one.
        if (accountsByType.length == 0) {
            try {
                Account account = new Account(this.sharedAccountName, this.sharedAccountType);
                // No password or extras are set; if adding throws, null is returned and callers
                // treat the account as absent.
                this.accountManager.addAccountExplicitly(account, null, null);
                return account;
            } catch (Exception ignored) {
                return null;
            }
        }
        return accountsByType[0];
    }

    public final String getUserData(String key) {
        Account account = getAccount();
        if (account != null) {
            return this.accountManager.getUserData(account, key);
        }
        return null;
    }

    // Blank values are stored as null
    public final void setUserData(String key, String value) {
        Account account = getAccount();
        if (account != null) {
            AccountManager accountManager = this.accountManager;
            // For example "  " or "" is written as null, so getUserData later returns null for
            // that key and getSessionCookies leaves it out.
            accountManager.setUserData(account, key, (value == null || StringsKt.isBlank(value)) == false ? value : null);
        }
    }

    @Override
    public void clear() {
        // Goes through setUserData with null for each of the three keys; the separate sessionStart
        // key is not touched.
        for (String key : (List<String>) SESSION_KEYS) {
            setUserData(key, null);
        }
    }

    @Override
    public void setSessionStart(Long sessionStart) {
        Account account = getAccount();
        if (account != null) {
            // Stored as a decimal string, e.g. 42L becomes "42"; a null argument writes null.
            this.accountManager.setUserData(account, "sessionStart", sessionStart != null ? String.valueOf(sessionStart.longValue()) : null);
        }
    }

    @Override
    public Long getSessionStart() {
        String userData;
        Account account = getAccount();
        if (account == null || (userData = this.accountManager.getUserData(account, "sessionStart")) == null) {
            return null;
        }
        // Text that is not a whole decimal number, such as "abc", reads back as null instead of
        // throwing.
        return StringsKt.toLongOrNull(userData);
    }

    @Override
    public void storeCookies(HttpUrl url, List cookies) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(cookies, "cookies");
        // Only cookies whose host equals that of the parsed baseUrl are kept; other urls are
        // ignored.
        if (Intrinsics.areEqual(url.host(), HttpUrl.get(this.baseUrl).host())) {
            Iterator it = cookies.iterator();
            while (it.hasNext()) {
                Cookie cookie = (Cookie) it.next();
                // Names match exactly, so a cookie named "session" is skipped while "SESSION" is
                // stored; a later cookie with the same name overwrites an earlier one.
                if (SESSION_KEYS.contains(cookie.name())) {
                    setUserData(cookie.name(), cookie.value());
                }
            }
        }
    }

    @Override
    public String getTempToken() {
        Account account = getAccount();
        if (account != null) {
            return this.accountManager.getUserData(account, "pt-tmp");
        }
        return null;
    }

    @Override
    public Map getSessionCookies(HttpUrl url) {
        Intrinsics.checkNotNullParameter(url, "url");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // For any other host the empty map is returned.
        if (Intrinsics.areEqual(url.host(), HttpUrl.get(this.baseUrl).host())) {
            for (String key : (List<String>) SESSION_KEYS) {
                String userData = getUserData(key);
                // Keys with no stored value are left out; with only auth_token stored the result
                // is {auth_token=value}.
                if (userData != null) {
                    linkedHashMap.put(key, userData);
                }
            }
        }
        return kotlin.collections.MapsKt.toMap(linkedHashMap);
    }
}
