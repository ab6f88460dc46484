/*
 * Holds drawable resource ids as static int fields, one field per drawable name. Most fields get a
 * literal initializer and so are compile-time constants that javac copies into each caller. The
 * rest are blank finals assigned in the static initializer at the bottom, which makes them
 * ordinary static reads that start class initialization. The class is abstract and has only static
 * members, so it cannot be instantiated directly. Across both kinds of field, the values rise in
 * the alphabetical order of the names.
 */
package app.resources2;

/**
 * Drawable resource ids.
 */
public abstract class DrawableIds {

    /**
     * A blank final: it gets no value here and takes one in the static block below, so it is not a
     * constant expression. It cannot serve as a switch case label, and callers read it at run
     * time, so changing its value there needs no recompilation of callers.
     */
    public static final int bell;

    public static final int speaker;

    public static final int premium_indicator;

    public static final int mappin;

    public static final int teaser_fallback;

    /**
     * Initialized with a literal, so this is a compile-time constant that javac inlines into every
     * class using it; after a value like this one is edited, callers compiled earlier keep the old
     * number until they are recompiled.
     */
    public static final int clear = 2131230871;

    public static final int test_level_drawable = 2131231444;

    /**
     * The call icons take consecutive values: ic_call_answer is 2131231052, and each following
     * name in alphabetical order adds one, up to ic_call_decline_low at 2131231057.
     */
    public static final int ic_call_answer = 2131231052;

    public static final int ic_call_answer_low = 2131231053;

    public static final int ic_call_answer_video = 2131231054;

    public static final int ic_call_answer_video_low = 2131231055;

    public static final int ic_call_decline = 2131231056;

    public static final int ic_call_decline_low = 2131231057;

    /**
     * The notification values run from 2131231373 to 2131231386 but skip 2131231380, so
     * notification_icon_background at 2131231381 is two above notification_bg_normal_pressed at
     * 2131231379.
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
     * The abc_ fields from here on are in alphabetical order with values counting up by one, from
     * 2131230765 here to 2131230841 at abc_textfield_search_material.
     */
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

    /**
     * Declared after the other abc_ fields yet holding the lowest of their values, 2131230764,
     * which matches abc_ab_ sorting before abc_action_; declaration order in this class has no
     * effect on the values.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230764;

    public static final int btn_checkbox_checked_mtrl = 2131230860;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230861;

    public static final int btn_checkbox_unchecked_mtrl = 2131230862;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230863;

    /**
     * Continues the abc_ run at 2131230842, one above abc_textfield_search_material, even though
     * it is declared after the btn_checkbox fields.
     */
    public static final int abc_vector_test = 2131230842;

    public static final int btn_radio_off_mtrl = 2131230865;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230866;

    public static final int btn_radio_on_mtrl = 2131230867;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230868;

    /**
     * Another blank final, assigned 2131230869 in the static block; chevron_right follows at
     * 2131230870 and the literal constant clear comes next at 2131230871, so both field kinds
     * share one numbering.
     */
    public static final int chevron_down;

    public static final int chevron_right;

    /**
     * At 2131231148 this is one above listen, a blank final assigned 2131231147 below.
     */
    public static final int live_indicator = 2131231148;

    public static final int tooltip_frame_dark = 2131231445;

    public static final int tooltip_frame_light = 2131231446;

    public static final int triangle;

    public static final int halfcircle;

    public static final int search;

    public static final int facebook;

    public static final int whatsapp;

    public static final int person = 2131231394;

    public static final int question_mark_in_circle;

    public static final int comments;

    public static final int xmark;

    /**
     * x and xmark are separate fields with adjacent values, 2131231525 and 2131231526, both
     * assigned in the static block.
     */
    public static final int x;

    public static final int listen;

    static {
        // Runs once, when the class is first initialized, and gives each blank final its value.
        // Every field declared without an initializer must be assigned exactly once here, or the
        // class will not compile, so adding such a field means adding a line to this block. The
        // assignments do not depend on each other, so their order does not matter.
        bell = 2131230857;
        chevron_down = 2131230869;
        chevron_right = 2131230870;
        comments = 2131230899;
        facebook = 2131231017;
        halfcircle = 2131231025;
        listen = 2131231147;
        mappin = 2131231163;
        premium_indicator = 2131231398;
        question_mark_in_circle = 2131231405;
        search = 2131231415;
        speaker = 2131231419;
        teaser_fallback = 2131231442;
        triangle = 2131231447;
        whatsapp = 2131231523;
        x = 2131231525;
        xmark = 2131231526;
    }

}
