/*
 * Holds integer resource IDs for layouts, one public static final int per layout. Code passes
 * these values to Android calls such as LayoutInflater.inflate or Activity.setContentView to load
 * the matching layout. The class has no methods and no mutable state. Each field is a compile-time
 * constant, so the Java compiler copies its value into every class that reads it, and a changed
 * value takes effect there only after that class is recompiled.
 */
package android.support.v7.appcompat;

/**
 * Being final, the class cannot be subclassed, and its fields are read statically by qualified
 * name, with no instance needed.
 */
public final class R$layout
{
    /**
     * In this run the IDs rise by exactly one per field in declaration order, from
     * abc_action_bar_title_item at 2131296256 to abc_select_dialog_material at 2131296282, 27
     * fields in all.
     */
    public static final int abc_action_bar_title_item = 2131296256;
    public static final int abc_action_bar_up_container = 2131296257;
    public static final int abc_action_bar_view_list_nav_layout = 2131296258;
    public static final int abc_action_menu_item_layout = 2131296259;
    public static final int abc_action_menu_layout = 2131296260;
    public static final int abc_action_mode_bar = 2131296261;
    public static final int abc_action_mode_close_item_material = 2131296262;
    public static final int abc_activity_chooser_view = 2131296263;
    public static final int abc_activity_chooser_view_list_item = 2131296264;
    public static final int abc_alert_dialog_button_bar_material = 2131296265;
    public static final int abc_alert_dialog_material = 2131296266;
    public static final int abc_alert_dialog_title_material = 2131296267;
    public static final int abc_dialog_title_material = 2131296268;
    public static final int abc_expanded_menu_layout = 2131296269;
    public static final int abc_list_menu_item_checkbox = 2131296270;
    public static final int abc_list_menu_item_icon = 2131296271;
    public static final int abc_list_menu_item_layout = 2131296272;
    public static final int abc_list_menu_item_radio = 2131296273;
    public static final int abc_popup_menu_header_item_layout = 2131296274;
    public static final int abc_popup_menu_item_layout = 2131296275;
    public static final int abc_screen_content_include = 2131296276;
    public static final int abc_screen_simple = 2131296277;
    public static final int abc_screen_simple_overlay_action_mode = 2131296278;
    public static final int abc_screen_toolbar = 2131296279;
    public static final int abc_search_dropdown_item_icons_2line = 2131296280;
    public static final int abc_search_view = 2131296281;
    public static final int abc_select_dialog_material = 2131296282;
    /**
     * The values jump here from 2131296282 to 2131296307, a step of 25, so an ID must be taken
     * from its named field and never computed by adding an offset to a neighbour.
     */
    public static final int notification_action = 2131296307;
    public static final int notification_action_tombstone = 2131296308;
    public static final int notification_media_action = 2131296309;
    public static final int notification_media_cancel_action = 2131296310;
    /**
     * The four big_media variants take the consecutive values 2131296311 through 2131296314, in
     * the order declared.
     */
    public static final int notification_template_big_media = 2131296311;
    public static final int notification_template_big_media_custom = 2131296312;
    public static final int notification_template_big_media_narrow = 2131296313;
    public static final int notification_template_big_media_narrow_custom = 2131296314;
    public static final int notification_template_custom_big = 2131296315;
    public static final int notification_template_icon_group = 2131296316;
    public static final int notification_template_lines_media = 2131296317;
    public static final int notification_template_media = 2131296318;
    public static final int notification_template_media_custom = 2131296319;
    public static final int notification_template_part_chronometer = 2131296320;
    public static final int notification_template_part_time = 2131296321;
    /**
     * Another jump here, from 2131296321 to 2131296323, skips one value; the three select_dialog
     * layouts that follow run consecutively up to 2131296325.
     */
    public static final int select_dialog_item_material = 2131296323;
    public static final int select_dialog_multichoice_material = 2131296324;
    public static final int select_dialog_singlechoice_material = 2131296325;
    public static final int support_simple_spinner_dropdown_item = 2131296326;
    /**
     * tooltip is the largest layout ID here, at 2131296328, two above
     * support_simple_spinner_dropdown_item at 2131296326.
     */
    public static final int tooltip = 2131296328;
}
