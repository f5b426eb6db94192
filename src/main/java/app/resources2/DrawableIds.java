/*
 * Holds a flat table of named int identifiers so that other code can refer to each value by field
 * name instead of by literal. Most fields are given their value inline, which makes them
 * compile-time constants that the compiler copies into every class that reads them. Three are
 * blank finals that the static block at the end sets, so reading one of those first loads and
 * initializes this class. The values rise strictly in declaration order, with no repeats, but they
 * skip numbers in several places. The class holds no other state and needs no order of calls.
 */
package app.resources2;

/**
 * Final, with only static fields, so it is used only through those fields. With no declared
 * constructor the compiler supplies a public one, but an instance would carry no state of its own.
 */
public final class DrawableIds {
  /**
   * Smallest value in the table; from here each field's value is larger than the one above it,
   * e.g. the next field is 2131230890, one higher.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230889;
  
  /**
   * Because inline values like this one are copied into calling classes at compile time, changing
   * a number here only reaches readers that are recompiled along with this class.
   */
  public static final int abc_action_bar_item_background_material = 2131230890;
  
  public static final int abc_btn_borderless_material = 2131230891;
  
  public static final int abc_btn_check_material = 2131230892;
  
  public static final int abc_btn_check_material_anim = 2131230893;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230894;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230895;
  
  public static final int abc_btn_colored_material = 2131230896;
  
  public static final int abc_btn_default_mtrl_shape = 2131230897;
  
  public static final int abc_btn_radio_material = 2131230898;
  
  public static final int abc_btn_radio_material_anim = 2131230899;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230900;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230901;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230902;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230903;
  
  public static final int abc_cab_background_internal_bg = 2131230904;
  
  public static final int abc_cab_background_top_material = 2131230905;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230906;
  
  public static final int abc_control_background_material = 2131230907;
  
  public static final int abc_dialog_material_background = 2131230908;
  
  public static final int abc_edit_text_material = 2131230909;
  
  public static final int abc_ic_ab_back_material = 2131230910;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230911;
  
  public static final int abc_ic_clear_material = 2131230912;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230913;
  
  public static final int abc_ic_go_search_api_material = 2131230914;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230915;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230916;
  
  public static final int abc_ic_menu_overflow_material = 2131230917;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230918;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230919;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230920;
  
  public static final int abc_ic_search_api_material = 2131230921;
  
  public static final int abc_ic_voice_search_api_material = 2131230922;
  
  public static final int abc_item_background_holo_dark = 2131230923;
  
  public static final int abc_item_background_holo_light = 2131230924;
  
  public static final int abc_list_divider_material = 2131230925;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230926;
  
  public static final int abc_list_focused_holo = 2131230927;
  
  public static final int abc_list_longpressed_holo = 2131230928;
  
  public static final int abc_list_pressed_holo_dark = 2131230929;
  
  public static final int abc_list_pressed_holo_light = 2131230930;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230931;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230932;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230933;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230934;
  
  public static final int abc_list_selector_holo_dark = 2131230935;
  
  public static final int abc_list_selector_holo_light = 2131230936;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230937;
  
  public static final int abc_popup_background_mtrl_mult = 2131230938;
  
  public static final int abc_ratingbar_indicator_material = 2131230939;
  
  public static final int abc_ratingbar_material = 2131230940;
  
  public static final int abc_ratingbar_small_material = 2131230941;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230942;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230943;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230944;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230945;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230946;
  
  public static final int abc_seekbar_thumb_material = 2131230947;
  
  public static final int abc_seekbar_tick_mark_material = 2131230948;
  
  public static final int abc_seekbar_track_material = 2131230949;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230950;
  
  public static final int abc_spinner_textfield_background_material = 2131230951;
  
  /**
   * The previous field is 2131230951 and this one is 2131230954, so two numbers are skipped;
   * neighbouring fields are not always one apart, and no value should be derived from another by
   * adding an offset.
   */
  public static final int abc_switch_thumb_material = 2131230954;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230955;
  
  public static final int abc_tab_indicator_material = 2131230956;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230957;
  
