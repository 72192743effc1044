/*
 * Stores filter settings per FilterType and defines JalvedorFilters, the value those settings
 * take. A JalvedorFilters holds a date range, a filter-type string, category and type lists, and a
 * status that may be null. Its defaults are a range from seven days before the class loaded up to
 * that day, "SPORT", two empty lists and a null status. The companion's parse starts from the
 * all-default value and replaces one field through copy$default for each recognised query
 * parameter of a URI, returning null if nothing ends up differing from the defaults. Values are
 * written to and rebuilt from a Parcel field by field in one fixed order.
 */
package app.jalvedor.filters;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import fortuna.core.jalvedorHistory.model.FilterType;

import melnotro.gw.CollectionsKt;
import melnotro.lx.c;
import melnotro.uw.DefaultConstructorMarker;
import melnotro.uw.Intrinsics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.text.Regex;

import org.joda.time.LocalDate;

/**
 * Reads, writes and observes one JalvedorFilters value for each FilterType.
 */
public interface FilterRepository {

    JalvedorFilters getFilters(FilterType filterType);

    void saveFilters(FilterType filterType, JalvedorFilters filters);

    c observeFilters(FilterType filterType);

    /**
     * Value type whose six final fields all take part in equals, hashCode and toString; changed
     * values are made with copy or copy$default, which return new instances rather than altering
     * this one.
     */
    final class JalvedorFilters implements Parcelable {
        public final LocalDate dateFrom;

        public final LocalDate dateTo;
        public final String filterType;
        public final List<String> category;
        /**
         * The one field allowed to be null; null is also its default, so a null status never
         * counts as an active filter.
         */
        public final String status;

        public final List<String> type;
        public static final String defaultStatus = null;
        /**
         * Computed once when the class is initialised, so this and DEFAULT_DATE_TO stay fixed
         * while the class stays loaded: if the day changes meanwhile, freshly built defaults still
         * use the earlier dates, and a range holding the new day's dates counts as active.
         */
        public static final LocalDate DEFAULT_DATE_FROM = LocalDate.now().minusDays(7);
        public static final LocalDate DEFAULT_DATE_TO = LocalDate.now();
        /**
         * Default category and type lists; countActiveFilters and hasActiveFilters test against
         * them with equality, not identity.
         */
        public static final List<String> EMPTY_CATEGORIES = CollectionsKt.emptyList();
        public static final List<String> EMPTY_TYPES = CollectionsKt.emptyList();
        /**
         * Parcel uses this to rebuild values written by writeToParcel.
         */
        public static final Parcelable.Creator<JalvedorFilters> CREATOR = new JalvedorFiltersCreator();

        /**
         * Every field except status is checked for null here, so a null date, filterType or list
         * fails at construction rather than later.
         */
        public JalvedorFilters(LocalDate dateFrom, LocalDate dateTo, String filterType, List<String> category, String status, List<String> type) {
            Intrinsics.checkNotNullParameter(dateFrom, "dateFrom");
            Intrinsics.checkNotNullParameter(dateTo, "dateTo");
            Intrinsics.checkNotNullParameter(filterType, "filterType");
            Intrinsics.checkNotNullParameter(category, "category");
            Intrinsics.checkNotNullParameter(type, "type");
            this.dateFrom = dateFrom;
            this.dateTo = dateTo;
            this.filterType = filterType;
            this.category = category;
            this.status = status;
            this.type = type;
        }

        /**
         * Defaulting constructor: each set bit of i swaps the matching argument for its default,
         * in order 1 dateFrom, 2 dateTo, 4 filterType, 8 category, 16 status, 32 type. With i = 63
         * all six bits are set, so the all-null call in parse yields the default value; with i = 8
         * only category is defaulted and the other five arguments must be valid.
         */
        public JalvedorFilters(LocalDate dateFrom, LocalDate dateTo, String filterType, List emptyCategories, String status, List emptyTypes, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this((i & 1) != 0 ? DEFAULT_DATE_FROM : dateFrom, (i & 2) != 0 ? DEFAULT_DATE_TO : dateTo, (i & 4) != 0 ? "SPORT" : filterType, (i & 8) != 0 ? EMPTY_CATEGORIES : emptyCategories, (i & 16) != 0 ? defaultStatus : status, (i & 32) != 0 ? EMPTY_TYPES : emptyTypes);
        }

        public final LocalDate getDateFrom() {
            return this.dateFrom;
        }

        public final LocalDate getDateTo() {
            return this.dateTo;
        }

        public final String getFilterType() {
            return this.filterType;
        }

        public final List<String> getCategory() {
            return this.category;
        }

        public final String getStatus() {
            return this.status;
        }

        public final List<String> getType() {
            return this.type;
        }

