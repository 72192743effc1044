/*
 * Supplies one tutorial page fragment per entry of types, in array order, with the page's type
 * string passed to the fragment. From position 5 on, pages are TutorialFeatureDialog instances
 * unless persistentData reports the new design; every other page is a TutorialWelcomeDialog.
 */
package cz.pelvalin.fortuna.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import cz.pelvalin.fortuna.fragments.dialog.TutorialFeatureDialog
import cz.pelvalin.fortuna.fragments.dialog.TutorialWelcomeDialog
import cz.pelvalin.fortuna.persistence.PersistentData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TutorialPagerAdapter(fragmentManager: FragmentManager, private val types: Array<String>) : FragmentStatePagerAdapter(fragmentManager), KoinComponent {
    //region overridden methods
    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE for every page makes notifyDataSetChanged drop all existing pages and
        // rebuild them through getItem.
        return PagerAdapter.POSITION_NONE
    }

    override fun getCount(): Int {
        return types.size
    }

    override fun getItem(position: Int): Fragment {
        persistentData.apply {
            // With 7 types and the old design, positions 0 to 4 get welcome pages and 5 and 6 get
            // feature pages. Under the new design all 7 are welcome pages.
            return if (position >= 5 && !isNewDesign()) {
                TutorialFeatureDialog.newInstance(types[position], true)
            } else {
                TutorialWelcomeDialog.newInstance(types[position])
            }
        }
    }
    //endregion overridden methods

    //region lazy
    private val persistentData: PersistentData by inject()
    //endregion lazy
}
