/*
 * Renders a centred placeholder: a two-tone icon above a title and a subtitle, both taken from
 * EmptyJalvedorState. EmptyJalvedor lays out a Box, a Column, an Image and two Texts, and gets its
 * picture by passing the result of emptyIcon to rememberVectorPainter. emptyIcon builds that
 * picture as two filled paths. The first path uses the secondary text colour and the second, drawn
 * over it, uses the primary colour. All colours and text styles come from Theme, so the screen
 * follows the active theme without extra parameters.
 */
package fortuna.feature.jalvedor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import melnotro.jalvedor.EmptyJalvedorState
import melnotro.theme.Theme

/**
 * The caller's modifier is applied only to the outer Box, so the caller decides the area, and the
 * content is centred inside it at whatever size that turns out to be.
 */
@Composable
fun EmptyJalvedor(
    state: EmptyJalvedorState,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
    ) {
        // emptyIcon is itself composable and runs on every recomposition, but it returns the
        // remembered vector while both colours stay the same, so the painter keeps the same
        // source.
        val painter = rememberVectorPainter(emptyIcon())
        // The column is centred in the Box and keeps 16 dp free on each side, which also narrows
        // the width that the texts below can fill.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.Center),
        ) {
            // The icon is declared on a 24 by 24 viewport and drawn at 96 dp, so each path unit
            // becomes 4 dp. The padding is applied outside the size, so the slot is 16 + 96 + 16 =
            // 128 dp tall.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .padding(16.dp)
                    .size(96.dp)
                    .align(Alignment.CenterHorizontally),
            )
            // fillMaxWidth gives the text the column's full width, so TextAlign.Center centres
            // each wrapped line instead of the box shrinking to fit the text.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                textAlign = TextAlign.Center,
                style = Theme.typography.title2,
                color = Theme.colors.textPrimary,
                text = state.title,
            )
            // The 48 dp bottom padding counts toward the column's height while the column is
            // centred, so the visible block sits about 24 dp above the Box's vertical middle.
            Text(
                modifier = Modifier
                    .padding(bottom = 48.dp)
                    .fillMaxWidth(),
                style = Theme.typography.rail3,
                textAlign = TextAlign.Center,
                color = Theme.colors.textSecondary,
                text = state.subtitle,
            )
        }
    }
}

/**
 * The brushes are read from the theme on every call, and remember is keyed on both colours, so a
 * later colour change rebuilds the cached vector.
 */
