/*
 * Renders InfoCard from the held State and reads its value, so card changes recompose; a null
 * State passes null.
 */
package cz.pelvalin.fortuna.fragments.account

import androidx.compose.runtime.Composable
import cz.pelvalin.fortuna.view.Card
import cz.pelvalin.fortuna.view.InfoCard
import androidx.compose.runtime.State

internal class InfoCardRenderer(private val infoCard: State<Card?>?) {
    @Composable
    fun renderInfoCard() {
        InfoCard(infoCard?.value)
    }
}
