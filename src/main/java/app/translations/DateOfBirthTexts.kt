package app.translations

/**
 * Texts of the age gate screen: its title and button, the two error messages and the labels of
 * the day, month and year fields.
 */
class DateOfBirthTexts(
    title: String,
    confirm: String,
    errorDateInPast: String,
    errorDateBeyond: String,
    datePickerDay: String,
    datePickerMonth: String,
    datePickerYear: String,
) {
    val titleText = title
    val confirmButtonText = confirm

    /** Shown for a date of birth under the age limit. */
    val ageLimitErrorText = errorDateInPast

    /** Shown for a date that does not exist. */
    val insertErrorText = errorDateBeyond
    val day = datePickerDay
    val month = datePickerMonth
    val year = datePickerYear
}
