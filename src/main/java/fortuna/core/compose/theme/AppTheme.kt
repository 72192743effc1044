/*
 * Chooses the brand's theme composable for the given Brand and passes darkTheme and content
 * through unchanged: CP gets ThemeCasa, CZ gets ThemeCz and HR gets ThemeHr.
 */
package fortuna.core.compose.theme

import androidx.compose.runtime.Composable
import fortuna.core.brand.model.Brand
import fortuna.core.compose.theme.casa.ThemeCasa
import fortuna.core.compose.theme.cz.ThemeCz
import fortuna.core.compose.theme.hr.ThemeHr

@Composable
fun AppTheme(
    darkTheme: Boolean = false,
    brand: Brand,
    content: @Composable () -> Unit,
) {
    when (brand) {
        Brand.CP -> {
            ThemeCasa(
                darkTheme = darkTheme,
                content = content,
            )
        }

        Brand.CZ -> {
            ThemeCz(
                darkTheme = darkTheme,
                content = content,
            )
        }

        Brand.HR -> {
            ThemeHr(
                darkTheme = darkTheme,
                content = content,
            )
        }

        else -> {
            // Any Brand other than CP, CZ or HR gets the same theme as CZ, so a new brand needs
            // its own branch above to look different.
            ThemeCz(
                darkTheme = darkTheme,
                content = content,
            )
        }
    }
}
