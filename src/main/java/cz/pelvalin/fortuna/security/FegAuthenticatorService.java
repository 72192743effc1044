/*
 * Android service that hands the binder of an AccountAuthenticator to clients that bind to it;
 * onCreate builds the authenticator, and onBind returns its IBinder.
 */
package cz.pelvalin.fortuna.security;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.account2.AccountAuthenticator;
import kotlin.jvm.internal.Intrinsics;

public final class FegAuthenticatorService extends Service {
    public AccountAuthenticator authenticator;

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        AccountAuthenticator accountAuthenticator = this.authenticator;
        if (accountAuthenticator == null) {
            // This call always throws, so onBind fails if it runs before onCreate has set the
            // field; the null assignment after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("authenticator");
            accountAuthenticator = null;
        }
        IBinder binder = accountAuthenticator.getIBinder();
        Intrinsics.checkNotNullExpressionValue(binder, "getIBinder(...)");
        return binder;
    }

    @Override // android.app.Service
    public void onCreate() {
        this.authenticator = new AccountAuthenticator(this);
    }
}
