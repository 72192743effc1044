/*
 * Hooks an account type into the Android account manager through AbstractAccountAuthenticator
 * without doing any account work itself. Requests to add or confirm an account get a null Bundle
 * back. Every other request the framework forwards throws UnsupportedOperationException at once,
 * so any caller reaching those paths must expect the exception.
 */
package app.account2;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

/**
 * Account authenticator that returns no result for adding or confirming accounts and supports
 * no other operation.
 */
public final class AccountAuthenticator extends AbstractAccountAuthenticator {
    /**
     * The context goes straight to the framework base class, and no other state is kept.
     */
    public AccountAuthenticator(Context context) {
        super(context);
    }

    /**
     * None of the request arguments are read, so the result is the same for any account type or
     * options.
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse r, String s,
                             String s2, String[] strings, Bundle bundle
                            ) {
        return null;
    }

    /**
     * As with addAccount, the account and options are ignored.
     */
    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse r, Account account,
                                     Bundle bundle
                                    ) {
        return null;
    }

    /**
     * Throws for any input, including a null account type.
     */
    @Override
    public Bundle editProperties(AccountAuthenticatorResponse r, String s) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse r, Account account,
                               String s, Bundle bundle
                              ) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String s) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse r, Account account,
                              String[] strings
                             ) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse r, Account account,
                                    String s, Bundle bundle
                                   ) {
        throw new UnsupportedOperationException();
    }
}
