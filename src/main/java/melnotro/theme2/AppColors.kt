package melnotro.theme2

import androidx.compose.ui.graphics.Color

object AppColors {
    val primaryColor = Color(4289334798L)
    val secondaryColor = Color(4291847174L)
    val errorColor = Color(4281436873L)

    // Accent equals primary and errorColorDark equals errorColor, so changing primaryColor or
    // errorColor changes those values too.
    val accentColor = primaryColor
    val errorColorDark = errorColor
}
