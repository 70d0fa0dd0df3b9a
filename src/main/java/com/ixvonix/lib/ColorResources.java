/*
 * Holds a flat table of public static final int constants with no methods or state. Each is a
 * compile-time constant, so Java copies its value into every class that refers to it, and a
 * changed value here reaches those classes only when they are recompiled too. The names are listed
 * in text order, and the values rise with them, each one distinct, in runs of consecutive numbers
 * separated by gaps.
 */
package com.ixvonix.lib;

public final class ColorResources {
    /**
     * The abc_ run starts here and is consecutive through abc_tint_switch_track, 25 constants from
     * 2131099651 to 2131099675; the accent pair carries the run on to 2131099677.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099651;

    /**
     * Wherever two names differ only by a _dark or _light ending, the _dark one comes first and
     * the _light one is exactly one higher, as with this pair at 2131099651 and 2131099652.
     */
    public static final int abc_background_cache_hint_selector_material_light = 2131099652;

    public static final int abc_btn_colored_borderless_text_material = 2131099653;

    public static final int abc_btn_colored_text_material = 2131099654;

    public static final int abc_color_highlight_material = 2131099655;

    public static final int abc_decor_view_status_guard = 2131099656;

    public static final int abc_decor_view_status_guard_light = 2131099657;

    public static final int abc_hint_foreground_material_dark = 2131099658;

    public static final int abc_hint_foreground_material_light = 2131099659;

    /**
     * Placement follows text order, not meaning: abc_primary_text_disable_only_material_ names
     * come before abc_primary_text_material_ names because "disable" sorts before "material", and
     * the values follow that same order.
     */
    public static final int abc_primary_text_disable_only_material_dark = 2131099660;

    public static final int abc_primary_text_disable_only_material_light = 2131099661;

    public static final int abc_primary_text_material_dark = 2131099662;

    public static final int abc_primary_text_material_light = 2131099663;

    /**
     * abc_search_url_text and its _normal, _pressed and _selected forms take four consecutive
     * values, 2131099664 to 2131099667, with the bare name first because it is a prefix of the
     * others.
     */
    public static final int abc_search_url_text = 2131099664;

    public static final int abc_search_url_text_normal = 2131099665;

    public static final int abc_search_url_text_pressed = 2131099666;

    public static final int abc_search_url_text_selected = 2131099667;

    public static final int abc_secondary_text_material_dark = 2131099668;

    public static final int abc_secondary_text_material_light = 2131099669;

    public static final int abc_tint_btn_checkable = 2131099670;

    public static final int abc_tint_default = 2131099671;

    public static final int abc_tint_edittext = 2131099672;

    public static final int abc_tint_seek_thumb = 2131099673;

    public static final int abc_tint_spinner = 2131099674;

    public static final int abc_tint_switch_track = 2131099675;

    public static final int accent_material_dark = 2131099676;

    public static final int accent_material_light = 2131099677;

    /**
     * After accent_material_light at 2131099677 the next value is 2131099698, so the 20 numbers
     * from 2131099678 to 2131099697 have no constant in this class.
     */
    public static final int androidx_core_ripple_material_light = 2131099698;

    public static final int androidx_core_secondary_text_default_material_light = 2131099699;

    /**
     * The background_, bright_foreground_, button_ and cardview_ groups form short consecutive
     * runs: 2131099722 to 2131099725, 2131099798 to 2131099803, 2131099812 to 2131099813, and
     * 2131099815 to 2131099819 together with checkbox_themeable_attribute_color.
     */
    public static final int background_floating_material_dark = 2131099722;

    public static final int background_floating_material_light = 2131099723;

    public static final int background_material_dark = 2131099724;

    public static final int background_material_light = 2131099725;

    public static final int bright_foreground_disabled_material_dark = 2131099798;

    public static final int bright_foreground_disabled_material_light = 2131099799;

    public static final int bright_foreground_inverse_material_dark = 2131099800;

    public static final int bright_foreground_inverse_material_light = 2131099801;

    public static final int bright_foreground_material_dark = 2131099802;

    public static final int bright_foreground_material_light = 2131099803;

