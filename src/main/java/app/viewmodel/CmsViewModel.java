/*
 * Exposes one suspending call. fetchCmsContent takes a Kotlin continuation and returns whatever
 * the repository's checkVersionAfterLogin returns for it, so Kotlin callers see a suspend
 * function.
 */
package app.viewmodel;

import cz.pelvalin.fortuna.repository.CmsRepository;

import kotlin.coroutines.Continuation;
import androidx.lifecycle.ViewModel;

public final class CmsViewModel extends ViewModel {

    public final CmsRepository cmsRepository;

    public CmsViewModel(CmsRepository cmsRepository) {
        super();
        this.cmsRepository = cmsRepository;
    }

    public final Object fetchCmsContent(Continuation continuation) {
        return cmsRepository.checkVersionAfterLogin(continuation);
    }
}
