/*
 * Holds a flat table of int constants, one per drawable name, with no methods or state besides
 * them, so other code simply reads the fields. Each field is a compile-time constant, so javac
 * copies its value into every class that uses it, and a changed value only reaches those classes
 * once they are recompiled. All values are distinct: the first group of eleven sits above most of
 * the second group of 170, so declaration order does not follow numeric order.
 */
package app.resources;

/**
 * Drawable resources.
 */
public abstract class DrawableRes {
    /**
     * The first eleven fields ascend from 2131231032 to 2131231122 with gaps, such as 2131231057
     * to 2131231060. That range lies between the second group's 2131230928 and 2131231143, so none
     * of them collides with a value below.
     */
    public static final int ic_arrow_back_black_24 = 2131231032;
    /**
     * ic_call_answer through ic_call_decline_low take six consecutive values, 2131231052 to
     * 2131231057, in the order answer, answer low, video, video low, decline, decline low.
     */
    public static final int ic_call_answer = 2131231052;
    public static final int ic_call_answer_low = 2131231053;
    public static final int ic_call_answer_video = 2131231054;
    public static final int ic_call_answer_video_low = 2131231055;
    public static final int ic_call_decline = 2131231056;
    public static final int ic_call_decline_low = 2131231057;
    public static final int ic_clear_black_24 = 2131231060;
    public static final int ic_clock_black_24dp = 2131231062;
    public static final int ic_keyboard_black_24dp = 2131231076;
    public static final int ic_search_black_24 = 2131231122;