    public static final int button_material_dark = 2131099812;

    public static final int button_material_light = 2131099813;

    public static final int cardview_dark_background = 2131099815;

    public static final int cardview_light_background = 2131099816;

    public static final int cardview_shadow_end_color = 2131099817;

    public static final int cardview_shadow_start_color = 2131099818;

    public static final int checkbox_themeable_attribute_color = 2131099819;

    /**
     * The design_ run is consecutive for 38 constants, from 2131099885 here to
     * design_snackbar_background_color at 2131099922.
     */
    public static final int design_bottom_navigation_shadow_color = 2131099885;

    public static final int design_box_stroke_color = 2131099886;

    /**
     * design_dark_default_color_ and design_default_color_ list the same 13 suffixes in the same
     * order, so each design_default_color_ value is the matching dark value plus 13: background is
     * 2131099887 here and 2131099900 below.
     */
    public static final int design_dark_default_color_background = 2131099887;

    public static final int design_dark_default_color_error = 2131099888;

    public static final int design_dark_default_color_on_background = 2131099889;

    public static final int design_dark_default_color_on_error = 2131099890;

    public static final int design_dark_default_color_on_primary = 2131099891;

    public static final int design_dark_default_color_on_secondary = 2131099892;

    public static final int design_dark_default_color_on_surface = 2131099893;

    public static final int design_dark_default_color_primary = 2131099894;

    public static final int design_dark_default_color_primary_dark = 2131099895;

    public static final int design_dark_default_color_primary_variant = 2131099896;

    public static final int design_dark_default_color_secondary = 2131099897;

    public static final int design_dark_default_color_secondary_variant = 2131099898;

    public static final int design_dark_default_color_surface = 2131099899;

    /**
     * The same offset holds at the far end: design_default_color_surface is 2131099912, and
     * design_dark_default_color_surface is 2131099899, 13 lower.
     */
    public static final int design_default_color_background = 2131099900;

    public static final int design_default_color_error = 2131099901;

    public static final int design_default_color_on_background = 2131099902;

    public static final int design_default_color_on_error = 2131099903;

    public static final int design_default_color_on_primary = 2131099904;

    public static final int design_default_color_on_secondary = 2131099905;

    public static final int design_default_color_on_surface = 2131099906;

    public static final int design_default_color_primary = 2131099907;

    public static final int design_default_color_primary_dark = 2131099908;

    public static final int design_default_color_primary_variant = 2131099909;

    public static final int design_default_color_secondary = 2131099910;

    public static final int design_default_color_secondary_variant = 2131099911;

    public static final int design_default_color_surface = 2131099912;

    public static final int design_error = 2131099913;

    /**
     * The seven design_fab_ names sort shadow before stroke and end before mid before start, and
     * their values run consecutively from 2131099914 to 2131099920.
     */
    public static final int design_fab_shadow_end_color = 2131099914;

    public static final int design_fab_shadow_mid_color = 2131099915;

    public static final int design_fab_shadow_start_color = 2131099916;

    public static final int design_fab_stroke_end_inner_color = 2131099917;

    public static final int design_fab_stroke_end_outer_color = 2131099918;

    public static final int design_fab_stroke_top_inner_color = 2131099919;

    public static final int design_fab_stroke_top_outer_color = 2131099920;

    public static final int design_icon_tint = 2131099921;

    public static final int design_snackbar_background_color = 2131099922;

    public static final int dim_foreground_disabled_material_dark = 2131099959;

    public static final int dim_foreground_disabled_material_light = 2131099960;

    public static final int dim_foreground_material_dark = 2131099961;

    public static final int dim_foreground_material_light = 2131099962;

    public static final int error_color_material_dark = 2131099972;

    public static final int error_color_material_light = 2131099973;

    public static final int foreground_material_dark = 2131100027;

    public static final int foreground_material_light = 2131100028;

    public static final int highlighted_text_material_dark = 2131100051;

    public static final int highlighted_text_material_light = 2131100052;