        /**
         * Builds a new instance from the six given values, applying the same null checks as the
         * constructor.
         */
        public final JalvedorFilters copy(LocalDate dateFrom, LocalDate dateTo, String filterType, List<String> category, String status, List<String> type) {
            Intrinsics.checkNotNullParameter(dateFrom, "dateFrom");
            Intrinsics.checkNotNullParameter(dateTo, "dateTo");
            Intrinsics.checkNotNullParameter(filterType, "filterType");
            Intrinsics.checkNotNullParameter(category, "category");
            Intrinsics.checkNotNullParameter(type, "type");
            return new JalvedorFilters(dateFrom, dateTo, filterType, category, status, type);
        }

        /**
         * Each set bit of i keeps this instance's field and each clear bit takes the argument,
         * with the same bit order as the defaulting constructor. For example i = 59 is 63 minus 4,
         * so only filterType comes from the argument and the nulls passed for the other five are
         * replaced by the current values; obj is not read.
         */
        public static /* synthetic */ JalvedorFilters copy$default(JalvedorFilters jalvedorFilters, LocalDate localDate, LocalDate localDate2, String str, List list, String str2, List list2, int i, Object obj) {
            if ((i & 1) != 0) {
                localDate = jalvedorFilters.dateFrom;
            }
            if ((i & 2) != 0) {
                localDate2 = jalvedorFilters.dateTo;
            }
            LocalDate localDate3 = localDate2;
            if ((i & 4) != 0) {
                str = jalvedorFilters.filterType;
            }
            String str3 = str;
            if ((i & 8) != 0) {
                list = jalvedorFilters.category;
            }
            List list3 = list;
            if ((i & 16) != 0) {
                str2 = jalvedorFilters.status;
            }
            String str4 = str2;
            if ((i & 32) != 0) {
                list2 = jalvedorFilters.type;
            }
            return jalvedorFilters.copy(localDate, localDate3, str3, list3, str4, list2);
        }

        // Number of filters that differ from their default values.
        public final int countActiveFilters() {
            // One flag per field in declaration order, true when that field differs from its
            // default; a value with only two categories and status "x" set gives two true flags
            // and a count of 2, and the result always lies between 0 and 6.
            List<Boolean> list = CollectionsKt.listOf(new Boolean[]{Boolean.valueOf(!Intrinsics.areEqual(this.dateFrom, DEFAULT_DATE_FROM)), Boolean.valueOf(!Intrinsics.areEqual(this.dateTo, DEFAULT_DATE_TO)), Boolean.valueOf(!Intrinsics.areEqual(this.filterType, "SPORT")), Boolean.valueOf(!Intrinsics.areEqual(this.category, EMPTY_CATEGORIES)), Boolean.valueOf(!Intrinsics.areEqual(this.status, defaultStatus)), Boolean.valueOf(!Intrinsics.areEqual(this.type, EMPTY_TYPES))});
            if ((list instanceof Collection) && list.isEmpty()) {
                return 0;
            }
            Iterator<Boolean> iterator = list.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                if (iterator.next().booleanValue()) {
                    i++;
                    if (i < 0) {
                        CollectionsKt.throwCountOverflow();
                    }
                }
            }
            return i;
        }

        /**
         * True exactly when countActiveFilters would return more than zero: negating the
         * conjunction of the six default comparisons makes any single differing field enough.
         */
        public final boolean hasActiveFilters() {
            return (Intrinsics.areEqual(this.dateFrom, DEFAULT_DATE_FROM) && Intrinsics.areEqual(this.dateTo, DEFAULT_DATE_TO) && Intrinsics.areEqual(this.filterType, "SPORT") && Intrinsics.areEqual(this.category, EMPTY_CATEGORIES) && Intrinsics.areEqual(this.status, defaultStatus) && Intrinsics.areEqual(this.type, EMPTY_TYPES)) ? false : true;
        }

        public String toString() {
            return "Filters(dateFrom=" + this.dateFrom + ", dateTo=" + this.dateTo + ", filterType=" + this.filterType + ", category=" + this.category + ", status=" + this.status + ", type=" + this.type + ")";
        }

        /**
         * Combines the six field hashes with multiplier 31 in declaration order, using 0 for a
         * null status, so values that are equal under equals hash alike.
         */
        public int hashCode() {
            int hashCode = ((((this.dateFrom.hashCode() * 31) + this.dateTo.hashCode()) * 31) + this.filterType.hashCode()) * 31;
            String str = this.status;
            return ((((hashCode + this.category.hashCode()) * 31) + (str == null ? 0 : str.hashCode())) * 31) + this.type.hashCode();
        }

