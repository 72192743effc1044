/*
 * Supplies the deposit texts required by TicketTexts. The constructor looks up sixteen translation
 * keys once and stores each string, and plain getters return them. Every key shares the
 * "ssbt.creditslip.deposit." prefix and then falls under one of the scan, pin, success or error
 * segments.
 */
package cz.pelvalin.fortuna.model.translations;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import melnotro.deposit.TicketTexts;
import kotlin.jvm.internal.Intrinsics;

public final class DepositLocalization implements TicketTexts {

    public static final int $stable = 0;
    private final String codeHint;
    private final String depositAgainButton;
    private final String depositButton;
    private final String errorInfo;
    private final String errorInfoDailyLimit;
    private final String errorInfoInvalidTicket;
    private final String errorTitle;
    private final String formInvalidInput;
    private final String pinButton;
    private final String pinInfo;
    private final String pinTitle;
    private final String scanButton;
    private final String scanInfo;
    private final String successInfo;
    private final String successTitle;
    private final String ticketIdHint;

    /**
     * Texts are read only here and kept in final fields. A translation that changes in the
     * repository afterwards therefore appears only in a newly built instance. A null repository
     * fails at once through the parameter check, which reports it under the name "t".
     */
    public DepositLocalization(TranslationsRepository translationsRepository) {
        Intrinsics.checkNotNullParameter(translationsRepository, "t");
        this.scanInfo = translationsRepository.get("ssbt.creditslip.deposit.scan.info");
        this.pinButton = translationsRepository.get("ssbt.creditslip.deposit.pin.button");
        this.pinTitle = translationsRepository.get("ssbt.creditslip.deposit.pin.title");
        this.pinInfo = translationsRepository.get("ssbt.creditslip.deposit.pin.info");
        this.ticketIdHint = translationsRepository.get("ssbt.creditslip.deposit.pin.ticketid.hint");
        this.codeHint = translationsRepository.get("ssbt.creditslip.deposit.pin.code.hint");
        this.depositButton = translationsRepository.get("ssbt.creditslip.deposit.pin.deposit");
        this.scanButton = translationsRepository.get("ssbt.creditslip.deposit.scan.button");
        this.formInvalidInput = translationsRepository.get("ssbt.creditslip.deposit.pin.invalid.input");
        this.successTitle = translationsRepository.get("ssbt.creditslip.deposit.success.title");
        this.successInfo = translationsRepository.get("ssbt.creditslip.deposit.success.info");
        this.errorTitle = translationsRepository.get("ssbt.creditslip.deposit.error.title");
        this.errorInfo = translationsRepository.get("ssbt.creditslip.deposit.error.info");
        // The invalid-ticket and daily-limit keys extend the generic error-info key with one more
        // segment. Each is fetched separately, and nothing here falls back to the generic text.
        this.errorInfoInvalidTicket = translationsRepository.get("ssbt.creditslip.deposit.error.info.invalid");
        this.errorInfoDailyLimit = translationsRepository.get("ssbt.creditslip.deposit.error.info.dailylimit");
        // This key sits in the pin group beside depositButton, not under the success segment.
        this.depositAgainButton = translationsRepository.get("ssbt.creditslip.deposit.pin.deposit.again.button");
    }

    /**
     * Each getter returns the field filled in the constructor and never calls the repository
     * again.
     */
    @Override
    public String getCodeHint() {
        return this.codeHint;
    }

    @Override
    public String getDepositAgainButton() {
        return this.depositAgainButton;
    }

    @Override
    public String getDepositButton() {
        return this.depositButton;
    }

    @Override
    public String getErrorInfo() {
        return this.errorInfo;
    }

    @Override
    public String getErrorInfoDailyLimit() {
        return this.errorInfoDailyLimit;
    }

    @Override
    public String getErrorInfoInvalidTicket() {
        return this.errorInfoInvalidTicket;
    }

    @Override
    public String getErrorTitle() {
        return this.errorTitle;
    }

    @Override
    public String getFormInvalidInput() {
        return this.formInvalidInput;
    }

    @Override
    public String getPinButton() {
        return this.pinButton;
    }

    @Override
    public String getPinInfo() {
        return this.pinInfo;
    }

    @Override
    public String getPinTitle() {
        return this.pinTitle;
    }

    @Override
    public String getScanButton() {
        return this.scanButton;
    }

    @Override
    public String getScanInfo() {
        return this.scanInfo;
    }

    @Override
    public String getSuccessInfo() {
        return this.successInfo;
    }

    @Override
    public String getSuccessTitle() {
        return this.successTitle;
    }

    @Override
    public String getTicketIdHint() {
        return this.ticketIdHint;
    }
}
