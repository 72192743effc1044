package cz.pelvalin.fortuna.fragments.account

import androidx.compose.runtime.Composable
import cz.pelvalin.fortuna.view.Card
import cz.pelvalin.fortuna.view.InfoCard
import melnotro.z0.d2

internal class InfoCardRenderer(private val infoCard: d2<Card?>?) {
    @Composable
    fun renderInfoCard() {
        // With no holder, InfoCard is still called and receives null.
        InfoCard(infoCard?.getValue_2())
    }
}
