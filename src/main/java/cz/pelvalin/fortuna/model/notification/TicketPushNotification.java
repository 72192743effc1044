/*
 * Turns a push payload of string extras into a ticket notification. The constructor reads and
 * parses every field, and any value that is missing or cannot be parsed is left null. buildAndPush
 * sets the message category and, if every field parsed, renders the ticket layout into a bitmap
 * shown as a big picture. A click opens a ticket-preview deep link. The notification is shown only
 * while the stored ticket-change setting is on.
 */
package cz.pelvalin.fortuna.model.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.NotificationCompat;

import cz.pelvalin.fortuna.model.configuration.LocalConfig;
import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview;
import cz.pelvalin.fortuna.persistence.PersistentData;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.jalvedor.model.navipro.TicketStatus;
import fortuna.core.ticket.data.CurrencyCode;
import fortuna.core.ticket.data.TicketKind;
import fortuna.core.ticket.data.TicketMode;

import app.ui.BettingHistoryViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import org.joda.time.DateTime;

public class TicketPushNotification extends PushNotification {

    public static final Companion Companion = new Companion(null);

    public static final int $stable = 8;

    /**
     * Keys of the incoming Bundle. Every value is read with getString, so numbers, booleans and
     * dates arrive as text and are parsed in the constructor.
     */
    public static final String BUNDLE_GCM_TICKET_ID = "ticketId";
    public static final String BUNDLE_GCM_KIND = "ticketKind";
    public static final String BUNDLE_GCM_WINNING = "winning";
    public static final String BUNDLE_GCM_MODE = "ticketMode";

    public static final String BUNDLE_GCM_DATE = "ticketDateTime";
    public static final String BUNDLE_GCM_ODD_NAME = "firstOddName";
    public static final String BUNDLE_GCM_ODDS_COUNT = "ticketOddsCount";
    public static final String BUNDLE_GCM_ODDS_VALUE = "totalOddsValue";
    public static final String BUNDLE_GCM_BET_VALUE = "totalBetValue";
    public static final String BUNDLE_GCM_BET_WIN = "prize";
    public static final String BUNDLE_GCM_CURRENCY = "currency";

    private final TranslationsRepository translations;

    /**
     * Each field stays null when its extra is absent or fails to parse. createResultsBitmap draws
     * nothing unless all of them are non-null.
     */
    private String ticketId;
    private TicketKind ticketKind;
    private boolean isWinning;
    private TicketMode ticketMode;
    private DateTime ticketDateTime;
    private String oddName;
    private Integer oddsCount;
    private Double oddsValue;
    private Double betValue;
    private Double prize;
    private CurrencyCode currencyCode;

    public TicketPushNotification(Bundle bundle, TranslationsRepository translations) {

        super(bundle);
        this.translations = translations;



        // The notification id is the id's String.hashCode, so a repeated push for the same ticket
        // reuses the same id. For example, "1" gives 49. Two different ids can hash alike, and a
        // missing id gives 0.
        ticketId = bundle.getString(BUNDLE_GCM_TICKET_ID);
        if(ticketId != null) {
            setId(ticketId.hashCode());
        } else {
            setId(0);
        }

        // A kind longer than one character is looked up by name, and a single character by its
        // first letter. An empty string leaves ticketKind null.
        String kind = bundle.getString(BUNDLE_GCM_KIND);
        if(kind != null) {
            if (kind.length() > 1) {
                ticketKind = TicketKind.Companion.byName(kind);
            } else if (kind.length() == 1) {
                ticketKind = TicketKind.Companion.byFirstLetter(kind.charAt(0));
            }
        }

        // isWinning is set only when the text passes isStringBoolean; otherwise it keeps its
        // default of false.
        String win = bundle.getString(BUNDLE_GCM_WINNING);
        if(isStringBoolean(win)) {
            isWinning = parseBoolean(win);
        }


        // Exact, case-sensitive match against the constant names, so "live" does not match a
        // constant named LIVE. An unknown or missing mode leaves null.
        String mode = bundle.getString(BUNDLE_GCM_MODE);
        TicketMode ticketModeFound = null;
        if(mode != null) {
            for (TicketMode ticketMode : TicketMode.values()) {
                if(ticketMode.name().equals(mode)) {
                    ticketModeFound = ticketMode;
                    break;
                }
            }
        }
        ticketMode = ticketModeFound;


        // A malformed date is caught and stored as null, so a bad value does not fail the
        // constructor.
        String date = bundle.getString(BUNDLE_GCM_DATE);
        if(date != null) {
            try {
                ticketDateTime = DateTime.parse(date);
            } catch (IllegalArgumentException e) {
                ticketDateTime = null;
            }
        }

        oddName = bundle.getString(BUNDLE_GCM_ODD_NAME);

        // toIntOrNull yields null for text that is not a whole number. For example, "3" gives 3,
        // but "3.0" or "" gives null.
        String oddsCountString = bundle.getString(BUNDLE_GCM_ODDS_COUNT);
        if(oddsCountString != null)
            oddsCount = StringsKt.toIntOrNull(oddsCountString);

        String oddsValueString = bundle.getString(BUNDLE_GCM_ODDS_VALUE);
        if(oddsValueString != null)
            oddsValue = StringsKt.toDoubleOrNull(oddsValueString);

        String betValueString = bundle.getString(BUNDLE_GCM_BET_VALUE);
        if(betValueString != null)
            betValue = StringsKt.toDoubleOrNull(betValueString);


        String prizeString = bundle.getString(BUNDLE_GCM_BET_WIN);
        if(prizeString != null)
            prize = StringsKt.toDoubleOrNull(prizeString);

        // Same exact name match as the mode. An unknown currency leaves currencyCode null, which
        // alone stops the bitmap from being drawn.
        String currency = bundle.getString(BUNDLE_GCM_CURRENCY);
        currencyCode = null;
        if(currency != null) {
            for(CurrencyCode code : CurrencyCode.values()) {
                if(code.name().equals(currency)) {
                    currencyCode = code;
                    break;
                }
            }
        }
    }

