/*
 * Holds integer resource IDs for strings, which code passes to Android calls such as
 * Context.getString or Resources.getText to obtain the text for the current configuration. There
 * are no methods or state, only compile-time constants that the compiler inlines into each reader,
 * so editing a value here requires recompiling every class that uses it.
 */
package android.support.v7.appcompat;

public final class R$string
{
    /**
     * From abc_action_bar_home_description at 2131427330 through abc_toolbar_collapse_description
     * at 2131427360, the IDs rise by one per field, 31 in all.
     */
    public static final int abc_action_bar_home_description = 2131427330;
    public static final int abc_action_bar_home_description_format = 2131427331;
    public static final int abc_action_bar_home_subtitle_description_format = 2131427332;
    public static final int abc_action_bar_up_description = 2131427333;
    public static final int abc_action_menu_overflow_description = 2131427334;
    public static final int abc_action_mode_done = 2131427335;
    public static final int abc_activity_chooser_view_see_all = 2131427336;
    public static final int abc_activitychooserview_choose_application = 2131427337;
    public static final int abc_capital_off = 2131427338;
    public static final int abc_capital_on = 2131427339;
    /**
     * The twelve abc_font_family entries that follow are string IDs, not font or typeface IDs, so
     * they are read with the string APIs like the other fields here.
     */
    public static final int abc_font_family_body_1_material = 2131427340;
    public static final int abc_font_family_body_2_material = 2131427341;
    public static final int abc_font_family_button_material = 2131427342;
    public static final int abc_font_family_caption_material = 2131427343;
    public static final int abc_font_family_display_1_material = 2131427344;
    public static final int abc_font_family_display_2_material = 2131427345;
    public static final int abc_font_family_display_3_material = 2131427346;
    public static final int abc_font_family_display_4_material = 2131427347;
    public static final int abc_font_family_headline_material = 2131427348;
    public static final int abc_font_family_menu_material = 2131427349;
    public static final int abc_font_family_subhead_material = 2131427350;
    public static final int abc_font_family_title_material = 2131427351;
    public static final int abc_search_hint = 2131427352;
    public static final int abc_searchview_description_clear = 2131427353;
    public static final int abc_searchview_description_query = 2131427354;
    public static final int abc_searchview_description_search = 2131427355;
    public static final int abc_searchview_description_submit = 2131427356;
    public static final int abc_searchview_description_voice = 2131427357;
    public static final int abc_shareactionprovider_share_with = 2131427358;
    public static final int abc_shareactionprovider_share_with_application = 2131427359;
    public static final int abc_toolbar_collapse_description = 2131427360;
    /**
     * The sequence jumps here from 2131427360 to 2131427381, so the last two IDs, which are
     * consecutive, cannot be derived from the earlier run by arithmetic.
     */
    public static final int search_menu_title = 2131427381;
    public static final int status_bar_notification_info_overflow = 2131427382;
}
