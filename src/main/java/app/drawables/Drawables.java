/*
 * Holds named int identifiers as public static final fields in a class that cannot be
 * instantiated, one value per name, with values strictly ascending in declaration order. All but
 * two fields are initialized inline with constant expressions, so compilers copy their values into
 * any class that reads them. ic_error and ic_success are blank finals set in the static
 * initializer, so they are read from this class at run time and force its initialization. Nothing
 * in the class computes or checks a value; each identifier is only a stored number.
 */
package app.drawables;

/**
 * Declared final with only a private constructor, so the class can be neither subclassed nor
 * instantiated, and its fields are reached statically as Drawables.name.
 */
public final class Drawables {
    /**
     * Starts a run of 79 fields, through abc_vector_test, whose values rise by exactly one per
     * line from 2131230772 to 2131230850, so a field's offset from this one equals its distance in
     * lines; for example abc_btn_colored_material is seven lines down and holds 2131230772 plus 7,
     * which is 2131230779.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230772;
    public static final int abc_action_bar_item_background_material = 2131230773;
    public static final int abc_btn_borderless_material = 2131230774;
    public static final int abc_btn_check_material = 2131230775;
    public static final int abc_btn_check_material_anim = 2131230776;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230777;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230778;
    public static final int abc_btn_colored_material = 2131230779;
    public static final int abc_btn_default_mtrl_shape = 2131230780;
    public static final int abc_btn_radio_material = 2131230781;
    public static final int abc_btn_radio_material_anim = 2131230782;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230783;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230784;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230785;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230786;
    public static final int abc_cab_background_internal_bg = 2131230787;
    public static final int abc_cab_background_top_material = 2131230788;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230789;
    public static final int abc_control_background_material = 2131230790;
    public static final int abc_dialog_material_background = 2131230791;
    public static final int abc_edit_text_material = 2131230792;
    public static final int abc_ic_ab_back_material = 2131230793;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230794;
    public static final int abc_ic_clear_material = 2131230795;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230796;
    public static final int abc_ic_go_search_api_material = 2131230797;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230798;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230799;
    public static final int abc_ic_menu_overflow_material = 2131230800;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230801;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230802;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230803;
    public static final int abc_ic_search_api_material = 2131230804;
    public static final int abc_ic_voice_search_api_material = 2131230805;
    public static final int abc_item_background_holo_dark = 2131230806;
    public static final int abc_item_background_holo_light = 2131230807;
    public static final int abc_list_divider_material = 2131230808;
    public static final int abc_list_divider_mtrl_alpha = 2131230809;
    public static final int abc_list_focused_holo = 2131230810;
    public static final int abc_list_longpressed_holo = 2131230811;
    public static final int abc_list_pressed_holo_dark = 2131230812;
    public static final int abc_list_pressed_holo_light = 2131230813;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230814;
    public static final int abc_list_selector_background_transition_holo_light = 2131230815;
    public static final int abc_list_selector_disabled_holo_dark = 2131230816;
    public static final int abc_list_selector_disabled_holo_light = 2131230817;
    public static final int abc_list_selector_holo_dark = 2131230818;
    public static final int abc_list_selector_holo_light = 2131230819;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230820;
    public static final int abc_popup_background_mtrl_mult = 2131230821;
    public static final int abc_ratingbar_indicator_material = 2131230822;
    public static final int abc_ratingbar_material = 2131230823;
    public static final int abc_ratingbar_small_material = 2131230824;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230825;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230826;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230827;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230828;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230829;
    public static final int abc_seekbar_thumb_material = 2131230830;
    public static final int abc_seekbar_tick_mark_material = 2131230831;
    public static final int abc_seekbar_track_material = 2131230832;
    public static final int abc_spinner_mtrl_am_alpha = 2131230833;
    public static final int abc_spinner_textfield_background_material = 2131230834;
    public static final int abc_star_black_48dp = 2131230835;
    public static final int abc_star_half_black_48dp = 2131230836;
    public static final int abc_switch_thumb_material = 2131230837;
    public static final int abc_switch_track_mtrl_alpha = 2131230838;
    public static final int abc_tab_indicator_material = 2131230839;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230840;
    public static final int abc_text_cursor_material = 2131230841;
    public static final int abc_text_select_handle_left_mtrl = 2131230842;
    public static final int abc_text_select_handle_middle_mtrl = 2131230843;
    public static final int abc_text_select_handle_right_mtrl = 2131230844;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230845;
    public static final int abc_textfield_default_mtrl_alpha = 2131230846;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230847;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230848;
    public static final int abc_textfield_search_material = 2131230849;
    public static final int abc_vector_test = 2131230850;
    /**
     * A gap of nine separates this value from abc_vector_test (2131230850 to 2131230859), so
     * adding a fixed offset to one field does not give another field across such a gap.
     */
    public static final int avd_hide_password = 2131230859;
    public static final int avd_show_password = 2131230860;
    /**
     * Four consecutive values, 2131230914 to 2131230917; the btn_radio group below is another run
     * of four, 2131230947 to 2131230950.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230914;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230915;
    public static final int btn_checkbox_unchecked_mtrl = 2131230916;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230917;
    public static final int btn_radio_off_mtrl = 2131230947;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230948;
    public static final int btn_radio_on_mtrl = 2131230949;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230950;
    /**
     * Five consecutive values, 2131231019 to 2131231023.
     */
    public static final int design_fab_background = 2131231019;
    public static final int design_ic_visibility = 2131231020;
    public static final int design_ic_visibility_off = 2131231021;
    public static final int design_password_eye = 2131231022;
    public static final int design_snackbar_background = 2131231023;
    /**
     * ic_error follows this field, and its value of 2131231237 lies between this field's
     * 2131231211 and the 2131231526 of ic_keyboard_black_24dp, so the ascending order holds even
     * though that value is assigned later in the static block.
     */
    public static final int ic_clock_black_24dp = 2131231211;
    /**
     * Blank final with no initializer, so Java requires exactly one assignment to it in a static
     * initializer, and removing the assignment at the bottom is a compile error. Because it is not
     * a constant variable, it cannot serve as a switch case label, unlike the inline fields.
     */
    public static final int ic_error;
    public static final int ic_keyboard_black_24dp = 2131231526;
    public static final int ic_mtrl_checked_circle = 2131231568;
    public static final int ic_mtrl_chip_checked_black = 2131231569;
    public static final int ic_mtrl_chip_checked_circle = 2131231570;
    public static final int ic_mtrl_chip_close_circle = 2131231571;
    /**
     * Same blank-final form as ic_error; its static value of 2131231770 falls between
     * ic_mtrl_chip_close_circle (2131231571) and material_cursor_drawable (2131231910).
     */
    public static final int ic_success;
    /**
     * Ten consecutive values, 2131231910 to 2131231919.
     */
    public static final int material_cursor_drawable = 2131231910;
    public static final int material_ic_calendar_black_24dp = 2131231911;
    public static final int material_ic_clear_black_24dp = 2131231912;
    public static final int material_ic_edit_black_24dp = 2131231913;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231914;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231915;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231916;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231917;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231918;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231919;
    /**
     * The mtrl group is consecutive only from 2131231942 to 2131231946; mtrl_ic_error,
     * mtrl_popupmenu_background and mtrl_tabs_default_indicator jump to 2131231950, 2131231953 and
     * 2131231967.
     */
    public static final int mtrl_dialog_background = 2131231942;
    public static final int mtrl_dropdown_arrow = 2131231943;
    public static final int mtrl_ic_arrow_drop_down = 2131231944;
    public static final int mtrl_ic_arrow_drop_up = 2131231945;
    public static final int mtrl_ic_cancel = 2131231946;
    public static final int mtrl_ic_error = 2131231950;
    public static final int mtrl_popupmenu_background = 2131231953;
    public static final int mtrl_tabs_default_indicator = 2131231967;
    public static final int navigation_empty_icon = 2131231968;
    /**
     * Twelve consecutive values, 2131231975 to 2131231986, ending at
     * notify_panel_notification_icon_bg.
     */
    public static final int notification_action_background = 2131231975;
    public static final int notification_bg = 2131231976;
    public static final int notification_bg_low = 2131231977;
    public static final int notification_bg_low_normal = 2131231978;
    public static final int notification_bg_low_pressed = 2131231979;
    public static final int notification_bg_normal = 2131231980;
    public static final int notification_bg_normal_pressed = 2131231981;
    public static final int notification_icon_background = 2131231982;
    public static final int notification_template_icon_bg = 2131231983;
    public static final int notification_template_icon_low_bg = 2131231984;
    public static final int notification_tile_bg = 2131231985;
    public static final int notify_panel_notification_icon_bg = 2131231986;
    /**
     * The last three values, 2131232044, 2131232055 and 2131232056, are the largest in the class.
     */
    public static final int test_level_drawable = 2131232044;
    public static final int tooltip_frame_dark = 2131232055;
    public static final int tooltip_frame_light = 2131232056;

    static {
        // Runs once, at class initialization, which a read of either blank final triggers; reads
        // of the inline constants from other classes do not trigger it, because their values were
        // copied in at compile time.
        ic_error = 2131231237;
        ic_success = 2131231770;
    }

    /**
     * Private and empty, so no instance is ever made and the class only carries its static fields.
     */
    private Drawables() {
    }
}