    @Override
    public int getSummaryId() {
        // The same fixed summary id is returned for every ticket notification.
        return 103;
    }

    @Override
    public String getGroup() {
        return "group_ticket";
    }

    @Override
    public String getGroupId() {
        return "group_ticket";
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    public boolean buildAndPush(Context context, PersistentData persistentData) {
        // Stops without pushing when the superclass declines. A null builder still reaches push(),
        // just without category or picture.
        if(!super.buildAndPush(context, persistentData)) return false;

        NotificationCompat.Builder builder = getNotificationBuilder();
        if(builder != null) {
            // "msg" is the value of NotificationCompat.CATEGORY_MESSAGE.
            builder.setCategory("msg");
            addBitmap(builder, context);
        }

        push();

        return true;
    }

    @Override
    public Bundle getContentBundle() {
        // Adds the ticket id and the kind's enum name; the kind is stored as null when unknown.
        Bundle bundle = super.getContentBundle();
        bundle.putString(BUNDLE_GCM_TICKET_ID, ticketId);
        bundle.putString(BUNDLE_GCM_KIND, ticketKind != null ? ticketKind.name() : null);
        return bundle;
    }

    @Override
    public Intent getOnClickAction(Context context) {

        // Without a ticket id there is no click intent. The kind is passed through String.valueOf,
        // that is toString, whereas getContentBundle uses name().
        if(ticketId != null)
            return createContentIntent(ticketId, ticketKind != null ? String.valueOf(ticketKind) : null);

        return null;
    }


    /**
     * The builder's style is replaced only when a bitmap was produced; otherwise it stays as
     * configured before.
     */
    private void addBitmap(NotificationCompat.Builder builder, Context context) {

        Bitmap bitmap = createResultsBitmap(context);

        if(bitmap != null) {
            builder.setStyle( new NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .setBigContentTitle(getTitle())
                    .setSummaryText(getBody()));

        }
    }

    private Bitmap createResultsBitmap(Context context) {

        // Copies the fields into locals so that the null checks and the TicketPreview use the same
        // values.
        String ticketId = this.ticketId;
        TicketKind ticketKind = this.ticketKind;
        TicketMode ticketMode = this.ticketMode;
        DateTime ticketDateTime = this.ticketDateTime;
        String oddName = this.oddName;
        Integer oddCount = this.oddsCount;
        Double oddValue = this.oddsValue;
        Double betValue = this.betValue;
        Double prize = this.prize;
        CurrencyCode currencyCode = this.currencyCode;


        // All or nothing: if any one field is null, no picture is drawn and the notification keeps
        // its plain style.
        if (ticketId != null && ticketKind != null && ticketMode != null && ticketDateTime!= null && oddName!=null && oddCount!=null && oddValue!=null && betValue !=null && prize != null && currencyCode != null) {

            // The status comes only from the winning flag, which defaults to NON_WINNING.
            TicketStatus ticketStatus = isWinning ? TicketStatus.WINNING : TicketStatus.NON_WINNING;
            TicketPreview ticketPreview  = new TicketPreview(betValue, prize, ticketId, ticketStatus, ticketKind, ticketMode, ticketDateTime, null, null, oddName, oddCount, oddValue, currencyCode);

            // The layout is inflated with no parent, so it is drawn off-screen and never attached
            // to a window.
            View view = LayoutInflater.from(context).inflate(R.layout.notification_ticket, null);

            BettingHistoryViewHolder viewHolder = new BettingHistoryViewHolder(view, translations);

                    viewHolder.bind(ticketPreview);

            View itemView = viewHolder.itemView;
            // Render the ticket layout at 90% of the screen width
            int widthSpec = View.MeasureSpec.makeMeasureSpec(MathKt.roundToInt(context.getResources().getDisplayMetrics().widthPixels * 0.9f), View.MeasureSpec.EXACTLY);
            // UNSPECIFIED lets the bound view pick its own height, while the width is fixed. On a
            // 1080 px wide screen, 1080 × 0.9 = 972 px.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            itemView.measure(widthSpec, heightSpec);

            // ARGB_8888 uses 4 bytes per pixel, so a 972 × 400 view takes about 1.5 MB.
            Bitmap bitmap = Bitmap.createBitmap(itemView.getMeasuredWidth(), itemView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // layout must come after measure and before draw; without it the children keep zero
            // size and the canvas stays blank.
            itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
            itemView.draw(canvas);

            return bitmap;


        }

        return null;
    }

    /**
     * Builds a link of the form <scheme>://ticketpreview?ticketid=<id>&kind=<kind>, with the
     * scheme taken from the local config. The kind parameter is left out when the kind is unknown.
     */
    private Intent createContentIntent(String ticketId, String ticketKind ) {

        Uri.Builder uriBuilder = new Uri.Builder()
                .authority("ticketpreview")
                .appendQueryParameter("ticketid", ticketId);
        if (ticketKind != null) {
            uriBuilder.appendQueryParameter("kind", ticketKind);
        }
        // Query parameters added before the scheme is set still end up in the built URI, because
        // Uri.Builder assembles all parts in build().
        Uri deeplinkUri = uriBuilder
                .scheme(LocalConfig.INSTANCE.getDeeplinkScheme())
                .build();

        Intent intent = new Intent(Intent.ACTION_VIEW, deeplinkUri);
        intent.setData(deeplinkUri);
        return intent;
    }


    public final Double getBetValue() {
        return betValue;
    }

    public final CurrencyCode getCurrencyCode() {
        return currencyCode;
    }

    public final String getTicketId() {
        return ticketId;
    }

    public final TicketKind getTicketKind() {
        return ticketKind;
    }

    public final TicketMode getTicketMode() {
        return ticketMode;
    }

    public final DateTime getTicketDateTime() {
        return ticketDateTime;
    }

    public final Double getOddsValue() {
        return oddsValue;
    }

    public final Integer getOddsCount() {
        return oddsCount;
    }

    public final String getOddName() {
        return oddName;
    }

    public final Double getPrize() {
        return prize;
    }

    public final boolean isWinning() {
        return isWinning;
    }

    /**
     * The setters change only the stored field. setTicketId does not recompute the notification id
     * taken from the hash in the constructor.
     */
    public final void setPrize(Double prize) {
        this.prize = prize;
    }

    public final void setOddsCount(Integer oddsCount) {
        this.oddsCount = oddsCount;
    }

    public final void setOddsValue(Double oddsValue) {
        this.oddsValue = oddsValue;
    }

    public final void setOddName(String oddName) {
        this.oddName = oddName;
    }

    public final void setWinning(boolean winning) {
        isWinning = winning;
    }

    public final void setTicketDateTime(DateTime ticketDateTime) {
        this.ticketDateTime = ticketDateTime;
    }

    public final void setTicketMode(TicketMode ticketMode) {
        this.ticketMode = ticketMode;
    }

    public final void setTicketKind(TicketKind ticketKind) {
        this.ticketKind = ticketKind;
    }

    public final void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }


    public final void setBetValue(Double betValue) {
        this.betValue = betValue;
    }

    public final void setCurrencyCode(CurrencyCode currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public boolean allowed(PersistentData persistentData) {
        // Checked against the persisted setting each time it is called, so turning the setting off
        // stops later ticket pushes.
        return persistentData.isNotificationTicketChange();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
