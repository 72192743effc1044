/*
 * Holds optional screen layout arrays and prematch settings, and overrides equality, hashing and
 * text so that arrays are compared by content rather than by reference.
 */
package fortuna.core.config.data

data class AppStructure(
    val homepage: Array<HomeScreenItem>? = null,
    val menu: Array<MenuScreenItem>? = null,
    val prematch: PrematchConfig? = null,
    val contactAndHelp: Array<ContactAndHelp>? = null,
    val settingsMenu: Array<Settings>? = null
){
    /**
     * Two instances are equal when homepage and menu match element by element or are both null;
     * prematch, contactAndHelp and settingsMenu are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as AppStructure

        if (homepage != null) {
            if (other.homepage == null) return false
            if (!homepage.contentEquals(other.homepage)) return false
        } else if (other.homepage != null) return false
        if (menu != null) {
            if (other.menu == null) return false
            if (!menu.contentEquals(other.menu)) return false
        } else if (other.menu != null) return false

        return true
    }

    /**
     * Hashes only the homepage contents, so equal instances always get equal hashes; a null
     * homepage hashes to 0.
     */
    override fun hashCode(): Int {
        return homepage?.contentHashCode() ?: 0
    }

    override fun toString(): String {
        return "AppStructure(homepage=${homepage.contentToString()}, menu=${menu.contentToString()}, prematch=$prematch, contactAndHelp=${contactAndHelp.contentToString()}, settingsMenu=${settingsMenu.contentToString()})"
    }
}
