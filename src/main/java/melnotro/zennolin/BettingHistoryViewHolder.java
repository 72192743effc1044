package melnotro.zennolin;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.TextFormatter;

import cz.pelvalin.fortuna.ExtensionsKt;
import cz.pelvalin.fortuna.model.navipro.ticket.NaviproExtensionsKt;
import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.jalvedor.model.navipro.TicketStatus;
import fortuna.core.ticket.data.CurrencyCode;
import fortuna.core.ticket.data.TicketKind;
import fortuna.core.ticket.data.TicketMode;

import kotlin.collections.ArraysKt;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import kotlin.jvm.internal.Reflection;

public final class BettingHistoryViewHolder extends BaseViewHolder implements org.koin.core.component.KoinComponent {

	public final TranslationsRepository translations;
	public ImageView iconView;
	public TextView stakeView;
	public TextView returnsView;
	public TextView typeView;
	public TextView dateView;
	public TextView typeTwoLineView;
	public boolean useSecondaryColor;
	public final boolean dualCurrencyEnabled;

	public BettingHistoryViewHolder(View itemView, boolean useSecondaryColor, TranslationsRepository translations) {
		super(itemView);
		this.translations = translations;
		View findViewById = itemView.findViewById(R.id.betting_history_icon);
		this.iconView = (ImageView) findViewById;
		View findViewById2 = itemView.findViewById(R.id.betting_history_stake);
		this.stakeView = (TextView) findViewById2;
		View findViewById3 = itemView.findViewById(R.id.betting_history_returns);
		this.returnsView = (TextView) findViewById3;
		View findViewById4 = itemView.findViewById(R.id.betting_history_type);
		this.typeView = (TextView) findViewById4;
		View findViewById5 = itemView.findViewById(R.id.betting_history_date);
		this.dateView = (TextView) findViewById5;
		View findViewById6 = itemView.findViewById(R.id.betting_history_type_twoline);
		this.typeTwoLineView = (TextView) findViewById6;
		this.useSecondaryColor = useSecondaryColor;
		StringQualifier qualifier = QualifierKt.named("feature_dual_currency_second_phase");

		// The flag is read once per holder. The cast unboxes, so the lookup must yield a Boolean,
		// and later changes do not reach existing holders.
		dualCurrencyEnabled = (Boolean) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Boolean.class), qualifier, null);
	}

	/**
	 * A null preview leaves every view untouched, so a recycled holder keeps its previous content.
	 */
	public void bindPreview(TicketPreview preview, boolean showTimeInstead) {
		if (preview != null) {
			TicketStatus status = preview.getStatus();
			this.iconView.setImageResource(NaviproExtensionsKt.toDrawable(status));
			ImageView imageView = this.iconView;
			// Statuses not listed below keep "ic_accepted" as the content description.
			String str = "ic_accepted";
			switch (status) {
				case EARLY_WINNING:
				case EARLY_CASHED:
					str = "ic_early_cashed";
					break;
				case NON_WINNING:
					str = "ic_non_winning";
					break;
				case SAVED:
					str = "ic_saved";
					break;
				case WINNING:
				case CASHED:
				case NON_CASHED:
					str = "ic_winning";
					break;
				case CANCELED:
					str = "ic_canceled";
					break;
			}
			imageView.setContentDescription(str);

			TextView textView = this.stakeView;
			TextFormatter textFormatter = TextFormatter.INSTANCE;
			Double totalPrice = preview.getTotalPrice();
			// A missing total price is shown as zero.
			String formatAmountSpaced = textFormatter.formatAmountSpaced(totalPrice != null ? totalPrice.doubleValue() : 0.0d, true, true);
			String currencyName = "";
			// The currency suffix is added only when the dual currency flag is on.
			if (dualCurrencyEnabled) {
				CurrencyCode currencyCode = preview.getCurrencyCode();
				currencyName = currencyCode != null ? " " + currencyCode.getName(translations) : "";
			}
			textView.setText(formatAmountSpaced + currencyName);
			TextView textView2 = this.returnsView;

			String formatAmountSpaced2 = textFormatter.formatAmountSpaced(preview.getTotalPrize(), true, true);
			if(dualCurrencyEnabled) {
				CurrencyCode currencyCode = preview.getCurrencyCode();

				currencyName = currencyCode != null ? " " + currencyCode.getName(translations) : "";
			} else currencyName = "";

			textView2.setText(formatAmountSpaced2 + currencyName);

			// Only cashed and winning tickets get highlighted returns. The text was just reset
			// above, so no earlier span carries over on a recycled view.
			if(ArraysKt.contains(new TicketStatus[]{TicketStatus.CASHED, TicketStatus.WINNING}, status)) {
				SpannableString spannableString = new SpannableString(this.returnsView.getText());
				if (!this.useSecondaryColor) {
					// The colour span is applied only when useSecondaryColor is false. Flag 33 is
					// SPAN_EXCLUSIVE_EXCLUSIVE.
					spannableString.setSpan(new ForegroundColorSpan(this.itemView.getContext().getResources().getColor(R.color.bettingHistorySecondaryTextColor)), 0, this.returnsView.getText().length(), 33);
				}
				// StyleSpan(1) is bold and covers the whole returns text.
				spannableString.setSpan(new StyleSpan(1), 0, this.returnsView.getText().length(), 33);
				this.returnsView.setText(spannableString);
			}

			// Only LIVE and EGAMES give a label. Every other kind, and null, gives none.
			String typeLabel = kindLabel(preview.getKind(), this.translations);

			String str2 = "";
			if (typeLabel != null) {
				str2 = str2 + typeLabel;
			}
			TicketMode mode = preview.getMode();
			String modeLabel = mode != null ? ExtensionsKt.toTranslatedModeName(mode, showTimeInstead, translations) : null;
			// Kind and mode together go to the two-line view, a mode alone to the one-line view.
			TextView textView4 = null;
			if (modeLabel != null) {
				if (str2.length() > 0) {
					textView4 = this.typeTwoLineView;
					str2 = str2 + "\n";
				} else {
					textView4 = this.typeView;
				}
				str2 = str2 + modeLabel;
			}
			// Both views are switched on every bind so a recycled holder never shows the other
			// layout. A kind label without a mode leaves both hidden.
			if (textView4 != null) {
				if (textView4 != typeView) {
					this.typeTwoLineView.setVisibility(View.VISIBLE);
					this.typeView.setVisibility(View.GONE);
				} else {
					this.typeTwoLineView.setVisibility(View.GONE);
					this.typeView.setVisibility(View.VISIBLE);
				}
				textView4.setText(str2);
			} else {
				this.typeView.setVisibility(View.GONE);
				this.typeTwoLineView.setVisibility(View.GONE);
			}

			String str3 = preview.getFormattedDateNoYear();
			String str4 = preview.getFormattedTime();

			// The date goes on the first line and the time on the second. The colour and bold
			// spans cover only the date.
			SpannableString spannableString2 = new SpannableString(str3 + "\n" + str4);
			if (!this.useSecondaryColor) {
				spannableString2.setSpan(new ForegroundColorSpan(this.itemView.getContext().getResources().getColor(R.color.bettingHistorySecondaryTextColor)), 0, str3.length(), 33);
			}
			spannableString2.setSpan(new StyleSpan(1), 0, str3.length(), 33);
			dateView.setText(spannableString2);
		}
	}

	/**
	 * Returns null for a null kind and for any kind without a case below.
	 */
	public final String kindLabel(TicketKind kind, TranslationsRepository translations) {
		String kindTypeString = null;

		if(kind == null) {
			return null;
		}

		switch (kind) {
			case LIVE: {
				kindTypeString = this.translations.translate("bettinghistory.dialog.ticket.live");
				break;
			}
			case EGAMES: {
				kindTypeString = this.translations.translate("bettinghistory.dialog.ticket.egames");
				break;
			}
		}
		return kindTypeString;
	}

	@Override
	public org.koin.core.Koin getKoin() {
		return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
	}
}
