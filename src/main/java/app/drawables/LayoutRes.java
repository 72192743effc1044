/*
 * Gives each named layout a fixed int identifier, held as public static final fields of a class
 * that can't be instantiated, so code can refer to a layout by name instead of by a raw number.
 * The entries are listed in name order, and their values rise strictly in that same order. As a
 * result no two names share a value, and any value maps back to at most one name. Nothing here
 * computes or checks the values.
 */
package app.drawables;

/** Contains the integer constants for referencing layout files. */
public final class LayoutRes {

  /**
   * Private and empty so the class can't be instantiated; together with final, this leaves the
   * static constants as the class's only use.
   */
  private LayoutRes() {}

  /**
   * Each field is a compile-time constant, so javac copies the number into every class that reads
   * it instead of reading this field at run time. A changed value therefore reaches a caller only
   * when that caller is recompiled. The constants can also serve as switch case labels.
   */
  public static final int abc_action_bar_title_item = 0x7f0e0000;
  public static final int abc_action_bar_up_container = 0x7f0e0001;
  public static final int abc_action_menu_item_layout = 0x7f0e0002;
  public static final int abc_action_menu_layout = 0x7f0e0003;
  public static final int abc_action_mode_bar = 0x7f0e0004;
  public static final int abc_action_mode_close_item_material = 0x7f0e0005;
  public static final int abc_activity_chooser_view = 0x7f0e0006;
  public static final int abc_activity_chooser_view_list_item = 0x7f0e0007;
  public static final int abc_alert_dialog_button_bar_material = 0x7f0e0008;
  public static final int abc_alert_dialog_material = 0x7f0e0009;
  public static final int abc_alert_dialog_title_material = 0x7f0e000a;
  public static final int abc_cascading_menu_item_layout = 0x7f0e000b;
  public static final int abc_dialog_title_material = 0x7f0e000c;
  public static final int abc_expanded_menu_layout = 0x7f0e000d;
  public static final int abc_list_menu_item_checkbox = 0x7f0e000e;
  public static final int abc_list_menu_item_icon = 0x7f0e000f;
  public static final int abc_list_menu_item_layout = 0x7f0e0010;
  public static final int abc_list_menu_item_radio = 0x7f0e0011;
  public static final int abc_popup_menu_header_item_layout = 0x7f0e0012;
  public static final int abc_popup_menu_item_layout = 0x7f0e0013;
  public static final int abc_screen_content_include = 0x7f0e0014;
  public static final int abc_screen_simple = 0x7f0e0015;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0e0016;
  public static final int abc_screen_toolbar = 0x7f0e0017;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0e0018;
  public static final int abc_search_view = 0x7f0e0019;
  public static final int abc_select_dialog_material = 0x7f0e001a;
  public static final int abc_tooltip = 0x7f0e001b;
  /**
   * Values are not contiguous: the sequence jumps from 0x7f0e001b straight to 0x7f0e00a9 here, and
   * smaller gaps appear later, with 0x7f0e0180 and 0x7f0e018d both absent. Don't derive one
   * identifier from another by adding an offset, or loop over a range of values; use the named
   * field.
   */
  public static final int barcode_scanner = 0x7f0e00a9;
  public static final int custom_dialog = 0x7f0e00bc;
  public static final int design_bottom_navigation_item = 0x7f0e00be;
  public static final int design_bottom_sheet_dialog = 0x7f0e00bf;
  public static final int design_layout_snackbar = 0x7f0e00c0;
  public static final int design_layout_snackbar_include = 0x7f0e00c1;
  public static final int design_layout_tab_icon = 0x7f0e00c2;
  public static final int design_layout_tab_text = 0x7f0e00c3;
  public static final int design_menu_item_action_area = 0x7f0e00c4;
  public static final int design_navigation_item = 0x7f0e00c5;
  public static final int design_navigation_item_header = 0x7f0e00c6;
  public static final int design_navigation_item_separator = 0x7f0e00c7;
  public static final int design_navigation_item_subheader = 0x7f0e00c8;
  public static final int design_navigation_menu = 0x7f0e00c9;
  public static final int design_navigation_menu_item = 0x7f0e00ca;
  public static final int design_text_input_end_icon = 0x7f0e00cb;
  public static final int design_text_input_start_icon = 0x7f0e00cc;
  /**
   * The four fragment_ entries are spread out as 0x7f0e00f3, 0x7f0e00fa, 0x7f0e010f and
   * 0x7f0e0110, so only the last two are adjacent numbers.
   */
  public static final int fragment_barcode = 0x7f0e00f3;
  public static final int fragment_deposit = 0x7f0e00fa;
  public static final int fragment_pin = 0x7f0e010f;
  public static final int fragment_progress = 0x7f0e0110;
  public static final int material_chip_input_combo = 0x7f0e015b;
  public static final int material_clock_display = 0x7f0e015c;
  public static final int material_clock_display_divider = 0x7f0e015d;
  public static final int material_clock_period_toggle = 0x7f0e015e;
  public static final int material_clock_period_toggle_land = 0x7f0e015f;
  public static final int material_clockface_textview = 0x7f0e0160;
  public static final int material_clockface_view = 0x7f0e0161;
  public static final int material_radial_view_group = 0x7f0e0162;
  public static final int material_textinput_timepicker = 0x7f0e0163;
  public static final int material_time_chip = 0x7f0e0164;
  public static final int material_time_input = 0x7f0e0165;
  public static final int material_timepicker = 0x7f0e0166;
  public static final int material_timepicker_dialog = 0x7f0e0167;
  public static final int material_timepicker_textinput_display = 0x7f0e0168;
  public static final int mtrl_alert_dialog = 0x7f0e017a;
  public static final int mtrl_alert_dialog_actions = 0x7f0e017b;
  public static final int mtrl_alert_dialog_title = 0x7f0e017c;
  public static final int mtrl_alert_select_dialog_item = 0x7f0e017d;
  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0e017e;
  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0e017f;
  /**
   * mtrl_calendar_day starts at 0x7f0e0181 after mtrl_alert_select_dialog_singlechoice at
   * 0x7f0e017f, another place where a value is skipped.
   */
  public static final int mtrl_calendar_day = 0x7f0e0181;
  public static final int mtrl_calendar_day_of_week = 0x7f0e0182;
  public static final int mtrl_calendar_days_of_week = 0x7f0e0183;
  public static final int mtrl_calendar_horizontal = 0x7f0e0184;
  public static final int mtrl_calendar_month = 0x7f0e0185;
  public static final int mtrl_calendar_month_labeled = 0x7f0e0186;
  public static final int mtrl_calendar_month_navigation = 0x7f0e0187;
  public static final int mtrl_calendar_months = 0x7f0e0188;
  public static final int mtrl_calendar_vertical = 0x7f0e0189;
  public static final int mtrl_calendar_year = 0x7f0e018a;
  public static final int mtrl_layout_snackbar = 0x7f0e018b;
  public static final int mtrl_layout_snackbar_include = 0x7f0e018c;
  public static final int mtrl_picker_actions = 0x7f0e018e;
  public static final int mtrl_picker_dialog = 0x7f0e018f;
  public static final int mtrl_picker_fullscreen = 0x7f0e0190;
  public static final int mtrl_picker_header_dialog = 0x7f0e0191;
  public static final int mtrl_picker_header_fullscreen = 0x7f0e0192;
  public static final int mtrl_picker_header_selection_text = 0x7f0e0193;
  public static final int mtrl_picker_header_title_text = 0x7f0e0194;
  public static final int mtrl_picker_header_toggle = 0x7f0e0195;
  public static final int mtrl_picker_text_input_date = 0x7f0e0196;
  public static final int mtrl_picker_text_input_date_range = 0x7f0e0197;
  /**
   * The notification_ values come in three adjacent pairs, 0x7f0e019e and 0x7f0e019f, 0x7f0e01a6
   * and 0x7f0e01a7, then 0x7f0e01ab and 0x7f0e01ac, with gaps between the pairs.
   */
  public static final int notification_action = 0x7f0e019e;
  public static final int notification_action_tombstone = 0x7f0e019f;
  public static final int notification_template_custom_big = 0x7f0e01a6;
  public static final int notification_template_icon_group = 0x7f0e01a7;
  public static final int notification_template_part_chronometer = 0x7f0e01ab;
  public static final int notification_template_part_time = 0x7f0e01ac;
  public static final int select_dialog_item_material = 0x7f0e0202;
  public static final int select_dialog_multichoice_material = 0x7f0e0203;
  public static final int select_dialog_singlechoice_material = 0x7f0e0204;
  public static final int support_simple_spinner_dropdown_item = 0x7f0e020a;
  /**
   * The two zxing_ entries end the list with the highest values, 0x7f0e022a and 0x7f0e022b. A name
   * sorted after them keeps the ascending order only if it gets a larger value.
   */
  public static final int zxing_barcode_scanner = 0x7f0e022a;
  public static final int zxing_capture = 0x7f0e022b;
}
