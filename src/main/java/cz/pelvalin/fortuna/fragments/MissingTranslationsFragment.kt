/*
 * Lists translation keys that have no translation. It walks the declared fields of InstanceHolder
 * by reflection and reads each field's String value from InstanceHolder.INSTANCE as a key. A key
 * counts as missing when translationsRepository.get returns it unchanged. Fields are first
 * filtered by a RegionRestricted lookup and a Deprecated lookup, and the result is written once
 * into a text view when the view is created.
 */
package cz.pelvalin.fortuna.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cz.pelvalin.fortuna.fragments.base.ToolbarMenuFragment
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.pl.R
import fortuna.core.chat.model.ScreenName
import cz.pelvalin.fortuna.model.WebMessageSource
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import app.core.InstanceHolder
import app.core.RegionRestricted
import kotlin.Deprecated
import melnotro.viewbinding.MissingTranslationsBinding as FragmentMissingTranslationsBinding
import java.lang.reflect.Field

class MissingTranslationsFragment: ToolbarMenuFragment(R.layout.fragment_missing_translations) {
    private val binding: FragmentMissingTranslationsBinding by viewBinding(FragmentMissingTranslationsBinding::bind)

    override val ticketKind: TicketKind? = null
    override val translationKey: String? = null
    override val webMessageSource: WebMessageSource? = null

    override fun onResume() {
        super.onResume()
        setChatScreen(ScreenName.MISSING_TRANSLATIONS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity?)?.supportActionBar?.run {
            title = getString(R.string.missing_translations)
            subtitle = null
        }

        showMissingTranslations()
    }

    private fun showMissingTranslations() {
        val texts = mutableListOf<String>()
        InstanceHolder::class.java.declaredFields.forEach { field ->
            val config = getFieldConfig(field)
            // A non-empty allowedCountries list keeps the field only if it contains
            // LocalConfig.site; with no annotation or an empty list, no region filter applies.
            val restrictedByRegion = config?.allowedCountries?.isNotEmpty() == true
            if (restrictedByRegion && config?.allowedCountries?.contains(LocalConfig.site) != true) {
                return@forEach
            }
            // Any Deprecated annotation found for the field skips it, whatever its region.
            if (getFieldExclusion(field) != null) {
                return@forEach
            }

            // Fields whose value on INSTANCE is not a String are dropped here by the safe cast.
            val value = field.get(InstanceHolder.INSTANCE) as? String ?: return@forEach
            // With params, only the combined keys are checked and the base key never is: value
            // "bet.slip" with params ".one" and ".many" checks "bet.slip.one" and "bet.slip.many".
            val params = config?.let { cfg -> cfg.params } ?: emptyArray()
            if (params.isNotEmpty()) {
                params.forEach { param ->
                    val paramKey = "$value$param"
                    // A lookup that echoes its own key back counts as untranslated.
                    if (paramKey == translationsRepository.get(paramKey)) texts.add(paramKey)
                }
            } else if (value == translationsRepository.get(value)) {
                texts.add(value)
            }
        }
        // When nothing is missing, the text view keeps whatever text the layout gave it.
        if (texts.isNotEmpty()) {
            // show the missing keys with their full prefix
            val textKeys = texts.map { "mobile.android.$it" }
            binding.missingTranslationsTextView.text = textKeys.joinToString("\n")
        }
    }

    private fun getFieldConfig(field: Field): RegionRestricted? {
        // Looks for a method named after the field with the "$annotations" suffix and reads
        // RegionRestricted from it; null when there is no such method or annotation.
        val method = InstanceHolder::class.java.methods.find { method -> method.name == "${field.name}\$annotations" }
        return method?.getAnnotation(RegionRestricted::class.java)
    }

    private fun getFieldExclusion(field: Field): Deprecated? {
        // Matches by substring, so any method whose name merely contains the field name can supply
        // the Deprecated annotation; the first match found wins.
        val method = InstanceHolder::class.java.methods.find { method -> method.name.contains(field.name) }
        return method?.getAnnotation(Deprecated::class.java)
    }
}
