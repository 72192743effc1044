/*
 * Lets Retrofit turn Calendar parameters into date strings of the form yyyy-MM-dd. stringConverter
 * hands out the injected converter only when the requested type is Calendar. For any other type it
 * returns null, which makes Retrofit ask its next factory.
 */
package melnotro.network;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class CalendarConverterFactory extends Converter.Factory {
    public final CalendarConverter calendarConverter;

    public static final class CalendarConverter implements Converter<Calendar, String> {

        public static final Companion INSTANCE = new Companion(null);
        /**
         * SimpleDateFormat is not thread-safe, so this single shared instance is only used while
         * holding a lock on it. It formats with the default time zone and locale.
         */
        public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        public static final class Companion {
            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public Companion() {
            }
        }

        @Override // retrofit2.Converter
        public String convert(Calendar calendar) {
            return format(calendar);
        }

        public String format(Calendar calendar) {
            Date time;
            // A null calendar, or one whose time is null, gives null instead of throwing.
            // Single-digit months and days are padded to two digits.
            if (calendar == null || (time = calendar.getTime()) == null) {
                return null;
            }
            synchronized (dateFormat) {
                return dateFormat.format(time);
            }
        }
    }

    public CalendarConverterFactory(CalendarConverter calendarConverter) {
        Intrinsics.checkNotNullParameter(calendarConverter, "calendarConverter");
        this.calendarConverter = calendarConverter;
    }

    @Override // retrofit2.Converter.Factory
    public Converter stringConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotationArr, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // The Type itself is compared, so a parameter declared as a Calendar subclass such as
        // GregorianCalendar does not match.
        if (Intrinsics.areEqual(type, Calendar.class)) {
            return this.calendarConverter;
        }
        return null;
    }
}
