/*
 * Turns each ContactFormSubject constant into the key used to look up its translated text. Every
 * constant listed here has its own key, and an unlisted constant throws.
 */
package cz.pelvalin.fortuna.model.configuration;

import fortuna.core.config.data.ContactFormSubject;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class ContactFormSubjectKt {
    public static final String getTranslationKey(ContactFormSubject contactFormSubject) {
        Intrinsics.checkNotNullParameter(contactFormSubject, "<this>");
        switch (contactFormSubject) {
            // NONE maps to the field's hint key, not to a contactform.subject key like the others.
            case NONE:
                return "contactform.subjecthint";
            case REGISTRATION:
                return "contactform.subject.registration";
            case CASINO:
                return "contactform.subject.casino";
            case ONLINE_SPORTBOOK:
                return "contactform.subject.onlinesportbook";
            case MOBILE_PRODUCTS:
                return "contactform.subject.mobileproducts";
            case RETAIL_SPORTBOOK:
                return "contactform.subject.retailsportbook";
            case DEPOSIT_WITHDRAWAL:
                return "contactform.subject.depositwithdrawal";
            case JALVEDOR:
                return "contactform.subject.jalvedor";
            case OTHER:
                return "contactform.subject.other";
            case LIVE:
                return "contactform.subject.live";
            // Keys must match the translations exactly as written, including camel-case ones such
            // as depositOrWithdrawalOld next to all-lowercase ones such as depositwithdrawal.
            case DEPOSIT_WITHDRAWAL_OLD:
                return "contactform.subject.depositOrWithdrawalOld";
            case MOBILE_APPS:
                return "contactform.subject.mobileApps";
            case WITHDRAWAL_FOR_TICKET:
                return "contactform.subject.withdrawalForTicket";
            // Reached only by a constant missing from this switch. A null never gets here, because
            // the parameter check above throws first.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