    /**
     * From here the values ascend strictly with declaration order. They start at 2131230764 and
     * run with no gap through 2131230842 at abc_vector_test, which makes seventy-nine consecutive
     * fields.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230764;
    public static final int abc_action_bar_item_background_material = 2131230765;
    public static final int abc_btn_borderless_material = 2131230766;
    public static final int abc_btn_check_material = 2131230767;
    public static final int abc_btn_check_material_anim = 2131230768;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230769;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230770;
    public static final int abc_btn_colored_material = 2131230771;
    public static final int abc_btn_default_mtrl_shape = 2131230772;
    public static final int abc_btn_radio_material = 2131230773;
    public static final int abc_btn_radio_material_anim = 2131230774;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230775;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230776;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230777;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230778;
    public static final int abc_cab_background_internal_bg = 2131230779;
    public static final int abc_cab_background_top_material = 2131230780;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230781;
    public static final int abc_control_background_material = 2131230782;
    public static final int abc_dialog_material_background = 2131230783;
    public static final int abc_edit_text_material = 2131230784;
    public static final int abc_ic_ab_back_material = 2131230785;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230786;
    public static final int abc_ic_clear_material = 2131230787;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230788;
    public static final int abc_ic_go_search_api_material = 2131230789;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230790;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230791;
    public static final int abc_ic_menu_overflow_material = 2131230792;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230793;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230794;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230795;
    public static final int abc_ic_search_api_material = 2131230796;
    public static final int abc_ic_voice_search_api_material = 2131230797;
    public static final int abc_item_background_holo_dark = 2131230798;
    public static final int abc_item_background_holo_light = 2131230799;
    public static final int abc_list_divider_material = 2131230800;
    public static final int abc_list_divider_mtrl_alpha = 2131230801;
    public static final int abc_list_focused_holo = 2131230802;
    public static final int abc_list_longpressed_holo = 2131230803;
    public static final int abc_list_pressed_holo_dark = 2131230804;
    public static final int abc_list_pressed_holo_light = 2131230805;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230806;
    public static final int abc_list_selector_background_transition_holo_light = 2131230807;
    public static final int abc_list_selector_disabled_holo_dark = 2131230808;
    public static final int abc_list_selector_disabled_holo_light = 2131230809;
    public static final int abc_list_selector_holo_dark = 2131230810;
    public static final int abc_list_selector_holo_light = 2131230811;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230812;
    public static final int abc_popup_background_mtrl_mult = 2131230813;
    public static final int abc_ratingbar_indicator_material = 2131230814;
    public static final int abc_ratingbar_material = 2131230815;
    public static final int abc_ratingbar_small_material = 2131230816;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230817;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230818;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230819;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230820;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230821;
    public static final int abc_seekbar_thumb_material = 2131230822;
    public static final int abc_seekbar_tick_mark_material = 2131230823;
    public static final int abc_seekbar_track_material = 2131230824;
    public static final int abc_spinner_mtrl_am_alpha = 2131230825;
    public static final int abc_spinner_textfield_background_material = 2131230826;
    public static final int abc_star_black_48dp = 2131230827;
    public static final int abc_star_half_black_48dp = 2131230828;
    public static final int abc_switch_thumb_material = 2131230829;
    public static final int abc_switch_track_mtrl_alpha = 2131230830;
    public static final int abc_tab_indicator_material = 2131230831;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230832;
    public static final int abc_text_cursor_material = 2131230833;
    public static final int abc_text_select_handle_left_mtrl = 2131230834;
    public static final int abc_text_select_handle_middle_mtrl = 2131230835;
    public static final int abc_text_select_handle_right_mtrl = 2131230836;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230837;
    public static final int abc_textfield_default_mtrl_alpha = 2131230838;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230839;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230840;
    public static final int abc_textfield_search_material = 2131230841;
    public static final int abc_vector_test = 2131230842;
    /**
     * The consecutive run breaks here, since no field in this class holds 2131230843 to
     * 2131230850, and avd_hide_password resumes at 2131230851.
     */
    public static final int avd_hide_password = 2131230851;
    public static final int avd_show_password = 2131230852;
    /**
     * Seven values, 2131230853 to 2131230859, are skipped before this checkbox group, and
     * 2131230864 is skipped between the checkbox entries and the radio entries.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230860;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230861;
    public static final int btn_checkbox_unchecked_mtrl = 2131230862;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230863;
    public static final int btn_radio_off_mtrl = 2131230865;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230866;
    public static final int btn_radio_on_mtrl = 2131230867;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230868;
    /**
     * The values jump from 2131230868 to 2131230924, and the design_ fields then take five
     * consecutive values up to 2131230928.
     */
    public static final int design_fab_background = 2131230924;
    public static final int design_ic_visibility = 2131230925;
    public static final int design_ic_visibility_off = 2131230926;
    public static final int design_password_eye = 2131230927;
    public static final int design_snackbar_background = 2131230928;
    /**
     * At 2131231143, indeterminate_static is the first value in this group above the first group's
     * highest value, 2131231122.
     */
    public static final int indeterminate_static = 2131231143;
    /**
     * The m3_ fields fill 2131231152 to 2131231162 in sequence. material_cursor_drawable then
     * skips 2131231163, and the material_ fields run on to 2131231173.
     */
    public static final int m3_avd_hide_password = 2131231152;
    public static final int m3_avd_show_password = 2131231153;
    public static final int m3_bottom_sheet_drag_handle = 2131231154;
    public static final int m3_password_eye = 2131231155;
    public static final int m3_popupmenu_background_overlay = 2131231156;
    public static final int m3_radiobutton_ripple = 2131231157;
    public static final int m3_selection_control_ripple = 2131231158;
    public static final int m3_tabs_background = 2131231159;
    public static final int m3_tabs_line_indicator = 2131231160;
    public static final int m3_tabs_rounded_line_indicator = 2131231161;
    public static final int m3_tabs_transparent_background = 2131231162;
    public static final int material_cursor_drawable = 2131231164;
    public static final int material_ic_calendar_black_24dp = 2131231165;
    public static final int material_ic_clear_black_24dp = 2131231166;
    public static final int material_ic_edit_black_24dp = 2131231167;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231168;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231169;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231170;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231171;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231172;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231173;
    /**
     * The mtrl_ fields take 37 consecutive values, from 2131231332 to 2131231368, and no field
     * holds 2131231369 before navigation_empty_icon.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231332;
    public static final int mtrl_checkbox_button = 2131231333;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231334;
    public static final int mtrl_checkbox_button_icon = 2131231335;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231336;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231337;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231338;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231339;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231340;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231341;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231342;
    public static final int mtrl_dialog_background = 2131231343;
    public static final int mtrl_dropdown_arrow = 2131231344;
    public static final int mtrl_ic_arrow_drop_down = 2131231345;
    public static final int mtrl_ic_arrow_drop_up = 2131231346;
    public static final int mtrl_ic_cancel = 2131231347;
    public static final int mtrl_ic_check_mark = 2131231348;
    public static final int mtrl_ic_checkbox_checked = 2131231349;
    public static final int mtrl_ic_checkbox_unchecked = 2131231350;
    public static final int mtrl_ic_error = 2131231351;
    public static final int mtrl_ic_indeterminate = 2131231352;
    public static final int mtrl_navigation_bar_item_background = 2131231353;
    public static final int mtrl_popupmenu_background = 2131231354;
    public static final int mtrl_popupmenu_background_overlay = 2131231355;
    public static final int mtrl_switch_thumb = 2131231356;
    public static final int mtrl_switch_thumb_checked = 2131231357;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231358;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231359;
    public static final int mtrl_switch_thumb_pressed = 2131231360;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231361;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231362;
    public static final int mtrl_switch_thumb_unchecked = 2131231363;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231364;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231365;
    public static final int mtrl_switch_track = 2131231366;
    public static final int mtrl_switch_track_decoration = 2131231367;
    public static final int mtrl_tabs_default_indicator = 2131231368;
    public static final int navigation_empty_icon = 2131231370;
    /**
     * The notification_ values run upward from 2131231373, with 2131231380 skipped between
     * notification_bg_normal_pressed and notification_icon_background.
     */
    public static final int notification_action_background = 2131231373;
    public static final int notification_bg = 2131231374;
    public static final int notification_bg_low = 2131231375;
    public static final int notification_bg_low_normal = 2131231376;
    public static final int notification_bg_low_pressed = 2131231377;
    public static final int notification_bg_normal = 2131231378;
    public static final int notification_bg_normal_pressed = 2131231379;
    public static final int notification_icon_background = 2131231381;
    public static final int notification_oversize_large_icon_bg = 2131231382;
    public static final int notification_template_icon_bg = 2131231383;
    public static final int notification_template_icon_low_bg = 2131231384;
    public static final int notification_tile_bg = 2131231385;
    public static final int notify_panel_notification_icon_bg = 2131231386;
    /**
     * These last three fields, 2131231444 to 2131231446, are the highest in the class. A new
     * constant needs a value not already taken here, because two names sharing one int could not
     * be told apart by code that compares them.
     */
    public static final int test_level_drawable = 2131231444;
    public static final int tooltip_frame_dark = 2131231445;
    public static final int tooltip_frame_light = 2131231446;

}
