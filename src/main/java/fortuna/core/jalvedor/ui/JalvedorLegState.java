/*
 * Holds the display data for one leg: id, start time, an Odds value with its animation direction,
 * an int sport icon, a label, two caption lists, a LegMode, an optional DropDownState and a close
 * handler. Nested types model the variants. LegMode is either the HiddenMode singleton or a
 * LiveMode with a caption. DropDownState is either DropdownOption, with a title and click value,
 * or FixOption, with text, a selected flag and a click value. The outer equals and hashCode
 * recurse into these nested types' own implementations.
 */
package fortuna.core.jalvedor.ui;

import melnotro.nw.EnumEntries;
import melnotro.tw.a_2;
import melnotro.uw.Intrinsics;

import kotlin.enums.EnumEntriesKt;

import java.util.List;

/**
 * Immutable state for one jalvedor leg. Every field, including the onCloseClick handler, takes part
 * in equals and hashCode, so a field added here must be added to both.
 */
public final class JalvedorLegState {
    /**
     * Checked first in equals and forms the first term of hashCode.
     */
    public final String id;
    public final String startTime;
    public final Odds odds;
    /**
     * A primitive int, so equals compares it with != and hashCode adds it directly without calling
     * a method.
     */
    public final int sportIcon;
    public final String label;
    /**
     * Raw List with no element type. Equality uses the list's own equals, so element order and
     * each Caption's equals both matter.
     */
    public final List captions;
    /**
     * Also a raw List, compared and hashed as a whole list; reordering the same captions makes two
     * states unequal.
     */
    public final List betBuilderCaptions;
    public final LegMode mode;
    /**
     * The one field whose hash is guarded for null: hashCode adds 0 when it is null. Unlike the
     * other reference parameters, the constructor makes no Intrinsics.l call for it.
     */
    public final DropDownState dropDownState;
    /**
     * Included in equals and hashCode, so rebuilding the state with a new handler object changes
     * equality even if every displayed value is identical.
     */
    public final a_2 onCloseClick;

    /**
     * One caption line: an optional Integer icon plus text.
     */
    public static final class Caption {
        public final Integer icon;
        public final String text;

        public Caption(Integer icon, String text) {
            Intrinsics.l(text, "text");
            this.icon = icon;
            this.text = text;
        }

        public final Integer getIcon() {
            return this.icon;
        }

