/*
 * Supplies the contact-and-help entries from the injected Configuration's app structure. It reads
 * them afresh on each load call and returns an empty array in place of null.
 */
package melnotro.config2;

import fortuna.core.config.data.AppStructure;
import fortuna.core.config.data.Configuration;
import fortuna.core.config.data.ContactAndHelp;

import kotlin.jvm.internal.Intrinsics;
import melnotro.sources.ContactAndHelpSource;

public final class ContactAndHelpLoader implements ContactAndHelpSource {

    public final Configuration configuration;

    public ContactAndHelpLoader(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.configuration = configuration;
    }

    @Override
    public ContactAndHelp[] load() {
        AppStructure appStructure = this.configuration.getAppStructure();
        // A missing structure and a missing list both lead to the empty array below, so callers
        // can iterate the result without null checks.
        ContactAndHelp[] contactAndHelp = appStructure != null ? appStructure.getContactAndHelp() : null;
        if (contactAndHelp == null) {
            contactAndHelp = new ContactAndHelp[0];
        }
        return contactAndHelp;
    }
}
