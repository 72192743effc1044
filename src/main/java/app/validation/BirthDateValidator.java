/*
 * Checks a birth date given as three decimal strings. isValidBirthDate applies format and range
 * checks. isAdult counts whole years of age against the device's current date. Both use
 * Integer.parseInt, so empty or non-numeric input throws NumberFormatException instead of
 * returning false.
 */
package app.validation;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class BirthDateValidator {
    public final boolean isAdult(String birthDay, String birthMonth, String birthYear) {
        Intrinsics.checkNotNullParameter(birthDay, "birthDay");
        Intrinsics.checkNotNullParameter(birthMonth, "birthMonth");
        Intrinsics.checkNotNullParameter(birthYear, "birthYear");
        int year = Integer.parseInt(birthYear);
        // Calendar months are zero-based, so the input "3" becomes 2.
        int month = Integer.parseInt(birthMonth) - 1;
        int day = Integer.parseInt(birthDay);
        Calendar birthDate = Calendar.getInstance();
        // Calendar is lenient by default, so day 31 of a 30-day month rolls into the next month
        // before the comparison.
        birthDate.set(year, month, day, 0, 0);
        Calendar today = Calendar.getInstance();
        // Example: born 2006, current year 2024, gives 18 before the birthday adjustment.
        int age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
        // birthday not reached yet this year
        if (birthDate.get(Calendar.MONTH) > today.get(Calendar.MONTH) || birthDate.get(Calendar.MONTH) == today.get(Calendar.MONTH) && birthDate.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH)) {
            --age;
        }
        return age >= 18;
    }

    public final boolean isValidBirthDate(String birthDay, String birthMonth, String birthYear) {
        Intrinsics.checkNotNullParameter(birthDay, "birthDay");
        Intrinsics.checkNotNullParameter(birthMonth, "birthMonth");
        Intrinsics.checkNotNullParameter(birthYear, "birthYear");
        // A leading zero fails, so "05" and "0" are rejected while "5" passes. The year must lie
        // between 1880 and the current year, the month must be at most 12 and the day at most 31,
        // and days are not checked per month.
        return !StringsKt.startsWith(birthDay, "0", false) && !StringsKt.startsWith(birthMonth, "0", false) && !StringsKt.startsWith(birthYear, "0", false) && Integer.parseInt(birthMonth) <= 12 && Integer.parseInt(birthDay) <= 31 && Calendar.getInstance().get(Calendar.YEAR) >= Integer.parseInt(birthYear) && Integer.parseInt(birthYear) >= 1880;
    }
}