@Suppress("MagicNumber")
@Composable
private fun emptyIcon(): ImageVector {
    val cd = Theme.colors
    val secondary = SolidColor(cd.textSecondary)
    val primary = SolidColor(cd.primary)
    // When neither colour has changed since the last call, the stored vector is returned and the
    // two brushes just made are dropped.
    return remember(cd.textSecondary, cd.primary) {
        // Coordinates in the paths below are viewport units from 0 to 24, with the origin at the
        // top left.
        ImageVector.Builder(
            name = "vector",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // EvenOdd is what makes the two circles further down paint only the band between them;
            // the frame contour already traces both its outer and inner sides.
            path(
                fill = secondary,
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // This is one closed outline 1.5 units thick, made of an outer rounded square from
                // 1.25 to 19.55 and an inner one from 2.75 to 18.05. The right edge stops at y 9.8
                // and the bottom edge at x 9.5, each with a round end of radius 0.75, which leaves
                // the lower right corner open where the ring sits.
                moveTo(6.2f, 2.75f)
                curveTo(4.3142f, 2.75f, 2.75f, 4.3142f, 2.75f, 6.2f)
                verticalLineTo(14.6f)
                curveTo(2.75f, 16.4858f, 4.3142f, 18.05f, 6.2f, 18.05f)
                horizontalLineTo(9.5f)
                curveTo(9.9142f, 18.05f, 10.25f, 18.3858f, 10.25f, 18.8f)
                curveTo(10.25f, 19.2142f, 9.9142f, 19.55f, 9.5f, 19.55f)
                horizontalLineTo(6.2f)
                curveTo(3.4858f, 19.55f, 1.25f, 17.3142f, 1.25f, 14.6f)
                verticalLineTo(6.2f)
                curveTo(1.25f, 3.4858f, 3.4858f, 1.25f, 6.2f, 1.25f)
                horizontalLineTo(14.6f)
                curveTo(17.3142f, 1.25f, 19.55f, 3.4858f, 19.55f, 6.2f)
                verticalLineTo(9.8f)
                curveTo(19.55f, 10.2142f, 19.2142f, 10.55f, 18.8f, 10.55f)
                curveTo(18.3858f, 10.55f, 18.05f, 10.2142f, 18.05f, 9.8f)
                verticalLineTo(6.2f)
                curveTo(18.05f, 4.3142f, 16.4858f, 2.75f, 14.6f, 2.75f)
                horizontalLineTo(6.2f)
                close()
                // Two circles share the centre (17.0996, 17.4004), with radius 4.25 here and 5.75
                // at the next moveTo, so the even-odd rule paints a ring 1.5 units wide between
                // them.
                moveTo(17.0996f, 13.1504f)
                curveTo(14.7524f, 13.1504f, 12.8496f, 15.0532f, 12.8496f, 17.4004f)
                curveTo(12.8496f, 19.7476f, 14.7524f, 21.6504f, 17.0996f, 21.6504f)
                curveTo(19.4468f, 21.6504f, 21.3496f, 19.7476f, 21.3496f, 17.4004f)
                curveTo(21.3496f, 15.0532f, 19.4468f, 13.1504f, 17.0996f, 13.1504f)
                close()
                moveTo(11.3496f, 17.4004f)
                curveTo(11.3496f, 14.2248f, 13.924f, 11.6504f, 17.0996f, 11.6504f)
                curveTo(20.2752f, 11.6504f, 22.8496f, 14.2248f, 22.8496f, 17.4004f)
                curveTo(22.8496f, 20.576f, 20.2752f, 23.1504f, 17.0996f, 23.1504f)
                curveTo(13.924f, 23.1504f, 11.3496f, 20.576f, 11.3496f, 17.4004f)
                close()
                // These are two bars with round ends of radius 0.75: one runs from x 9 to 15
                // centred on y 8, and a shorter one runs from x 9 to 11 centred on y 13.
                moveTo(9f, 7.25f)
                curveTo(8.5858f, 7.25f, 8.25f, 7.5858f, 8.25f, 8f)
                curveTo(8.25f, 8.4142f, 8.5858f, 8.75f, 9f, 8.75f)
                lineTo(15f, 8.75f)
                curveTo(15.4142f, 8.75f, 15.75f, 8.4142f, 15.75f, 8f)
                curveTo(15.75f, 7.5858f, 15.4142f, 7.25f, 15f, 7.25f)
                lineTo(9f, 7.25f)
                close()
                moveTo(9f, 12.25f)
                curveTo(8.5858f, 12.25f, 8.25f, 12.5858f, 8.25f, 13f)
                curveTo(8.25f, 13.4142f, 8.5858f, 13.75f, 9f, 13.75f)
                horizontalLineTo(11f)
                curveTo(11.4142f, 13.75f, 11.75f, 13.4142f, 11.75f, 13f)
                curveTo(11.75f, 12.5858f, 11.4142f, 12.25f, 11f, 12.25f)
                horizontalLineTo(9f)
                close()
            }
            // This path is drawn after the first one, so wherever the two overlap, this primary
            // fill covers the secondary one.
            path(
                fill = primary,
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // Two short rounded dots span x about 4.85 to 6.75, centred on y 8 and y 13.1, and
                // line up to the left of the two bars in the first path.
                moveTo(4.84961f, 8f)
                curveTo(4.8496f, 7.5858f, 5.1854f, 7.25f, 5.5996f, 7.25f)
                horizontalLineTo(5.99961f)
                curveTo(6.4138f, 7.25f, 6.7496f, 7.5858f, 6.7496f, 8f)
                curveTo(6.7496f, 8.4142f, 6.4138f, 8.75f, 5.9996f, 8.75f)
                horizontalLineTo(5.59961f)
                curveTo(5.1854f, 8.75f, 4.8496f, 8.4142f, 4.8496f, 8f)
                close()
                moveTo(5.59961f, 12.3496f)
                curveTo(5.1854f, 12.3496f, 4.8496f, 12.6854f, 4.8496f, 13.0996f)
                curveTo(4.8496f, 13.5138f, 5.1854f, 13.8496f, 5.5996f, 13.8496f)
                horizontalLineTo(5.99961f)
                curveTo(6.4138f, 13.8496f, 6.7496f, 13.5138f, 6.7496f, 13.0996f)
                curveTo(6.7496f, 12.6854f, 6.4138f, 12.3496f, 5.9996f, 12.3496f)
                horizontalLineTo(5.59961f)
                close()
                // This is a plus sign inside the ring. The vertical bar is 1.5 units wide and runs
                // from y 14.65 to 20.15; the horizontal bar runs from x 14.35 to 19.85. Both bars
                // are centred on the ring's centre and reach 2.75 units from it, which keeps them
                // inside the inner radius of 4.25.
                moveTo(17.8496f, 15.4004f)
                curveTo(17.8496f, 14.9862f, 17.5138f, 14.6504f, 17.0996f, 14.6504f)
                curveTo(16.6854f, 14.6504f, 16.3496f, 14.9862f, 16.3496f, 15.4004f)
                verticalLineTo(16.6504f)
                horizontalLineTo(15.0996f)
                curveTo(14.6854f, 16.6504f, 14.3496f, 16.9862f, 14.3496f, 17.4004f)
                curveTo(14.3496f, 17.8146f, 14.6854f, 18.1504f, 15.0996f, 18.1504f)
                horizontalLineTo(16.3496f)
                verticalLineTo(19.4004f)
                curveTo(16.3496f, 19.8146f, 16.6854f, 20.1504f, 17.0996f, 20.1504f)
                curveTo(17.5138f, 20.1504f, 17.8496f, 19.8146f, 17.8496f, 19.4004f)
                verticalLineTo(18.1504f)
                horizontalLineTo(19.0996f)
                curveTo(19.5138f, 18.1504f, 19.8496f, 17.8146f, 19.8496f, 17.4004f)
                curveTo(19.8496f, 16.9862f, 19.5138f, 16.6504f, 19.0996f, 16.6504f)
                horizontalLineTo(17.8496f)
                verticalLineTo(15.4004f)
                close()
                // The same two circles as in the first path are repeated here, so the ring shows
                // in the primary colour over its secondary copy.
                moveTo(17.0996f, 13.1504f)
                curveTo(14.7524f, 13.1504f, 12.8496f, 15.0532f, 12.8496f, 17.4004f)
                curveTo(12.8496f, 19.7476f, 14.7524f, 21.6504f, 17.0996f, 21.6504f)
                curveTo(19.4468f, 21.6504f, 21.3496f, 19.7476f, 21.3496f, 17.4004f)
                curveTo(21.3496f, 15.0532f, 19.4468f, 13.1504f, 17.0996f, 13.1504f)
                close()
                moveTo(11.3496f, 17.4004f)
                curveTo(11.3496f, 14.2248f, 13.924f, 11.6504f, 17.0996f, 11.6504f)
                curveTo(20.2752f, 11.6504f, 22.8496f, 14.2248f, 22.8496f, 17.4004f)
                curveTo(22.8496f, 20.576f, 20.2752f, 23.1504f, 17.0996f, 23.1504f)
                curveTo(13.924f, 23.1504f, 11.3496f, 20.576f, 11.3496f, 17.4004f)
                close()
            }
        }.build()
    }
}