        public final String getText() {
            return this.text;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Caption)) {
                return false;
            }
            Caption caption = (Caption) obj;
            // The icon is a boxed Integer, so it is compared by value through Intrinsics.areEqual
            // rather than with ==, which would compare references.
            if (!Intrinsics.areEqual(this.icon, caption.icon)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, caption.text)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            Integer icon = this.icon;
            // A null icon contributes 0. A caption with no icon therefore hashes to exactly its
            // text's hash, since 0*31 plus that hash leaves it unchanged.
            return ((icon == null ? 0 : icon.hashCode()) * 31) + this.text.hashCode();
        }

        public String toString() {
            Integer icon = this.icon;
            String text = this.text;
            return "Caption(icon=" + icon + ", text=" + text + ")";
        }
    }

    /**
     * Text-only caption, equal and hashed purely by its text.
     */
    public static final class BetBuilderCaption {
        public final String text;

        public BetBuilderCaption(String text) {
            Intrinsics.l(text, "text");
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BetBuilderCaption)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, ((BetBuilderCaption) obj).text)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.text.hashCode();
        }

        public String toString() {
            String text = this.text;
            return "BetBuilderCaption(text=" + text + ")";
        }
    }

    /**
     * Odds text paired with the direction in which it last moved.
     */
    public static final class Odds {
        public final OddsAnimation animation;
        public final String text;

        public Odds(String text, OddsAnimation animation) {
            Intrinsics.l(text, "text");
            Intrinsics.l(animation, "animation");
            this.text = text;
            this.animation = animation;
        }

        public final OddsAnimation getAnimation() {
            return this.animation;
        }

        public final String getText() {
            return this.text;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Odds)) {
                return false;
            }
            Odds odds = (Odds) obj;
            if (!Intrinsics.areEqual(this.text, odds.text)) {
                return false;
            }
            // The animation is an enum constant, so reference equality is enough here.
            return this.animation == odds.animation;
        }

        public int hashCode() {
            // text hash times 31 plus the enum's identity-based hash. The result is not stable
            // across runs.
            return (this.text.hashCode() * 31) + this.animation.hashCode();
        }

        public String toString() {
            String text = this.text;
            OddsAnimation oddsAnimation = this.animation;
            return "Odds(text=" + text + ", animation=" + oddsAnimation + ")";
        }
    }

    /**
     * Display mode of a leg. HiddenMode is a data-less singleton compared by identity, while
     * LiveMode carries a caption and compares by it.
     */
    public interface LegMode {

        public static final class HiddenMode implements LegMode {
            /**
             * No equals override exists, so code should compare against this instance rather than
             * construct a new HiddenMode.
             */
            public static final HiddenMode INSTANCE = new HiddenMode();
        }

        public static final class LiveMode implements LegMode {
            public final String caption;

            public LiveMode(String caption) {
                Intrinsics.l(caption, "caption");
                this.caption = caption;
            }

            public final String getCaption() {
                return this.caption;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Any argument that is not a LiveMode, null included, falls through to false.
                if (obj instanceof LiveMode) {
                    if (!Intrinsics.areEqual(this.caption, ((LiveMode) obj).caption)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }

            public int hashCode() {
                return this.caption.hashCode();
            }

            public String toString() {
                String caption = this.caption;
                // Prints as Live(caption=...), not under the class name.
                return "Live(caption=" + caption + ")";
            }
        }
    }

    /**
     * Optional control attached to a leg: either a DropdownOption or a FixOption. The outer state
     * may also hold no DropDownState at all.
     */
    public interface DropDownState {

        public static final class DropdownOption implements DropDownState {
            public final a_2 onDropdownClicked;
            public final String title;

            public DropdownOption(String title, a_2 onDropdownClicked) {
                Intrinsics.l(title, "title");
                Intrinsics.l(onDropdownClicked, "onDropdownClicked");
                this.title = title;
                this.onDropdownClicked = onDropdownClicked;
            }

            public final a_2 getOnDropdownClicked() {
                return this.onDropdownClicked;
            }

            public final String getTitle() {
                return this.title;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof DropdownOption)) {
                    return false;
                }
                DropdownOption dropdownOption = (DropdownOption) obj;
                if (!Intrinsics.areEqual(this.title, dropdownOption.title)) {
                    return false;
                }
                // The click value is part of equality, so options with the same title but
                // different handler objects are unequal.
                if (!Intrinsics.areEqual(this.onDropdownClicked, dropdownOption.onDropdownClicked)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                // title hash times 31 plus the handler's hash.
                return (this.title.hashCode() * 31) + this.onDropdownClicked.hashCode();
            }

            public String toString() {
                String title = this.title;
                a_2 clickAction = this.onDropdownClicked;
                // Prints as Dropdown(...), not under the class name.
                return "Dropdown(title=" + title + ", onDropdownClicked=" + clickAction + ")";
            }
        }

        public static final class FixOption implements DropDownState {
            /**
             * Selection flag held in the option itself. Changing it means building a new
             * FixOption, since every field is final.
             */
            public final boolean isSelected;
            public final a_2 onClick;
            public final String text;

            public FixOption(String text, boolean isSelected, a_2 onClick) {
                Intrinsics.l(text, "text");
                Intrinsics.l(onClick, "onClick");
                this.text = text;
                this.isSelected = isSelected;
                this.onClick = onClick;
            }

            public final a_2 getOnClick() {
                return this.onClick;
            }

            public final String getText() {
                return this.text;
            }

            public final boolean isSelected() {
                return this.isSelected;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof FixOption)) {
                    return false;
                }
                FixOption fixOption = (FixOption) obj;
                if (!Intrinsics.areEqual(this.text, fixOption.text)) {
                    return false;
                }
                if (this.isSelected != fixOption.isSelected) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.onClick, fixOption.onClick)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                // isSelected adds 1 before the second multiply. With isSelected true the result is
                // text hash * 961 + 31 + onClick hash; with false the 31 term drops out.
                return (((this.text.hashCode() * 31) + (this.isSelected ? 1 : 0)) * 31) + this.onClick.hashCode();
            }

            public String toString() {
                String text = this.text;
                boolean isSelected = this.isSelected;
                a_2 clickAction = this.onClick;
                // Prints as Fix(...), not under the class name.
                return "Fix(text=" + text + ", isSelected=" + isSelected + ", onClick=" + clickAction + ")";
            }
        }
    }

    /**
     * Parameters follow field declaration order, and equals, hashCode and toString visit the
     * fields in that same order.
     */
    public JalvedorLegState(String id, String startTime, Odds odds, int sportIcon, String label, List captions, List betBuilderCaptions, LegMode mode, DropDownState dropDownState, a_2 onCloseClick) {
        Intrinsics.l(id, "id");
        Intrinsics.l(startTime, "startTime");
        Intrinsics.l(odds, "odds");
        Intrinsics.l(label, "label");
        Intrinsics.l(captions, "captions");
        Intrinsics.l(betBuilderCaptions, "betBuilderCaptions");
        Intrinsics.l(mode, "mode");
        Intrinsics.l(onCloseClick, "onCloseClick");
        this.id = id;
        this.startTime = startTime;
        this.odds = odds;
        this.sportIcon = sportIcon;
        this.label = label;
        this.captions = captions;
        this.betBuilderCaptions = betBuilderCaptions;
        this.mode = mode;
        // Stored as given, with no preceding Intrinsics.l call like the other reference fields
        // receive.
        this.dropDownState = dropDownState;
        this.onCloseClick = onCloseClick;
    }

    public final List getBetBuilderCaptions() {
        return this.betBuilderCaptions;
    }

    public final List getCaptions() {
        return this.captions;
    }

    public final DropDownState getDropDownState() {
        return this.dropDownState;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final LegMode getMode() {
        return this.mode;
    }

    public final Odds getOdds() {
        return this.odds;
    }

    public final a_2 getOnCloseClick() {
        return this.onCloseClick;
    }

    public final int getSportIcon() {
        return this.sportIcon;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JalvedorLegState)) {
            return false;
        }
        JalvedorLegState jalvedorLegState = (JalvedorLegState) obj;
        // Returns false at the first differing field, so the caption lists are compared only once
        // id, startTime, odds, sportIcon and label already match.
        if (!Intrinsics.areEqual(this.id, jalvedorLegState.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startTime, jalvedorLegState.startTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.odds, jalvedorLegState.odds)) {
            return false;
        }
        if (this.sportIcon != jalvedorLegState.sportIcon) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, jalvedorLegState.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.captions, jalvedorLegState.captions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.betBuilderCaptions, jalvedorLegState.betBuilderCaptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mode, jalvedorLegState.mode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dropDownState, jalvedorLegState.dropDownState)) {
            return false;
        }
        // The handler is compared last. Two states differing only in onCloseClick still end up
        // unequal here.
        if (!Intrinsics.areEqual(this.onCloseClick, jalvedorLegState.onCloseClick)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Horner-style fold with 31: each step multiplies the running value by 31 and adds the
        // next field's hash, and int overflow wraps silently. For two fields a and b the fold is
        // a*31+b. The expression here covers the first eight fields and then one more *31 ready
        // for dropDownState.
        int hashCode = ((((((((((((((this.id.hashCode() * 31) + this.startTime.hashCode()) * 31) + this.odds.hashCode()) * 31) + this.sportIcon) * 31) + this.label.hashCode()) * 31) + this.captions.hashCode()) * 31) + this.betBuilderCaptions.hashCode()) * 31) + this.mode.hashCode()) * 31;
        DropDownState dropDownState = this.dropDownState;
        // A null dropDownState adds 0. The sum is then multiplied by 31 once more and
        // onCloseClick's hash is added as the tenth term.
        return ((hashCode + (dropDownState == null ? 0 : dropDownState.hashCode())) * 31) + this.onCloseClick.hashCode();
    }

    public String toString() {
        String id = this.id;
        String startTime = this.startTime;
        Odds odds = this.odds;
        int sportIcon = this.sportIcon;
        String label = this.label;
        List captions = this.captions;
        List betBuilderCaptions = this.betBuilderCaptions;
        LegMode legMode = this.mode;
        DropDownState dropDownState = this.dropDownState;
        a_2 clickAction = this.onCloseClick;
        // Lists every field in declaration order. The caption lists and the handler print through
        // their own toString.
        return "JalvedorLegState(id=" + id + ", startTime=" + startTime + ", odds=" + odds + ", sportIcon=" + sportIcon + ", label=" + label + ", captions=" + captions + ", betBuilderCaptions=" + betBuilderCaptions + ", mode=" + legMode + ", dropDownState=" + dropDownState + ", onCloseClick=" + clickAction + ")";
    }

    /**
     * Direction of the last odds change, stored in Odds and compared there by reference.
     */
    public enum OddsAnimation {
        INCREASED,
        DECREASED,
        NONE;

        /**
         * Cached once at class load, so getEntries returns the same list on every call.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}