  public static final int abc_text_cursor_material = 2131230958;
  
  /**
   * Another gap: 2131230958 is followed by 2131230962, skipping three numbers.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230962;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230963;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230964;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230965;
  
  public static final int abc_textfield_search_material = 2131230966;
  
  public static final int abc_vector_test = 2131230967;
  
  /**
   * Skips from 2131230967 to 2131230972; ordering still holds, so a sorted search over these
   * values would still work.
   */
  public static final int avd_hide_password = 2131230972;
  
  public static final int avd_show_password = 2131230973;
  
  public static final int background_round_gray = 2131230985;
  
  public static final int background_round_green = 2131230986;
  
  public static final int background_round_light_gray = 2131230987;
  
  public static final int background_round_transparent_black_6 = 2131230989;
  
  public static final int background_round_very_light_gray = 2131230990;
  
  public static final int background_round_white_with_border = 2131230992;
  
  public static final int background_round_white_with_border_1_dp = 2131230993;
  
  public static final int background_round_white_with_border_8dp_radius = 2131230994;
  
  public static final int bottom_opaque_black_to_top_transparent_background = 2131230998;
  
  public static final int btn_checkbox_checked_mtrl = 2131230999;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231000;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131231001;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231002;
  
  public static final int btn_radio_off_mtrl = 2131231003;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231004;
  
  public static final int btn_radio_on_mtrl = 2131231005;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231006;
  
  /**
   * Jumps from 2131231006 to 2131231008, leaving 2131231007 unused by any field here.
   */
  public static final int card = 2131231008;
  
  public static final int common_full_open_on_phone = 2131231012;
  
  public static final int common_google_signin_btn_icon_dark = 2131231013;
  
  public static final int common_google_signin_btn_icon_dark_focused = 2131231014;
  
  public static final int common_google_signin_btn_icon_dark_normal = 2131231015;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231016;
  
  public static final int common_google_signin_btn_icon_disabled = 2131231017;
  
  public static final int common_google_signin_btn_icon_light = 2131231018;
  
  public static final int common_google_signin_btn_icon_light_focused = 2131231019;
  
  public static final int common_google_signin_btn_icon_light_normal = 2131231020;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 2131231021;
  
  public static final int common_google_signin_btn_text_dark = 2131231022;
  
  public static final int common_google_signin_btn_text_dark_focused = 2131231023;
  
  public static final int common_google_signin_btn_text_dark_normal = 2131231024;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 2131231025;
  
  public static final int common_google_signin_btn_text_disabled = 2131231026;
  
  public static final int common_google_signin_btn_text_light = 2131231027;
  
  public static final int common_google_signin_btn_text_light_focused = 2131231028;
  
  public static final int common_google_signin_btn_text_light_normal = 2131231029;
  
  public static final int common_google_signin_btn_text_light_normal_background = 2131231030;
  
  public static final int design_bottom_navigation_item_background = 2131231033;
  
  public static final int design_fab_background = 2131231034;
  
  public static final int design_ic_visibility = 2131231035;
  
  public static final int design_ic_visibility_off = 2131231036;
  
  public static final int design_password_eye = 2131231037;
  
  public static final int design_snackbar_background = 2131231038;
  
  /**
   * The widest jump so far, from 2131231038 to 2131231067; gaps carry no meaning in this code and
   * only the field name should be relied on.
   */
  public static final int googleg_disabled_color_18 = 2131231067;
  
  public static final int googleg_standard_color_18 = 2131231068;
  
  public static final int ic_calendar_black_24dp = 2131231100;
  
  public static final int ic_clear_black_24dp = 2131231114;
  
  public static final int ic_edit_black_24dp = 2131231130;
  
  public static final int ic_keyboard_arrow_left_black_24dp = 2131231187;
  
  public static final int ic_keyboard_arrow_right_black_24dp = 2131231188;
  
  public static final int ic_menu_arrow_down_black_24dp = 2131231196;
  
  public static final int ic_menu_arrow_up_black_24dp = 2131231197;
  
  public static final int ic_mtrl_checked_circle = 2131231202;
  
