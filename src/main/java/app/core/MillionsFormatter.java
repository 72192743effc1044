/*
 * Turns a money amount into display text plus a currency label taken from the string repository.
 * formatAmount picks the precision by magnitude and passes the number to NumberFormatter, and
 * formatMillions joins the two parts with a space. FormattedAmount is a plain value holder
 * compared by both of its strings.
 */
package app.core;

import fortuna.core.numberFormat.presentation.FractionDigits;

import melnotro.numbers.NumberFormatter;
import melnotro.localisation.StringRepository;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MillionsFormatter {

	public static final Companion Companion = new Companion(null);

	public final NumberFormatter numberFormat;
	public final StringRepository translationsRepository;

	public MillionsFormatter(NumberFormatter numberFormat, StringRepository translationsRepository) {
		Intrinsics.checkNotNullParameter(numberFormat, "numberFormat");
		Intrinsics.checkNotNullParameter(translationsRepository, "translationsRepository");
		this.numberFormat = numberFormat;
		this.translationsRepository = translationsRepository;
	}

	public final double toMillions(double value) {
		// Plain division, so 2,500,000 becomes 2.5 and amounts under a million come out below 1.
		return value / 1000000.0d;
	}

	public final String formatMillions(double value) {
		FormattedAmount formattedAmount = formatAmount(value);
		StringBuilder builder = new StringBuilder();
		builder.append(formattedAmount.getAmount());
		builder.append(' ');
		builder.append(formattedAmount.getCurrency());
		return builder.toString();
	}

	// Amounts of a million and more are shown in millions with a " mil" suffix.
	public final FormattedAmount formatAmount(double value) {
		String text;
		// Negative amounts also take this branch and are printed whole, without conversion.
		if (value < 1000000.0d) {
			text = formatNumber(this.numberFormat, value, FractionDigits.ZERO);
		} else if (!(value >= 1000000.0d && value < 1.0E7d)) {
			StringBuilder builder = new StringBuilder();
			builder.append(formatNumber(this.numberFormat, toMillions(value), FractionDigits.ONE));
			builder.append(" mil");
			text = builder.toString();
		} else {
			// Between one and ten million, three fraction digits are kept, so 2,500,000 is passed
			// as 2.5 with FractionDigits.THREE.
			StringBuilder builder = new StringBuilder();
			builder.append(formatNumber(this.numberFormat, toMillions(value), FractionDigits.THREE));
			builder.append(" mil");
			text = builder.toString();
		}
		// If the repository returns null for "currency", the FormattedAmount constructor throws
		// instead of returning a result.
		return new FormattedAmount(text, this.translationsRepository.get("currency"));
	}

	public final String formatNumber(NumberFormatter numberFormatter, double value, FractionDigits fractionDigits) {
		return numberFormatter.formatDecimal(value, fractionDigits, true);
	}

	public static final class FormattedAmount {

		public final String amount;
		public final String currency;

		public FormattedAmount(String amount, String currency) {
			Intrinsics.checkNotNullParameter(amount, "amount");
			Intrinsics.checkNotNullParameter(currency, "currency");
			this.amount = amount;
			this.currency = currency;
		}

		public final String getAmount() {
			return this.amount;
		}

		public final String getCurrency() {
			return this.currency;
		}

		public final String component1() {
			return this.amount;
		}

		public final String component2() {
			return this.currency;
		}

		public String toString() {
			return "SeparateFormat(amount=" + this.amount + ", currency=" + this.currency + ')';
		}

		public int hashCode() {
			// Combines both fields the same way equals compares them, so equal instances always
			// have equal hashes.
			return (this.amount.hashCode() * 31) + this.currency.hashCode();
		}

		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof FormattedAmount)) {
				return false;
			}
			FormattedAmount formattedAmount = (FormattedAmount) other;
			if (!Intrinsics.areEqual(this.amount, formattedAmount.amount)) {
				return false;
			}
			return Intrinsics.areEqual(this.currency, formattedAmount.currency);
		}
	}

	public static final class Companion {

		public Companion() {}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
}
