/*
 * Holds a success snackbar's title and its mode: plain positive, or positive with QR.
 */
package fortuna.feature.jalvedor.ui

data class JalvedorResultSuccessSnackbarState(
    val title: String,
    val mode: Mode,
) {
    enum class Mode {
        POSITIVE,
        POSITIVE_QR,
    }
}
