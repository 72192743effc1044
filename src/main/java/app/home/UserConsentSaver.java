/*
 * Saves the user's consent by delegating the suspending call to ConsentRepository and passing the
 * caller's Continuation through unchanged. The result or suspension marker comes straight from the
 * repository.
 */
package app.home;

import fortuna.feature.evlaFen.data.consent.ConsentRepository;

import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class UserConsentSaver implements ConsentSaver {
    public final ConsentRepository consentRepository;

    public UserConsentSaver(ConsentRepository consentRepository2) {
        Intrinsics.checkNotNullParameter(consentRepository2, "consentRepository");
        this.consentRepository = consentRepository2;
    }

    @Override
    public Object saveConsent(Continuation continuation) {
        Dispatchers.getIO();
        return this.consentRepository.saveUserConsent(continuation);
    }
}