    /**
     * The material_ run is consecutive for 34 constants, 2131100152 to 2131100185. Because names
     * sort as text, material_grey_50 at 2131100160 follows material_grey_300 at 2131100159 instead
     * of coming first among the greys.
     */
    public static final int material_blue_grey_800 = 2131100152;

    public static final int material_blue_grey_900 = 2131100153;

    public static final int material_blue_grey_950 = 2131100154;

    public static final int material_cursor_color = 2131100155;

    public static final int material_deep_teal_200 = 2131100156;

    public static final int material_deep_teal_500 = 2131100157;

    public static final int material_grey_100 = 2131100158;

    public static final int material_grey_300 = 2131100159;

    public static final int material_grey_50 = 2131100160;

    public static final int material_grey_600 = 2131100161;

    public static final int material_grey_800 = 2131100162;

    public static final int material_grey_850 = 2131100163;

    public static final int material_grey_900 = 2131100164;

    public static final int material_on_background_disabled = 2131100165;

    public static final int material_on_background_emphasis_high_type = 2131100166;

    public static final int material_on_background_emphasis_medium = 2131100167;

    public static final int material_on_primary_disabled = 2131100168;

    public static final int material_on_primary_emphasis_high_type = 2131100169;

    public static final int material_on_primary_emphasis_medium = 2131100170;

    public static final int material_on_surface_disabled = 2131100171;

    public static final int material_on_surface_emphasis_high_type = 2131100172;

    public static final int material_on_surface_emphasis_medium = 2131100173;

    public static final int material_on_surface_stroke = 2131100174;

    public static final int material_slider_active_tick_marks_color = 2131100175;

    public static final int material_slider_active_track_color = 2131100176;

    public static final int material_slider_halo_color = 2131100177;

    public static final int material_slider_inactive_tick_marks_color = 2131100178;

    public static final int material_slider_inactive_track_color = 2131100179;

    public static final int material_slider_thumb_color = 2131100180;

    public static final int material_timepicker_button_background = 2131100181;

    public static final int material_timepicker_button_stroke = 2131100182;

    public static final int material_timepicker_clock_text_color = 2131100183;

    public static final int material_timepicker_clockface = 2131100184;

    public static final int material_timepicker_modebutton_tint = 2131100185;

    /**
     * The mtrl_ run is the longest, with 51 consecutive values from 2131100259 to 2131100309,
     * ending at mtrl_textinput_hovered_box_stroke_color.
     */
    public static final int mtrl_btn_bg_color_selector = 2131100259;

    public static final int mtrl_btn_ripple_color = 2131100260;

    public static final int mtrl_btn_stroke_color_selector = 2131100261;

    public static final int mtrl_btn_text_btn_bg_color_selector = 2131100262;

    public static final int mtrl_btn_text_btn_ripple_color = 2131100263;

    public static final int mtrl_btn_text_color_disabled = 2131100264;

    public static final int mtrl_btn_text_color_selector = 2131100265;

    public static final int mtrl_btn_transparent_bg_color = 2131100266;

    public static final int mtrl_calendar_item_stroke_color = 2131100267;

    public static final int mtrl_calendar_selected_range = 2131100268;

    public static final int mtrl_card_view_foreground = 2131100269;

    public static final int mtrl_card_view_ripple = 2131100270;

    public static final int mtrl_chip_background_color = 2131100271;

    public static final int mtrl_chip_close_icon_tint = 2131100272;

    public static final int mtrl_chip_surface_color = 2131100273;

    public static final int mtrl_chip_text_color = 2131100274;

    public static final int mtrl_choice_chip_background_color = 2131100275;

    public static final int mtrl_choice_chip_ripple_color = 2131100276;

    public static final int mtrl_choice_chip_text_color = 2131100277;

    public static final int mtrl_error = 2131100278;

    public static final int mtrl_fab_bg_color_selector = 2131100279;

    public static final int mtrl_fab_icon_text_color_selector = 2131100280;

    public static final int mtrl_fab_ripple_color = 2131100281;

    public static final int mtrl_filled_background_color = 2131100282;

    public static final int mtrl_filled_icon_tint = 2131100283;

    public static final int mtrl_filled_stroke_color = 2131100284;

