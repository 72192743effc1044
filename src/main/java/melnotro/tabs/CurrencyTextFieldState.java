/*
 * Immutable state for a currency text field: the current value, a placeholder, a currency label,
 * an optional error text and the onValueChange object. equals, hashCode and toString cover all
 * five fields, and error is the only one whose hashing allows null.
 */
package melnotro.tabs;

import melnotro.tw.l;

public final class CurrencyTextFieldState {
    public static final int $stable = 0;
    public final String currency;
    public final String error;
    public final l onValueChange;
    public final String placeholder;
    public final String value;

    /**
     * error is the only argument not passed to melnotro.uw.m.l, which matches its null-tolerant
     * handling in hashCode.
     */
    public CurrencyTextFieldState(String value, String placeholder, String currency, String error, l onValueChange) {
        melnotro.uw.m.l(value, "value");
        melnotro.uw.m.l(placeholder, "placeholder");
        melnotro.uw.m.l(currency, "currency");
        melnotro.uw.m.l(onValueChange, "onValueChange");
        this.value = value;
        this.placeholder = placeholder;
        this.currency = currency;
        this.error = error;
        this.onValueChange = onValueChange;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getError() {
        return this.error;
    }

    public final l getOnValueChange() {
        return this.onValueChange;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Compares the fields in declaration order and returns false at the first one for which
     * melnotro.uw.m.g is false; because onValueChange takes part, states with identical text can
     * still differ through it.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrencyTextFieldState)) {
            return false;
        }
        CurrencyTextFieldState currencyTextFieldState = (CurrencyTextFieldState) obj;
        if (!melnotro.uw.m.g(this.value, currencyTextFieldState.value)) {
            return false;
        }
        if (!melnotro.uw.m.g(this.placeholder, currencyTextFieldState.placeholder)) {
            return false;
        }
        if (!melnotro.uw.m.g(this.currency, currencyTextFieldState.currency)) {
            return false;
        }
        if (!melnotro.uw.m.g(this.error, currencyTextFieldState.error)) {
            return false;
        }
        if (!melnotro.uw.m.g(this.onValueChange, currencyTextFieldState.onValueChange)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // value, placeholder, currency and onValueChange are hashed directly, so a null in any of
        // them throws NullPointerException; a null error adds 0, giving ((((v*31 + p)*31 + c)*31 +
        // 0)*31) + o.
        int hashCode = ((((this.value.hashCode() * 31) + this.placeholder.hashCode()) * 31) + this.currency.hashCode()) * 31;
        String error = this.error;
        return ((hashCode + (error == null ? 0 : error.hashCode())) * 31) + this.onValueChange.hashCode();
    }

    public String toString() {
        String value = this.value;
        String placeholder = this.placeholder;
        String currency = this.currency;
        String error = this.error;
        l onValueChange = this.onValueChange;
        return "FortunaCurrencyTextFieldState(value=" + value + ", placeholder=" + placeholder + ", currency=" + currency + ", error=" + error + ", onValueChange=" + onValueChange + ")";
    }
}
