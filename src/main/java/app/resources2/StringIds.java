/*
 * Holds string resource ids as static int fields. All are literal compile-time constants except
 * comments, which is a blank final set in the static initializer. Values rise with the
 * alphabetical order of the names, so declaration order and value order agree here.
 */
package app.resources2;

public abstract class StringIds {
  /**
   * javac inlines these literal values into callers, so an edit here only reaches classes
   * recompiled against this one.
   */
  public static final int abc_action_bar_home_description = 2132017287;
  public static final int abc_action_bar_up_description = 2132017288;
  public static final int abc_action_menu_overflow_description = 2132017289;
  public static final int abc_action_mode_done = 2132017290;
  public static final int abc_activity_chooser_view_see_all = 2132017291;
  public static final int abc_activitychooserview_choose_application = 2132017292;
  public static final int abc_capital_off = 2132017293;
  public static final int abc_capital_on = 2132017294;
  public static final int abc_menu_alt_shortcut_label = 2132017295;
  public static final int abc_menu_ctrl_shortcut_label = 2132017296;
  public static final int abc_menu_delete_shortcut_label = 2132017297;
  public static final int abc_menu_enter_shortcut_label = 2132017298;
  public static final int abc_menu_function_shortcut_label = 2132017299;
  public static final int abc_menu_meta_shortcut_label = 2132017300;
  public static final int abc_menu_shift_shortcut_label = 2132017301;
  public static final int abc_menu_space_shortcut_label = 2132017302;
  public static final int abc_menu_sym_shortcut_label = 2132017303;
  public static final int abc_prepend_shortcut_label = 2132017304;
  public static final int abc_search_hint = 2132017305;
  public static final int abc_searchview_description_clear = 2132017306;
  public static final int abc_searchview_description_query = 2132017307;
  public static final int abc_searchview_description_search = 2132017308;
  public static final int abc_searchview_description_submit = 2132017309;
  public static final int abc_searchview_description_voice = 2132017310;
  public static final int abc_shareactionprovider_share_with = 2132017311;
  public static final int abc_shareactionprovider_share_with_application = 2132017312;
  public static final int abc_toolbar_collapse_description = 2132017313;
  /**
   * The call_notification strings take consecutive values from 2132017407 to 2132017413, after a
   * jump from abc_toolbar_collapse_description at 2132017313.
   */
  public static final int call_notification_answer_action = 2132017407;
  public static final int call_notification_answer_video_action = 2132017408;
  public static final int call_notification_decline_action = 2132017409;
  public static final int call_notification_hang_up_action = 2132017410;
  public static final int call_notification_incoming_text = 2132017411;
  public static final int call_notification_ongoing_text = 2132017412;
  public static final int call_notification_screening_text = 2132017413;
  public static final int close_drawer = 2132017424;
  public static final int close_sheet = 2132017425;
  /**
   * A blank final, so unlike its neighbours it is read at run time and is not a constant
   * expression usable as a switch case label. Its value, 2132017460, falls between close_sheet at
   * 2132017425 and default_error_message at 2132017504, as the name order implies. It is distinct
   * from DrawableIds.comments, which has the same name but a different value, so the class must be
   * named when both are in scope.
   */
  public static final int comments;
  public static final int default_error_message = 2132017504;
  public static final int default_popup_window_title = 2132017506;
  public static final int dropdown_menu = 2132017515;
  public static final int in_progress = 2132017663;
  public static final int indeterminate = 2132017664;
  public static final int navigation_menu = 2132017914;
  public static final int not_selected = 2132017935;
  public static final int off = 2132017955;
  public static final int on = 2132017963;
  public static final int range_end = 2132018041;
  public static final int range_start = 2132018042;
  public static final int search_menu_title = 2132018139;
  public static final int selected = 2132018147;
  public static final int status_bar_notification_info_overflow = 2132018189;
  public static final int switch_role = 2132018208;
  public static final int tab = 2132018209;
  public static final int template_percent = 2132018243;
  public static final int tooltip_description = 2132018266;
  public static final int tooltip_label = 2132018267;

  static {
    // This is the only assignment in this block; removing it leaves comments unassigned, and the
    // class then fails to compile.
    comments = 2132017460;
  }

}
