/*
 * Binds one ticket preview into a betting history row: a status icon with a content description,
 * the stake and returns amounts, a kind/mode label and a date/time block. The constructor looks up
 * the child views once and reads a dual-currency flag from the Koin root scope. That flag then
 * decides on every bind whether a translated currency name follows each amount. bindPreview does
 * all the per-row work, and kindLabel supplies the translated ticket-kind part of the type label.
 */
package melnotro.zennolin;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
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
	/**
	 * When false, the returns text of winning tickets and the date line get the secondary text
	 * colour; bold is applied either way.
	 */
	public boolean useSecondaryColor;
	/**
	 * Fixed for the holder's lifetime because it is read only in the constructor.
	 */
	public final boolean dualCurrencyEnabled;

	public BettingHistoryViewHolder(View itemView, boolean useSecondaryColor, TranslationsRepository translations) {
		super(itemView);
		this.translations = translations;
		this.iconView = (ImageView) itemView.findViewById(R.id.betting_history_icon);
		this.stakeView = (TextView) itemView.findViewById(R.id.betting_history_stake);
		this.returnsView = (TextView) itemView.findViewById(R.id.betting_history_returns);
		this.typeView = (TextView) itemView.findViewById(R.id.betting_history_type);
		this.dateView = (TextView) itemView.findViewById(R.id.betting_history_date);
		this.typeTwoLineView = (TextView) itemView.findViewById(R.id.betting_history_type_twoline);
		this.useSecondaryColor = useSecondaryColor;
		StringQualifier qualifier = QualifierKt.named("feature_dual_currency_second_phase");

		// Resolved from the root scope by Boolean type and the named qualifier; assigning the cast
		// result to a primitive field unboxes it.
		dualCurrencyEnabled = (Boolean) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Boolean.class), qualifier, null);
	}

	/**
	 * Rewrites every row view from the preview, so recycled rows lose old content; showTimeInstead
	 * is only passed on to the mode-name translation. A null preview returns without touching any
	 * view.
	 */
	public void bindPreview(TicketPreview preview, boolean showTimeInstead) {
		if (preview != null) {
			TicketStatus status = preview.getStatus();
			this.iconView.setImageResource(NaviproExtensionsKt.toDrawable(status));
			ImageView imageView = this.iconView;
			// Fallback for statuses the switch does not list; several statuses share one
			// description, e.g. CASHED and NON_CASHED both give ic_winning.
			String contentDescription = "ic_accepted";
			switch (status) {
				case EARLY_WINNING:
				case EARLY_CASHED:
					contentDescription = "ic_early_cashed";
					break;
				case NON_WINNING:
					contentDescription = "ic_non_winning";
					break;
				case SAVED:
					contentDescription = "ic_saved";
					break;
				case WINNING:
				case CASHED:
				case NON_CASHED:
					contentDescription = "ic_winning";
					break;
				case CANCELED:
					contentDescription = "ic_canceled";
					break;
			}
			imageView.setContentDescription(contentDescription);

			TextView textView = this.stakeView;
			TextFormatter textFormatter = TextFormatter.INSTANCE;
			Double totalPrice = preview.getTotalPrice();
			// A missing total price is formatted as zero rather than left blank.
			String stakeText = textFormatter.formatAmountSpaced(totalPrice != null ? totalPrice.doubleValue() : 0.0d, true, true);
			String currencyName = "";
			// With the flag on, a present currency code adds a space and its translated name after
			// the amount; a null code adds nothing.
			if (dualCurrencyEnabled) {
				CurrencyCode currencyCode = preview.getCurrencyCode();
				currencyName = currencyCode != null ? " " + currencyCode.getName(translations) : "";
			}
			textView.setText(stakeText + currencyName);
			TextView textView2 = this.returnsView;

			String returnsText = textFormatter.formatAmountSpaced(preview.getTotalPrize(), true, true);
			// Recomputed for the returns line so both amounts follow the same rule.
			if(dualCurrencyEnabled) {
				CurrencyCode currencyCode = preview.getCurrencyCode();

				currencyName = currencyCode != null ? " " + currencyCode.getName(translations) : "";
			} else currencyName = "";

			textView2.setText(returnsText + currencyName);

			// Only CASHED and WINNING returns are emphasised. The spans cover the whole returns
			// text, currency suffix included, so this must run after that text is set.
			if(ArraysKt.contains(new TicketStatus[]{TicketStatus.CASHED, TicketStatus.WINNING}, status)) {
				SpannableString spannableString = new SpannableString(this.returnsView.getText());
				if (!this.useSecondaryColor) {
					// The colour span is applied only when useSecondaryColor is false.
					spannableString.setSpan(new ForegroundColorSpan(this.itemView.getContext().getResources().getColor(R.color.bettingHistorySecondaryTextColor)), 0, this.returnsView.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, this.returnsView.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.returnsView.setText(spannableString);
			}

			// Null for a null kind and for any kind other than LIVE or EGAMES.
			String typeLabel = kindLabel(preview.getKind(), this.translations);

			String typeText = "";
			if (typeLabel != null) {
				typeText = typeText + typeLabel;
			}
			TicketMode mode = preview.getMode();
			String modeLabel = mode != null ? ExtensionsKt.toTranslatedModeName(mode, showTimeInstead, translations) : null;
			// Kind and mode together go to the two-line view, a mode alone to the one-line view.
			TextView typeTarget = null;
			if (modeLabel != null) {
				if (typeText.length() > 0) {
					typeTarget = this.typeTwoLineView;
					typeText = typeText + "\n";
				} else {
					typeTarget = this.typeView;
				}
				typeText = typeText + modeLabel;
			}
			// With no mode label both views are hidden, so a kind label alone is never shown; kind
			// LIVE plus a mode gives the kind label, a newline and the mode name in the two-line
			// view.
			if (typeTarget != null) {
				// Exactly one of the two views stays visible, so a recycled row cannot show the
				// other view's old text.
				if (typeTarget != typeView) {
					this.typeTwoLineView.setVisibility(View.VISIBLE);
					this.typeView.setVisibility(View.GONE);
				} else {
					this.typeTwoLineView.setVisibility(View.GONE);
					this.typeView.setVisibility(View.VISIBLE);
				}
				typeTarget.setText(typeText);
			} else {
				this.typeView.setVisibility(View.GONE);
				this.typeTwoLineView.setVisibility(View.GONE);
			}

			String date = preview.getFormattedDateNoYear();
			String time = preview.getFormattedTime();

			// Date and time go on separate lines and only the date part is styled; for a
			// five-character date the spans cover indices 0 to 5 exclusive and the time stays
			// plain.
			SpannableString dateAndTime = new SpannableString(date + "\n" + time);
			if (!this.useSecondaryColor) {
				dateAndTime.setSpan(new ForegroundColorSpan(this.itemView.getContext().getResources().getColor(R.color.bettingHistorySecondaryTextColor)), 0, date.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			dateAndTime.setSpan(new StyleSpan(Typeface.BOLD), 0, date.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			dateView.setText(dateAndTime);
		}
	}

	/**
	 * LIVE and EGAMES map to their translation keys; a null kind and every other kind give null.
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

	/**
	 * Uses the KoinComponent default, which the constructor's flag lookup goes through.
	 */
	@Override
	public org.koin.core.Koin getKoin() {
		return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
	}
}
