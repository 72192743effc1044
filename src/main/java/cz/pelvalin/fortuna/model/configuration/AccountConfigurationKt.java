/*
 * Maps an AccountSection's type to a fixed view id from the R.id resources, so each listed section
 * kind always gets the same id. A section with no type, or with a type not listed here, gets an id
 * generated at call time instead.
 */
package cz.pelvalin.fortuna.model.configuration;

import android.view.View;

import cz.pelvalin.fortuna.pl.R;

import fortuna.core.config.data.AccountSection;

import kotlin.jvm.internal.Intrinsics;

public final class AccountConfigurationKt {
    public static final int getId(AccountSection accountSection) {
        Intrinsics.checkNotNullParameter(accountSection, "<this>");
        AccountSection.AccountSectionType id = accountSection.getId();
        // Sections without a known type get a freshly generated view id
        if (id == null) {
            // View.generateViewId returns a new value on every call, so calling getId twice on the
            // same untyped section gives two different ids. A caller that needs a stable id must
            // keep the first result.
            return View.generateViewId();
        }
        switch (id) {
            case FINANCE:
                return R.id.account_section_finance;
            case DEPOSIT:
                return R.id.account_section_deposit;
            case WITHDRAWAL:
                return R.id.account_section_withdrawal;
            case TRANSACTIONS:
                return R.id.account_section_transactions;
            case FORTUNA_CARD:
                return R.id.account_section_fortunaCard;
            case TRANSFER:
                return R.id.account_section_transfer;
            case TRANSACTION_HISTORY:
                return R.id.account_section_transactionHistory;
            case BONUSES:
                return R.id.account_section_bonuses;
            case REFER_A_FRIEND:
                return R.id.account_section_referAFriend;
            case BARCODE:
                return R.id.account_section_barcode;
            case STATUS_CHECK:
                return R.id.account_section_statusCheck;
            case SETTINGS:
                return R.id.account_section_settings;
            case PAYMENT_INFO:
                return R.id.account_section_paymentInfo;
            // Any AccountSectionType constant not listed above ends up here and gets a generated
            // id, the same as a null type.
            default:
                return View.generateViewId();
        }
    }
}