    public static final int mtrl_indicator_text_color = 2131100285;

    public static final int mtrl_navigation_bar_colored_item_tint = 2131100286;

    public static final int mtrl_navigation_bar_colored_ripple_color = 2131100287;

    public static final int mtrl_navigation_bar_item_tint = 2131100288;

    public static final int mtrl_navigation_bar_ripple_color = 2131100289;

    public static final int mtrl_navigation_item_background_color = 2131100290;

    public static final int mtrl_navigation_item_icon_tint = 2131100291;

    public static final int mtrl_navigation_item_text_color = 2131100292;

    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100293;

    public static final int mtrl_on_surface_ripple_color = 2131100294;

    public static final int mtrl_outlined_icon_tint = 2131100295;

    public static final int mtrl_outlined_stroke_color = 2131100296;

    public static final int mtrl_popupmenu_overlay_color = 2131100297;

    public static final int mtrl_scrim_color = 2131100298;

    public static final int mtrl_tabs_colored_ripple_color = 2131100299;

    public static final int mtrl_tabs_icon_color_selector = 2131100300;

    /**
     * This name takes the value right after mtrl_tabs_icon_color_selector, 2131100301, because a
     * name sorts directly after its own prefix here.
     */
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100301;

    public static final int mtrl_tabs_legacy_text_color_selector = 2131100302;

    public static final int mtrl_tabs_ripple_color = 2131100303;

    public static final int mtrl_text_btn_text_color_selector = 2131100304;

    public static final int mtrl_textinput_default_box_stroke_color = 2131100305;

    public static final int mtrl_textinput_disabled_color = 2131100306;

    public static final int mtrl_textinput_filled_box_default_background_color = 2131100307;

    public static final int mtrl_textinput_focused_box_stroke_color = 2131100308;

    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100309;

    /**
     * The two notification_ constants are 2131100329 and 2131100331; 2131100330, which lies
     * between them, has no constant in this class.
     */
    public static final int notification_action_color_filter = 2131100329;

    public static final int notification_icon_bg_color = 2131100331;

    public static final int primary_dark_material_dark = 2131100355;

    public static final int primary_dark_material_light = 2131100356;

    public static final int primary_material_dark = 2131100357;

    public static final int primary_material_light = 2131100358;

    public static final int primary_text_default_material_dark = 2131100359;

    public static final int primary_text_default_material_light = 2131100360;

    public static final int primary_text_disabled_material_dark = 2131100361;

    public static final int primary_text_disabled_material_light = 2131100362;

    /**
     * radiobutton_themeable_attribute_color stands alone at 2131100414, with no adjacent value
     * declared on either side in this class.
     */
    public static final int radiobutton_themeable_attribute_color = 2131100414;

    public static final int ripple_material_dark = 2131100442;

    public static final int ripple_material_light = 2131100443;

    public static final int secondary_text_default_material_dark = 2131100465;

    public static final int secondary_text_default_material_light = 2131100466;

    public static final int secondary_text_disabled_material_dark = 2131100467;

    public static final int secondary_text_disabled_material_light = 2131100468;

    public static final int switch_thumb_disabled_material_dark = 2131100500;

    public static final int switch_thumb_disabled_material_light = 2131100501;

    public static final int switch_thumb_material_dark = 2131100502;

    public static final int switch_thumb_material_light = 2131100503;

    /**
     * The switch_thumb_ group skips a value: switch_thumb_material_light is 2131100503 and this
     * constant is 2131100505, so 2131100504 is undeclared.
     */
    public static final int switch_thumb_normal_material_dark = 2131100505;

    public static final int switch_thumb_normal_material_light = 2131100506;

    public static final int test_mtrl_calendar_day = 2131100536;

    public static final int test_mtrl_calendar_day_selected = 2131100537;

    /**
     * The tooltip pair closes the table at 2131100540 and 2131100541, the highest values here; a
     * constant added after it keeps the rising order only if its value is larger.
     */
    public static final int tooltip_background_dark = 2131100540;

    public static final int tooltip_background_light = 2131100541;
}