        /**
         * Equal only when all six fields are equal, including both statuses being null.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof JalvedorFilters)) {
                return false;
            }
            JalvedorFilters jalvedorFilters = (JalvedorFilters) other;
            return Intrinsics.areEqual(this.dateFrom, jalvedorFilters.dateFrom) && Intrinsics.areEqual(this.dateTo, jalvedorFilters.dateTo) && Intrinsics.areEqual(this.filterType, jalvedorFilters.filterType) && Intrinsics.areEqual(this.category, jalvedorFilters.category) && Intrinsics.areEqual(this.status, jalvedorFilters.status) && Intrinsics.areEqual(this.type, jalvedorFilters.type);
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public static final class JalvedorFiltersCreator implements Creator<JalvedorFilters> {
            public JalvedorFiltersCreator() {
            }

            public final JalvedorFilters createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads the fields in exactly the order writeToParcel writes them; the two dates
                // come back through Java serialization and the lists are rebuilt as new
                // ArrayLists. A null filterType or list read from the parcel is rejected by the
                // constructor.
                return new JalvedorFilters((LocalDate) parcel.readSerializable(), (LocalDate) parcel.readSerializable(), parcel.readString(), parcel.createStringArrayList(), parcel.readString(), parcel.createStringArrayList());
            }

            @Override // android.os.Parcelable.Creator
            public final JalvedorFilters[] newArray(int i) {
                return new JalvedorFilters[i];
            }
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeSerializable(this.dateFrom);
            out.writeSerializable(this.dateTo);
            out.writeString(this.filterType);
            out.writeStringList(this.category);
            out.writeString(this.status);
            out.writeStringList(this.type);
        }

        public static final JalvedorFiltersCompanion Companion = new JalvedorFiltersCompanion((DefaultConstructorMarker) null);

        public static final class JalvedorFiltersCompanion {
            public JalvedorFiltersCompanion() {
            }

            // Builds filters from the query parameters; returns null when nothing differs from the defaults.
            public final JalvedorFilters parse(Uri uri) {
                Intrinsics.checkNotNullParameter(uri, "uri");
                // Each name in the set is visited once, so each field is replaced at most once;
                // names other than the six handled below leave the value unchanged, and for a
                // repeated name getQueryParameter yields its first value.
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                // Mask 63 sets all six bits, so this starts from the full default value and each
                // recognised parameter then overrides a single field.
                JalvedorFilters jalvedorFilters = new JalvedorFilters(null, null, null, null, null, null, 63, null);
                Intrinsics.checkNotNull(queryParameterNames);
                for (String str : queryParameterNames) {
                    if (str != null) {
                        // Dispatches on the name's hash and then confirms with equals, so a
                        // different name that shares one of these hashes falls through to break
                        // without changing anything.
                        switch (str.hashCode()) {
                            case -1553050926:
                                if (str.equals("filterType")) {
                                    String queryParameter = uri.getQueryParameter(str);
                                    if (queryParameter == null) {
                                        // A missing value falls back to "SPORT", the default, so
                                        // it leaves filterType unchanged.
                                        queryParameter = "SPORT";
                                    }
                                    Intrinsics.checkNotNull(queryParameter);
                                    // Mask 59 (63 minus 4) replaces only filterType.
                                    jalvedorFilters = JalvedorFilters.copy$default(jalvedorFilters, null, null, queryParameter, null, null, null, 59, null);
                                    break;
                                } else {
                                    break;
                                }
                            case -1338915127:
                                if (str.equals("dateTo")) {
                                    // The pattern expects year, month and day run together as
                                    // eight digits; a new formatter is made for each parameter and
                                    // uses the default time zone and leniency.
                                    DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                                    try {
                                        String queryParameter2 = uri.getQueryParameter(str);
                                        if (queryParameter2 != null) {
                                            // A parse failure throws and is caught below, leaving
                                            // dateTo at its current value; a null value skips the
                                            // update the same way. No check is made that dateTo
                                            // falls on or after dateFrom.
                                            LocalDate fromDateFields = LocalDate.fromDateFields(simpleDateFormat.parse(queryParameter2));
                                            Intrinsics.checkNotNullExpressionValue(fromDateFields, "fromDateFields(...)");
                                            // Mask 61 (63 minus 2) replaces only dateTo.
                                            jalvedorFilters = JalvedorFilters.copy$default(jalvedorFilters, null, fromDateFields, null, null, null, null, 61, null);
                                        }
                                        break;
                                    } catch (Exception e) {
                                        // an unparsable date keeps the current value
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            case -892481550:
                                if (str.equals("status")) {
                                    // Mask 47 (63 minus 16) replaces only status; a null value
                                    // sets status back to null, which matches the default.
                                    jalvedorFilters = JalvedorFilters.copy$default(jalvedorFilters, null, null, null, null, uri.getQueryParameter(str), null, 47, null);
                                    break;
                                } else {
                                    break;
                                }
                            case 3575610:
                                if (str.equals("type")) {
                                    String queryParameter3 = uri.getQueryParameter(str);
                                    if (queryParameter3 == null) {
                                        // A missing value becomes the empty string, which splits
                                        // to one empty entry and is trimmed below to an empty
                                        // list, equal to the default.
                                        queryParameter3 = "";
                                    }
                                    Intrinsics.checkNotNull(queryParameter3);
                                    // Splitting on every comma keeps empty entries, so "a,b,,"
                                    // gives [a, b, "", ""].
                                    List typeParts = new Regex(",").split(queryParameter3, 0);
                                    // drop trailing empty entries
                                    if (!typeParts.isEmpty()) {
                                        // Scans backwards for the last non-empty entry; for [a, b,
                                        // "", ""] that is b, after which nextIndex() is 1, so
                                        // take(2) keeps [a, b]. Leading and inner empty entries,
                                        // such as the first one in ",a", are kept.
                                        ListIterator listIterator = typeParts.listIterator(typeParts.size());
                                        while (true) {
                                            if (!listIterator.hasPrevious()) {
                                                // Every entry was empty, as with "," or "", so type
                                                // becomes the empty list.
                                                typeParts = CollectionsKt.emptyList();
                                                break;
                                            }
                                            if (((String) listIterator.previous()).length() != 0) {
                                                typeParts = CollectionsKt___CollectionsKt.take((Iterable) typeParts, listIterator.nextIndex() + 1);
                                                break;
                                            }
                                        }
                                    } else {
                                        typeParts = CollectionsKt.emptyList();
                                    }
                                    // Mask 31 (63 minus 32) replaces only type.
                                    jalvedorFilters = JalvedorFilters.copy$default(jalvedorFilters, null, null, null, null, null, typeParts, 31, null);
                                    break;
                                } else {
                                    break;
                                }
                            case 50511102:
                                if (str.equals("category")) {
                                    String queryParameter4 = uri.getQueryParameter(str);
                                    if (queryParameter4 == null) {
                                        queryParameter4 = "";
                                    }
                                    Intrinsics.checkNotNull(queryParameter4);
                                    // Same splitting and trailing-empty trimming as for type:
                                    // "x,,y," yields [x, "", y].
                                    List categoryParts = new Regex(",").split(queryParameter4, 0);
                                    // drop trailing empty entries
                                    if (!categoryParts.isEmpty()) {
                                        ListIterator listIterator2 = categoryParts.listIterator(categoryParts.size());
                                        while (true) {
                                            if (!listIterator2.hasPrevious()) {
                                                categoryParts = CollectionsKt.emptyList();
                                                break;
                                            }
                                            if (((String) listIterator2.previous()).length() != 0) {
                                                categoryParts = CollectionsKt___CollectionsKt.take((Iterable) categoryParts, listIterator2.nextIndex() + 1);
                                                break;
                                            }
                                        }
                                    } else {
                                        categoryParts = CollectionsKt.emptyList();
                                    }
                                    // Mask 55 (63 minus 8) replaces only category.
                                    jalvedorFilters = JalvedorFilters.copy$default(jalvedorFilters, null, null, null, categoryParts, null, null, 55, null);
                                    break;
                                } else {
                                    break;
                                }
                            case 1792341112:
                                if (str.equals("dateFrom")) {
                                    DateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMdd");
                                    try {
                                        String queryParameter5 = uri.getQueryParameter(str);
                                        if (queryParameter5 != null) {
                                            // Same parsing and failure handling as dateTo: an
                                            // unparsable or null value leaves dateFrom as it was.
                                            LocalDate fromDateFields2 = LocalDate.fromDateFields(simpleDateFormat2.parse(queryParameter5));
                                            Intrinsics.checkNotNullExpressionValue(fromDateFields2, "fromDateFields(...)");
                                            // Mask 62 (63 minus 1) replaces only dateFrom.
                                            jalvedorFilters = JalvedorFilters.copy$default(jalvedorFilters, fromDateFields2, null, null, null, null, null, 62, null);
                                        }
                                        break;
                                    } catch (Exception e2) {
                                        // an unparsable date keeps the current value
                                        break;
                                    }
                                } else {
                                    break;
                                }
                        }
                    }
                }
                // A URI with no recognised parameters, or only ones that reproduce the defaults
                // such as filterType=SPORT, yields null rather than a default value.
                if (!jalvedorFilters.hasActiveFilters()) {
                    return null;
                }
                return jalvedorFilters;
            }

            /**
             * Both getters return the dates fixed when the class was initialised, not the current
             * date at call time.
             */
            public final LocalDate getDefaultDateFrom() {
                return JalvedorFilters.DEFAULT_DATE_FROM;
            }

            public final LocalDate getDefaultDateTo() {
                return JalvedorFilters.DEFAULT_DATE_TO;
            }

            public /* synthetic */ JalvedorFiltersCompanion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }
    }
}