  public static final int ic_mtrl_chip_checked_black = 2131231203;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231204;
  
  public static final int ic_mtrl_chip_close_circle = 2131231205;
  
  /**
   * Paired with ic_starfilled_sml below, which the static block sets to 2131231277, one above this
   * value, so the order still rises.
   */
  public static final int ic_starfilled = 2131231276;
  
  /**
   * Blank final with no initializer here; the compiler requires exactly one assignment on every
   * path through the static initializers. Since it is not a constant expression, it cannot be a
   * switch case label, and callers read it from this class at run time instead of embedding a
   * copy.
   */
  public static final int ic_starfilled_sml;
  
  public static final int ic_starunfilled = 2131231278;
  
  /**
   * Also set only in the static block, to 2131231279, which falls between ic_starunfilled
   * (2131231278) and mtrl_dialog_background (2131231321), so rising order is kept.
   */
  public static final int ic_starunfilled_sml;
  
  public static final int mtrl_dialog_background = 2131231321;
  
  public static final int mtrl_dropdown_arrow = 2131231322;
  
  public static final int mtrl_ic_arrow_drop_down = 2131231323;
  
  public static final int mtrl_ic_arrow_drop_up = 2131231324;
  
  public static final int mtrl_ic_cancel = 2131231325;
  
  public static final int mtrl_ic_error = 2131231326;
  
  public static final int mtrl_popupmenu_background = 2131231327;
  
  public static final int mtrl_popupmenu_background_dark = 2131231328;
  
  public static final int mtrl_tabs_default_indicator = 2131231329;
  
  /**
   * Follows 2131231329 with 2131231332, another two-number gap.
   */
  public static final int navigation_empty_icon = 2131231332;
  
  public static final int notification_action_background = 2131231333;
  
  public static final int notification_bg = 2131231335;
  
  public static final int notification_bg_low = 2131231336;
  
  public static final int notification_bg_low_normal = 2131231337;
  
  public static final int notification_bg_low_pressed = 2131231338;
  
  public static final int notification_bg_normal = 2131231339;
  
  public static final int notification_bg_normal_pressed = 2131231340;
  
  public static final int notification_icon_background = 2131231345;
  
  public static final int notification_template_icon_bg = 2131231348;
  
  public static final int notification_template_icon_low_bg = 2131231349;
  
  public static final int notification_tile_bg = 2131231350;
  
  public static final int notify_panel_notification_icon_bg = 2131231351;
  
  /**
   * Jumps from 2131231351 to 2131231357; values stay unique, so each name maps to exactly one
   * number and back.
   */
  public static final int overflow = 2131231357;
  
  public static final int red_badge_8dp = 2131231366;
  
  public static final int red_circle = 2131231367;
  
  public static final int red_circle_background = 2131231368;
  
  public static final int red_circle_white_outline = 2131231369;
  
  public static final int test_custom_background = 2131231377;
  
  public static final int tooltip_frame_dark = 2131231381;
  
  public static final int tooltip_frame_light = 2131231382;
  
  /**
   * Gets 2131231384 in the static block, between tooltip_frame_light (2131231382) and white_circle
   * (2131231385); no field here holds 2131231383.
   */
  public static final int transparent_background_with_gray_border;
  
  /**
   * Last and largest field; every value in the table is positive and below Integer.MAX_VALUE.
   */
  public static final int white_circle = 2131231385;
  
  // Assigned at class initialization, so these are not compile-time constants
  static {
    // Runs once, during class initialization, before outside code can read any of these three
    // fields. Deleting an assignment stops the class from compiling, because a blank static final
    // must be definitely assigned. Adding a second assignment fails for the same reason.
    ic_starfilled_sml = 2131231277;
    // Keeps the star pair ordering: filled 2131231276, filled small 2131231277, unfilled
    // 2131231278, unfilled small 2131231279.
    ic_starunfilled_sml = 2131231279;
    // Must stay an assignment to the field declared just above white_circle; giving that field an
    // inline value instead would also require removing this line.
    transparent_background_with_gray_border = 2131231384;
  }
}
