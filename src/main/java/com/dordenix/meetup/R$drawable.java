/*
 * Gives 567 names an int each, as public static final constants, and holds no methods and no state
 * beyond them. The values climb by one per line, from 0x7f070011 on the first field to 0x7f070247
 * on the last, in the alphabetical order of the names rather than the order of any number inside a
 * name. Other code reads a field to get the int for a name. Nothing here resolves, loads or checks
 * that int. Because the values follow the sort order, where a name sits in the list fixes its
 * value, and every value after it shifts when a name is added or removed.
 */
package com.dordenix.meetup;

/**
 * Every field is a compile-time constant, a static final int set from a literal, so the Java
 * compiler copies the number into any class that reads it instead of reading this class at run
 * time. If a value here changes, classes built against the old value keep it until they are
 * recompiled. The constants can also be used as case labels in a switch. That works only because
 * no two fields share a value, which holds here since the values strictly increase line by line.
 */
public final class R$drawable {

		/**
		 * The run of abc_ names fills 0x7f070011 through 0x7f070066, which is 0x66 - 0x11 + 1 = 86
		 * fields, one per line down to abc_vector_test. In decimal this first value is 2131165201,
		 * which is the form a log shows when it prints the int as a plain number. All 567 values
		 * share the upper half 0x7f07 and differ only in the low 16 bits.
		 */
		public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070011;
		public static final int abc_action_bar_item_background_material = 0x7f070012;
		public static final int abc_btn_borderless_material = 0x7f070013;
		public static final int abc_btn_check_material = 0x7f070014;
		public static final int abc_btn_check_material_anim = 0x7f070015;
		/**
		 * The numeric suffixes _000 and _015 describe nothing about the values, which sit only one
		 * apart: 0x7f070016 and 0x7f070017. The pair sorts in numeric order here only because both
		 * suffixes have three digits. Code that wants a later step must name that field, not add
		 * the suffix to the first value.
		 */
		public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070016;
		public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070017;
		public static final int abc_btn_colored_material = 0x7f070018;
		public static final int abc_btn_default_mtrl_shape = 0x7f070019;
		public static final int abc_btn_radio_material = 0x7f07001a;
		public static final int abc_btn_radio_material_anim = 0x7f07001b;
		public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07001c;
		public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07001d;
		/**
		 * The two five-digit suffixes, _00001 and _00012, land on 0x7f07001e and 0x7f07001f,
		 * adjacent as well. The leading zeros keep them in numeric order, but the gap of 11
		 * between the suffixes is not carried into the values.
		 */
		public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07001e;
		public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07001f;
		public static final int abc_cab_background_internal_bg = 0x7f070020;
		public static final int abc_cab_background_top_material = 0x7f070021;
		public static final int abc_cab_background_top_mtrl_alpha = 0x7f070022;
		public static final int abc_control_background_material = 0x7f070023;
		public static final int abc_dialog_material_background = 0x7f070024;
		public static final int abc_edit_text_material = 0x7f070025;
		public static final int abc_ic_ab_back_material = 0x7f070026;
		public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070027;
		public static final int abc_ic_clear_material = 0x7f070028;
		public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070029;
		public static final int abc_ic_go_search_api_material = 0x7f07002a;
		public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07002b;
		public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07002c;
		public static final int abc_ic_menu_overflow_material = 0x7f07002d;
		public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07002e;
		public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07002f;
		public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070030;
		public static final int abc_ic_search_api_material = 0x7f070031;
		/**
		 * The sizes 16, 36 and 48 in these names give the values 0x32, 0x33 and 0x34 in the low
		 * bits for the full star, then 0x35 through 0x37 for the half star. Size order and value
		 * order agree only because all three sizes are two digits long. A single-digit or
		 * three-digit size added beside them would sort out of step.
		 */
		public static final int abc_ic_star_black_16dp = 0x7f070032;
		public static final int abc_ic_star_black_36dp = 0x7f070033;
		public static final int abc_ic_star_black_48dp = 0x7f070034;
		public static final int abc_ic_star_half_black_16dp = 0x7f070035;
		public static final int abc_ic_star_half_black_36dp = 0x7f070036;
		public static final int abc_ic_star_half_black_48dp = 0x7f070037;
		public static final int abc_ic_voice_search_api_material = 0x7f070038;
		public static final int abc_item_background_holo_dark = 0x7f070039;
		public static final int abc_item_background_holo_light = 0x7f07003a;
		public static final int abc_list_divider_material = 0x7f07003b;
		public static final int abc_list_divider_mtrl_alpha = 0x7f07003c;
		public static final int abc_list_focused_holo = 0x7f07003d;
		public static final int abc_list_longpressed_holo = 0x7f07003e;
		public static final int abc_list_pressed_holo_dark = 0x7f07003f;
		public static final int abc_list_pressed_holo_light = 0x7f070040;
		public static final int abc_list_selector_background_transition_holo_dark = 0x7f070041;
		public static final int abc_list_selector_background_transition_holo_light = 0x7f070042;
		public static final int abc_list_selector_disabled_holo_dark = 0x7f070043;
		public static final int abc_list_selector_disabled_holo_light = 0x7f070044;
		public static final int abc_list_selector_holo_dark = 0x7f070045;
		public static final int abc_list_selector_holo_light = 0x7f070046;
		public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070047;
		public static final int abc_popup_background_mtrl_mult = 0x7f070048;
		public static final int abc_ratingbar_indicator_material = 0x7f070049;
		public static final int abc_ratingbar_material = 0x7f07004a;
		public static final int abc_ratingbar_small_material = 0x7f07004b;
		public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07004c;
		/**
		 * Like the other short runs in this block, _000 and _005 sit at 0x4d and 0x4e. Only the
		 * name separates the two, so a lookup must use the exact field name.
		 */
		public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07004d;
		public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07004e;
		public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07004f;
		public static final int abc_scrubber_track_mtrl_alpha = 0x7f070050;
		public static final int abc_seekbar_thumb_material = 0x7f070051;
		public static final int abc_seekbar_tick_mark_material = 0x7f070052;
		public static final int abc_seekbar_track_material = 0x7f070053;
		public static final int abc_spinner_mtrl_am_alpha = 0x7f070054;
		public static final int abc_spinner_textfield_background_material = 0x7f070055;
		public static final int abc_switch_thumb_material = 0x7f070056;
		public static final int abc_switch_track_mtrl_alpha = 0x7f070057;
		public static final int abc_tab_indicator_material = 0x7f070058;
		public static final int abc_tab_indicator_mtrl_alpha = 0x7f070059;
		public static final int abc_text_cursor_material = 0x7f07005a;
		public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07005b;
		public static final int abc_text_select_handle_left_mtrl_light = 0x7f07005c;
		public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07005d;
		public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07005e;
		public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07005f;
		public static final int abc_text_select_handle_right_mtrl_light = 0x7f070060;
		public static final int abc_textfield_activated_mtrl_alpha = 0x7f070061;
		public static final int abc_textfield_default_mtrl_alpha = 0x7f070062;
		public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070063;
		public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070064;
		public static final int abc_textfield_search_material = 0x7f070065;
		/**
		 * abc_vector_test holds 0x7f070066 and anim_blink right after it holds 0x7f070067, so the
		 * abc_ run and the next run touch with no gap. A new name sorting between them would push
		 * anim_blink and everything after it up by one.
		 */
		public static final int abc_vector_test = 0x7f070066;
		/**
		 * The eight anim_ fields take 0x67 through 0x6e. They are single ints like the rest and do
		 * not point to the numbered frame runs further down; any tie between them is outside this
		 * class.
		 */
		public static final int anim_blink = 0x7f070067;
		public static final int anim_down = 0x7f070068;
		public static final int anim_left = 0x7f070069;
		public static final int anim_open_mouth = 0x7f07006a;
		public static final int anim_right = 0x7f07006b;
		public static final int anim_up = 0x7f07006c;
		public static final int anim_voice_self = 0x7f07006d;
		public static final int anim_voice_user = 0x7f07006e;
		/**
		 * The three auth_bad_ fields take 0x6f to 0x71 and the three auth_good_ fields take 0x72
		 * to 0x74. For suffix n from 1 to 3, auth_bad_n is 0x7f07006e + n and auth_good_n is
		 * 0x7f070071 + n. For example auth_good_2 is 0x71 + 2 = 0x73, which matches its line.
		 */
		public static final int auth_bad_1 = 0x7f07006f;
		public static final int auth_bad_2 = 0x7f070070;
		public static final int auth_bad_3 = 0x7f070071;
		public static final int auth_good_1 = 0x7f070072;
		public static final int auth_good_2 = 0x7f070073;
		public static final int auth_good_3 = 0x7f070074;
		public static final int avd_hide_password = 0x7f070075;
		public static final int avd_show_password = 0x7f070076;
		public static final int bg_create_meet_submit_selector = 0x7f070077;
		public static final int bg_gradient_shadow_ee = 0x7f070078;
		public static final int bg_message_style_1 = 0x7f070079;
		public static final int bg_splash = 0x7f07007a;
		public static final int blank = 0x7f07007b;
		/**
		 * blink_0 to blink_29 make a run of 30 values, 0x7f07007c to 0x7f070099, but they are
		 * listed and numbered in string order: blink_0, blink_1, blink_10 through blink_19, then
		 * blink_2. So blink_0 + n does not give blink_n once n passes 1. With n = 2, 0x7c + 2 =
		 * 0x7e is blink_10, not blink_2. Code that steps through these in numeric order needs its
		 * own ordered list of the fields.
		 */
		public static final int blink_0 = 0x7f07007c;
		public static final int blink_1 = 0x7f07007d;
		public static final int blink_10 = 0x7f07007e;
		public static final int blink_11 = 0x7f07007f;
		public static final int blink_12 = 0x7f070080;
		public static final int blink_13 = 0x7f070081;
		public static final int blink_14 = 0x7f070082;
		public static final int blink_15 = 0x7f070083;
		public static final int blink_16 = 0x7f070084;
		public static final int blink_17 = 0x7f070085;
		public static final int blink_18 = 0x7f070086;
		public static final int blink_19 = 0x7f070087;
		/**
		 * blink_2 holds 0x7f070088, straight after blink_19 at 0x87. Within 0 to 29, suffix 2 is
		 * the thirteenth name, position 12 counted from zero: 0, 1, the ten names 10 to 19, then
		 * 2. So its value is 0x7c + 12 = 0x88.
		 */
		public static final int blink_2 = 0x7f070088;
		public static final int blink_20 = 0x7f070089;
		public static final int blink_21 = 0x7f07008a;
		public static final int blink_22 = 0x7f07008b;
		public static final int blink_23 = 0x7f07008c;
		public static final int blink_24 = 0x7f07008d;
		public static final int blink_25 = 0x7f07008e;
		public static final int blink_26 = 0x7f07008f;
		public static final int blink_27 = 0x7f070090;
		public static final int blink_28 = 0x7f070091;
		public static final int blink_29 = 0x7f070092;
		/**
		 * blink_3 at 0x93 follows blink_29 at 0x92. From here to blink_9 at 0x99 the single-digit
		 * names run in order, so for n from 3 to 9 blink_n equals 0x7f070090 + n.
		 */
		public static final int blink_3 = 0x7f070093;
		public static final int blink_4 = 0x7f070094;
		public static final int blink_5 = 0x7f070095;
		public static final int blink_6 = 0x7f070096;
		public static final int blink_7 = 0x7f070097;
		public static final int blink_8 = 0x7f070098;
		public static final int blink_9 = 0x7f070099;
		/**
		 * The eight btn_ fields from 0x9a to 0xa1 alternate between a plain name and a name ending
		 * in _animation, because each _animation name sorts just after the shorter name it
		 * extends. For example btn_radio_off_mtrl is 0x9e and btn_radio_off_to_on_mtrl_animation
		 * is 0x9f.
		 */
		public static final int btn_checkbox_checked_mtrl = 0x7f07009a;
		public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07009b;
		public static final int btn_checkbox_unchecked_mtrl = 0x7f07009c;
		public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07009d;
		public static final int btn_radio_off_mtrl = 0x7f07009e;
		public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07009f;
		public static final int btn_radio_on_mtrl = 0x7f0700a0;
		public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700a1;
		public static final int button_grey_be_purple_644_selector = 0x7f0700a2;
		/**
		 * common_full_open_on_phone takes 0xa3. The eighteen common_ names after it run 0xa4 to
		 * 0xb5, in nine dark entries then nine light ones for each of the icon and text variants,
		 * because _dark sorts before _disabled and _light.
		 */
		public static final int common_full_open_on_phone = 0x7f0700a3;
		public static final int common_google_signin_btn_icon_dark = 0x7f0700a4;
		public static final int common_google_signin_btn_icon_dark_focused = 0x7f0700a5;
		public static final int common_google_signin_btn_icon_dark_normal = 0x7f0700a6;
		public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0700a7;
		public static final int common_google_signin_btn_icon_disabled = 0x7f0700a8;
		public static final int common_google_signin_btn_icon_light = 0x7f0700a9;
		public static final int common_google_signin_btn_icon_light_focused = 0x7f0700aa;
		public static final int common_google_signin_btn_icon_light_normal = 0x7f0700ab;
		public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0700ac;
		public static final int common_google_signin_btn_text_dark = 0x7f0700ad;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f0700ae;
		public static final int common_google_signin_btn_text_dark_normal = 0x7f0700af;
		public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0700b0;
		public static final int common_google_signin_btn_text_disabled = 0x7f0700b1;
		public static final int common_google_signin_btn_text_light = 0x7f0700b2;
		public static final int common_google_signin_btn_text_light_focused = 0x7f0700b3;
		public static final int common_google_signin_btn_text_light_normal = 0x7f0700b4;
		public static final int common_google_signin_btn_text_light_normal_background = 0x7f0700b5;
		public static final int default_photo = 0x7f0700b6;
		public static final int design_bottom_navigation_item_background = 0x7f0700b7;
		public static final int design_fab_background = 0x7f0700b8;
		public static final int design_ic_visibility = 0x7f0700b9;
		public static final int design_ic_visibility_off = 0x7f0700ba;
		public static final int design_password_eye = 0x7f0700bb;
		public static final int design_snackbar_background = 0x7f0700bc;
		public static final int dotted_line = 0x7f0700bd;
		public static final int dotted_line_location = 0x7f0700be;
		public static final int edit_text_cursor = 0x7f0700bf;
		public static final int googleg_disabled_color_18 = 0x7f0700c0;
		public static final int googleg_standard_color_18 = 0x7f0700c1;
		/**
		 * The ic_ names fill the long stretch from ic_about_bottom_left at 0x7f0700c2 to
		 * ic_x_dialog at 0x7f070161, which is 0x161 - 0xc2 + 1 = 160 fields. Several small
		 * numbered runs sit inside it. Where the numbers in a run have equal digit counts, base
		 * plus offset works. Where they don't, it fails in the same way as the blink_ run.
		 */
		public static final int ic_about_bottom_left = 0x7f0700c2;
		public static final int ic_about_logo = 0x7f0700c3;
		public static final int ic_about_top_left = 0x7f0700c4;
		public static final int ic_about_top_right = 0x7f0700c5;
		public static final int ic_activity_history_empty = 0x7f0700c6;
		public static final int ic_activity_history_more_avatar = 0x7f0700c7;
		public static final int ic_activity_list_empty_invalid = 0x7f0700c8;
		public static final int ic_acton_sheet_delete = 0x7f0700c9;
		public static final int ic_acton_sheet_report = 0x7f0700ca;
		public static final int ic_add_image = 0x7f0700cb;
		public static final int ic_album_arrow_down = 0x7f0700cc;
		public static final int ic_album_arrow_up = 0x7f0700cd;
		public static final int ic_arrow_down_black = 0x7f0700ce;
		public static final int ic_arrow_down_white = 0x7f0700cf;
		public static final int ic_arrow_down_without_bg = 0x7f0700d0;
		public static final int ic_arrow_meet_type_down = 0x7f0700d1;
		public static final int ic_arrow_more = 0x7f0700d2;
		public static final int ic_arrow_more_circle = 0x7f0700d3;
		public static final int ic_arrow_more_circle_20 = 0x7f0700d4;
		public static final int ic_arrow_more_round = 0x7f0700d5;
		public static final int ic_arrow_more_round_grey = 0x7f0700d6;
		/**
		 * The four ic_auth_pic_ fields have single-digit suffixes, so here ic_auth_pic_n equals
		 * 0x7f0700d6 + n for n from 1 to 4. ic_auth_pic_3, for example, is 0xd6 + 3 = 0xd9.
		 */
		public static final int ic_auth_pic_1 = 0x7f0700d7;
		public static final int ic_auth_pic_2 = 0x7f0700d8;
		public static final int ic_auth_pic_3 = 0x7f0700d9;
		public static final int ic_auth_pic_4 = 0x7f0700da;
		public static final int ic_auth_success_icon = 0x7f0700db;
		public static final int ic_avatar_action = 0x7f0700dc;
		public static final int ic_bout_bottom_right = 0x7f0700dd;
		public static final int ic_certification_2 = 0x7f0700de;
		public static final int ic_certification_enable = 0x7f0700df;
		public static final int ic_certification_unable = 0x7f0700e0;
		public static final int ic_close_18 = 0x7f0700e1;
		public static final int ic_coffee = 0x7f0700e2;
		public static final int ic_dinner = 0x7f0700e3;
		public static final int ic_empty_activity_list = 0x7f0700e4;
		public static final int ic_error_avatar = 0x7f0700e5;
		public static final int ic_fix_location = 0x7f0700e6;
		/**
		 * The five ic_gender_f_ and ic_gender_female_ names take 0xe7 to 0xeb and the five male
		 * counterparts take 0xec to 0xf0, in the same order. Each male field is its female partner
		 * plus 5: ic_gender_f_14 is 0xe8 and ic_gender_m_14 is 0xed. This holds only while the two
		 * sets stay the same size and sort the same way.
		 */
		public static final int ic_gender_f_12 = 0x7f0700e7;
		public static final int ic_gender_f_14 = 0x7f0700e8;
		public static final int ic_gender_f_selector = 0x7f0700e9;
		public static final int ic_gender_female_a = 0x7f0700ea;
		public static final int ic_gender_female_d = 0x7f0700eb;
		public static final int ic_gender_m_12 = 0x7f0700ec;
		public static final int ic_gender_m_14 = 0x7f0700ed;
		public static final int ic_gender_m_selector = 0x7f0700ee;
		public static final int ic_gender_male_a = 0x7f0700ef;
		public static final int ic_gender_male_d = 0x7f0700f0;
		public static final int ic_give_me_up = 0x7f0700f1;
		public static final int ic_icon_correct_avatar = 0x7f0700f2;
		public static final int ic_icon_create_meeting = 0x7f0700f3;
		public static final int ic_icon_search = 0x7f0700f4;
		public static final int ic_indicator = 0x7f0700f5;
		public static final int ic_indicator_s = 0x7f0700f6;
		public static final int ic_indicator_selector = 0x7f0700f7;
		public static final int ic_launcher_background = 0x7f0700f8;
		public static final int ic_launcher_foreground = 0x7f0700f9;
		public static final int ic_location_direction = 0x7f0700fa;
		public static final int ic_location_distance = 0x7f0700fb;
		public static final int ic_login_bottom = 0x7f0700fc;
		public static final int ic_login_logo = 0x7f0700fd;
		public static final int ic_login_top_right = 0x7f0700fe;
		/**
		 * The six ic_love_status_ suffixes are all four digits, so their string order matches
		 * their numeric order, and ic_love_status_n equals 0x7f0700ff + (n - 9001) for n from 9001
		 * to 9006. For example 9004 gives 0xff + 3 = 0x102, as listed.
		 */
		public static final int ic_love_status_9001 = 0x7f0700ff;
		public static final int ic_love_status_9002 = 0x7f070100;
		public static final int ic_love_status_9003 = 0x7f070101;
		public static final int ic_love_status_9004 = 0x7f070102;
		public static final int ic_love_status_9005 = 0x7f070103;
		public static final int ic_love_status_9006 = 0x7f070104;
		public static final int ic_map_location_icon = 0x7f070105;
		public static final int ic_meet_tab_indicator = 0x7f070106;
		public static final int ic_message_panel_emoji = 0x7f070107;
		public static final int ic_message_panel_keyboard = 0x7f070108;
		public static final int ic_message_panel_pic = 0x7f070109;
		public static final int ic_message_panel_send = 0x7f07010a;
		public static final int ic_message_panel_voice = 0x7f07010b;
		public static final int ic_message_send_failed = 0x7f07010c;
		public static final int ic_message_unread = 0x7f07010d;
		public static final int ic_message_voice_self = 0x7f07010e;
		public static final int ic_message_voice_user = 0x7f07010f;
		/**
		 * The wave names ic_message_voice_wave_1 to _6 have one-digit suffixes and run 0x110 to
		 * 0x115, so wave_n equals 0x7f07010f + n. A seventh frame would still follow this pattern,
		 * but a tenth would sort between _1 and _2 and move every frame from _2 on up by one.
		 */
		public static final int ic_message_voice_wave_1 = 0x7f070110;
		public static final int ic_message_voice_wave_2 = 0x7f070111;
		public static final int ic_message_voice_wave_3 = 0x7f070112;
		public static final int ic_message_voice_wave_4 = 0x7f070113;
		public static final int ic_message_voice_wave_5 = 0x7f070114;
		public static final int ic_message_voice_wave_6 = 0x7f070115;
		public static final int ic_more_arrow = 0x7f070116;
		public static final int ic_more_arrow_down = 0x7f070117;
		public static final int ic_more_arrow_up = 0x7f070118;
		public static final int ic_more_points = 0x7f070119;
		public static final int ic_movie = 0x7f07011a;
		public static final int ic_mtrl_checked_circle = 0x7f07011b;
		public static final int ic_mtrl_chip_checked_black = 0x7f07011c;
		public static final int ic_mtrl_chip_checked_circle = 0x7f07011d;
		public static final int ic_mtrl_chip_close_circle = 0x7f07011e;
		public static final int ic_no_network = 0x7f07011f;
		public static final int ic_notification_bar = 0x7f070120;
		public static final int ic_open_gps_avatar = 0x7f070121;
		public static final int ic_other = 0x7f070122;
		public static final int ic_pic_icon_camera = 0x7f070123;
		public static final int ic_point_red = 0x7f070124;
		public static final int ic_profile_activity = 0x7f070125;
		public static final int ic_profile_album_camera = 0x7f070126;
		public static final int ic_profile_album_food = 0x7f070127;
		public static final int ic_profile_album_pets = 0x7f070128;
		public static final int ic_profile_album_self = 0x7f070129;
		public static final int ic_profile_album_travel = 0x7f07012a;
		public static final int ic_profile_author_1 = 0x7f07012b;
		public static final int ic_profile_author_2 = 0x7f07012c;
		public static final int ic_profile_edit = 0x7f07012d;
		public static final int ic_profile_heart = 0x7f07012e;
		public static final int ic_profile_setting = 0x7f07012f;
		public static final int ic_profile_summary = 0x7f070130;
		public static final int ic_profile_time = 0x7f070131;
		public static final int ic_search = 0x7f070132;
		public static final int ic_selected_24 = 0x7f070133;
		public static final int ic_selected_28 = 0x7f070134;
		public static final int ic_setting_icon_about = 0x7f070135;
		public static final int ic_setting_icon_feedback = 0x7f070136;
		public static final int ic_setting_icon_notifiction = 0x7f070137;
		public static final int ic_setting_icon_quit = 0x7f070138;
		public static final int ic_splash_bottom = 0x7f070139;
		public static final int ic_splash_slogan = 0x7f07013a;
		public static final int ic_splash_top_right = 0x7f07013b;
		public static final int ic_sport = 0x7f07013c;
		/**
		 * Each of the three ic_tabicon_ groups is a plain name followed by names ending in _n and
		 * _p, three values in a row. The meet group is 0x13d to 0x13f, message is 0x140 to 0x142
		 * and profile is 0x143 to 0x145. So within a group, the _n field is the plain field plus 1
		 * and the _p field is the plain field plus 2.
		 */
		public static final int ic_tabicon_meet = 0x7f07013d;
		public static final int ic_tabicon_meet_n = 0x7f07013e;
		public static final int ic_tabicon_meet_p = 0x7f07013f;
		public static final int ic_tabicon_message = 0x7f070140;
		public static final int ic_tabicon_message_n = 0x7f070141;
		public static final int ic_tabicon_message_p = 0x7f070142;
		public static final int ic_tabicon_profile = 0x7f070143;
		public static final int ic_tabicon_profile_n = 0x7f070144;
		public static final int ic_tabicon_profile_p = 0x7f070145;
		public static final int ic_time_s = 0x7f070146;
		public static final int ic_title_bar_back = 0x7f070147;
		public static final int ic_title_bar_more = 0x7f070148;
		public static final int ic_titlebar_btn_ok = 0x7f070149;
		/**
		 * The ten ic_user_percent_ fields mix one-digit and two-digit suffixes: _1 is 0x14a, _10
		 * is 0x14b, then _2 is 0x14c. For n from 2 to 9 the value is 0x7f07014a + n. The _1 and
		 * _10 cases fall outside that formula. The _h_ run just below has the same layout ten
		 * higher, so ic_user_percent_h_n equals ic_user_percent_n + 10 for every n from 1 to 10.
		 */
		public static final int ic_user_percent_1 = 0x7f07014a;
		public static final int ic_user_percent_10 = 0x7f07014b;
		public static final int ic_user_percent_2 = 0x7f07014c;
		public static final int ic_user_percent_3 = 0x7f07014d;
		public static final int ic_user_percent_4 = 0x7f07014e;
		public static final int ic_user_percent_5 = 0x7f07014f;
		public static final int ic_user_percent_6 = 0x7f070150;
		public static final int ic_user_percent_7 = 0x7f070151;
		public static final int ic_user_percent_8 = 0x7f070152;
		public static final int ic_user_percent_9 = 0x7f070153;
		public static final int ic_user_percent_h_1 = 0x7f070154;
		public static final int ic_user_percent_h_10 = 0x7f070155;
		public static final int ic_user_percent_h_2 = 0x7f070156;
		public static final int ic_user_percent_h_3 = 0x7f070157;
		public static final int ic_user_percent_h_4 = 0x7f070158;
		public static final int ic_user_percent_h_5 = 0x7f070159;
		public static final int ic_user_percent_h_6 = 0x7f07015a;
		public static final int ic_user_percent_h_7 = 0x7f07015b;
		public static final int ic_user_percent_h_8 = 0x7f07015c;
		public static final int ic_user_percent_h_9 = 0x7f07015d;
		/**
		 * ic_user_percent_h_level at 0x15e comes before ic_user_percent_level at 0x15f only
		 * because the letter h sorts before l. The two _level names sit after both numbered runs,
		 * since every digit sorts before a letter.
		 */
		public static final int ic_user_percent_h_level = 0x7f07015e;
		public static final int ic_user_percent_level = 0x7f07015f;
		public static final int ic_without_album_permission = 0x7f070160;
		public static final int ic_x_dialog = 0x7f070161;
		/**
		 * The seven material_ fields run 0x162 to 0x168 and the nine mtrl_ fields that follow run
		 * 0x169 to 0x171. The mtrl_ names sort after material_ because t sorts after a at the
		 * second letter.
		 */
		public static final int material_ic_calendar_black_24dp = 0x7f070162;
		public static final int material_ic_clear_black_24dp = 0x7f070163;
		public static final int material_ic_edit_black_24dp = 0x7f070164;
		public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070165;
		public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070166;
		public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070167;
		public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070168;
		public static final int mtrl_dialog_background = 0x7f070169;
		public static final int mtrl_dropdown_arrow = 0x7f07016a;
		public static final int mtrl_ic_arrow_drop_down = 0x7f07016b;
		public static final int mtrl_ic_arrow_drop_up = 0x7f07016c;
		public static final int mtrl_ic_cancel = 0x7f07016d;
		public static final int mtrl_ic_error = 0x7f07016e;
		public static final int mtrl_popupmenu_background = 0x7f07016f;
		public static final int mtrl_popupmenu_background_dark = 0x7f070170;
		public static final int mtrl_tabs_default_indicator = 0x7f070171;
		public static final int navigation_empty_icon = 0x7f070172;
		/**
		 * The eleven notification_ names fill 0x173 to 0x17d, with
		 * notify_panel_notification_icon_bg right after at 0x17e. The notification_bg_ variants
		 * are grouped under notification_bg at 0x174 because a longer name sorts after its own
		 * prefix.
		 */
		public static final int notification_action_background = 0x7f070173;
		public static final int notification_bg = 0x7f070174;
		public static final int notification_bg_low = 0x7f070175;
		public static final int notification_bg_low_normal = 0x7f070176;
		public static final int notification_bg_low_pressed = 0x7f070177;
		public static final int notification_bg_normal = 0x7f070178;
		public static final int notification_bg_normal_pressed = 0x7f070179;
		public static final int notification_icon_background = 0x7f07017a;
		public static final int notification_template_icon_bg = 0x7f07017b;
		public static final int notification_template_icon_low_bg = 0x7f07017c;
		public static final int notification_tile_bg = 0x7f07017d;
		public static final int notify_panel_notification_icon_bg = 0x7f07017e;
		/**
		 * The open_mouth_ run repeats the blink_ layout over 30 values, 0x7f07017f to 0x7f07019c.
		 * A suffix holds the same position in every 0 to 29 run. For example open_mouth_2 is 0x17f
		 * + 12 = 0x18b, with 12 the same position blink_2 has.
		 */
		public static final int open_mouth_0 = 0x7f07017f;
		public static final int open_mouth_1 = 0x7f070180;
		public static final int open_mouth_10 = 0x7f070181;
		public static final int open_mouth_11 = 0x7f070182;
		public static final int open_mouth_12 = 0x7f070183;
		public static final int open_mouth_13 = 0x7f070184;
		public static final int open_mouth_14 = 0x7f070185;
		public static final int open_mouth_15 = 0x7f070186;
		public static final int open_mouth_16 = 0x7f070187;
		public static final int open_mouth_17 = 0x7f070188;
		public static final int open_mouth_18 = 0x7f070189;
		public static final int open_mouth_19 = 0x7f07018a;
		public static final int open_mouth_2 = 0x7f07018b;
		public static final int open_mouth_20 = 0x7f07018c;
		public static final int open_mouth_21 = 0x7f07018d;
		public static final int open_mouth_22 = 0x7f07018e;
		public static final int open_mouth_23 = 0x7f07018f;
		public static final int open_mouth_24 = 0x7f070190;
		public static final int open_mouth_25 = 0x7f070191;
		public static final int open_mouth_26 = 0x7f070192;
		public static final int open_mouth_27 = 0x7f070193;
		public static final int open_mouth_28 = 0x7f070194;
		public static final int open_mouth_29 = 0x7f070195;
		public static final int open_mouth_3 = 0x7f070196;
		public static final int open_mouth_4 = 0x7f070197;
		public static final int open_mouth_5 = 0x7f070198;
		public static final int open_mouth_6 = 0x7f070199;
		public static final int open_mouth_7 = 0x7f07019a;
		public static final int open_mouth_8 = 0x7f07019b;
		public static final int open_mouth_9 = 0x7f07019c;
		/**
		 * The pitch_down_ run takes 0x19d through 0x1ba, 30 values in the same string order. For
		 * example pitch_down_2 is 0x19d + 12 = 0x1a9, and pitch_down_9, the last in the list, is
		 * 0x19d + 29 = 0x1ba.
		 */
		public static final int pitch_down_0 = 0x7f07019d;
		public static final int pitch_down_1 = 0x7f07019e;
		public static final int pitch_down_10 = 0x7f07019f;
		public static final int pitch_down_11 = 0x7f0701a0;
		public static final int pitch_down_12 = 0x7f0701a1;
		public static final int pitch_down_13 = 0x7f0701a2;
		public static final int pitch_down_14 = 0x7f0701a3;
		public static final int pitch_down_15 = 0x7f0701a4;
		public static final int pitch_down_16 = 0x7f0701a5;
		public static final int pitch_down_17 = 0x7f0701a6;
		public static final int pitch_down_18 = 0x7f0701a7;
		public static final int pitch_down_19 = 0x7f0701a8;
		public static final int pitch_down_2 = 0x7f0701a9;
		public static final int pitch_down_20 = 0x7f0701aa;
		public static final int pitch_down_21 = 0x7f0701ab;
		public static final int pitch_down_22 = 0x7f0701ac;
		public static final int pitch_down_23 = 0x7f0701ad;
		public static final int pitch_down_24 = 0x7f0701ae;
		public static final int pitch_down_25 = 0x7f0701af;
		public static final int pitch_down_26 = 0x7f0701b0;
		public static final int pitch_down_27 = 0x7f0701b1;
		public static final int pitch_down_28 = 0x7f0701b2;
		public static final int pitch_down_29 = 0x7f0701b3;
		public static final int pitch_down_3 = 0x7f0701b4;
		public static final int pitch_down_4 = 0x7f0701b5;
		public static final int pitch_down_5 = 0x7f0701b6;
		public static final int pitch_down_6 = 0x7f0701b7;
		public static final int pitch_down_7 = 0x7f0701b8;
		public static final int pitch_down_8 = 0x7f0701b9;
		public static final int pitch_down_9 = 0x7f0701ba;
		/**
		 * pitch_up_0 at 0x1bb is pitch_down_0 + 30, and since both runs have the same layout,
		 * pitch_up_k equals pitch_down_k + 30 for every k from 0 to 29. For example pitch_up_2 is
		 * 0x1a9 + 0x1e = 0x1c7, which matches its line.
		 */
		public static final int pitch_up_0 = 0x7f0701bb;
		public static final int pitch_up_1 = 0x7f0701bc;
		public static final int pitch_up_10 = 0x7f0701bd;
		public static final int pitch_up_11 = 0x7f0701be;
		public static final int pitch_up_12 = 0x7f0701bf;
		public static final int pitch_up_13 = 0x7f0701c0;
		public static final int pitch_up_14 = 0x7f0701c1;
		public static final int pitch_up_15 = 0x7f0701c2;
		public static final int pitch_up_16 = 0x7f0701c3;
		public static final int pitch_up_17 = 0x7f0701c4;
		public static final int pitch_up_18 = 0x7f0701c5;
		public static final int pitch_up_19 = 0x7f0701c6;
		public static final int pitch_up_2 = 0x7f0701c7;
		public static final int pitch_up_20 = 0x7f0701c8;
		public static final int pitch_up_21 = 0x7f0701c9;
		public static final int pitch_up_22 = 0x7f0701ca;
		public static final int pitch_up_23 = 0x7f0701cb;
		public static final int pitch_up_24 = 0x7f0701cc;
		public static final int pitch_up_25 = 0x7f0701cd;
		public static final int pitch_up_26 = 0x7f0701ce;
		public static final int pitch_up_27 = 0x7f0701cf;
		public static final int pitch_up_28 = 0x7f0701d0;
		public static final int pitch_up_29 = 0x7f0701d1;
		public static final int pitch_up_3 = 0x7f0701d2;
		public static final int pitch_up_4 = 0x7f0701d3;
		public static final int pitch_up_5 = 0x7f0701d4;
		public static final int pitch_up_6 = 0x7f0701d5;
		public static final int pitch_up_7 = 0x7f0701d6;
		public static final int pitch_up_8 = 0x7f0701d7;
		public static final int pitch_up_9 = 0x7f0701d8;
		public static final int profile_author_bg = 0x7f0701d9;
		public static final int scan_line = 0x7f0701da;
		public static final int scan_line2 = 0x7f0701db;
		public static final int selection_band_overlay = 0x7f0701dc;
		public static final int selector_pickerview_btn = 0x7f0701dd;
		public static final int shape_p2p_message_self_bg = 0x7f0701de;
		/**
		 * The shape_round_ sizes sort as text, so 10, 12 and 16 at 0x1df to 0x1e1 come before 5 at
		 * 0x1e2 and 8 at 0x1e3. The top_12 names and the unlimited names follow because letters
		 * sort after digits.
		 */
		public static final int shape_round_10 = 0x7f0701df;
		public static final int shape_round_12 = 0x7f0701e0;
		public static final int shape_round_16 = 0x7f0701e1;
		public static final int shape_round_5 = 0x7f0701e2;
		public static final int shape_round_8 = 0x7f0701e3;
		public static final int shape_round_top_12 = 0x7f0701e4;
		public static final int shape_round_top_12_white = 0x7f0701e5;
		public static final int shape_round_unlimited = 0x7f0701e6;
		public static final int shape_round_unlimited_purple = 0x7f0701e7;
		public static final int share_link = 0x7f0701e8;
		public static final int stat_sys_third_app_notify = 0x7f0701e9;
		public static final int tab_login_bottom_line = 0x7f0701ea;
		public static final int tab_login_selector = 0x7f0701eb;
		public static final int tab_register_bottom_line = 0x7f0701ec;
		public static final int tab_register_selector = 0x7f0701ed;
		public static final int test_custom_background = 0x7f0701ee;
		public static final int test_image = 0x7f0701ef;
		public static final int tooltip_frame_dark = 0x7f0701f0;
		public static final int tooltip_frame_light = 0x7f0701f1;
		/**
		 * The nineteen ucrop_ names fill 0x1f2 to 0x204. Most _unselected names sit directly after
		 * the plain name they extend, as with ucrop_ic_crop at 0x1f4 and ucrop_ic_crop_unselected
		 * at 0x1f5.
		 */
		public static final int ucrop_crop = 0x7f0701f2;
		public static final int ucrop_ic_angle = 0x7f0701f3;
		public static final int ucrop_ic_crop = 0x7f0701f4;
		public static final int ucrop_ic_crop_unselected = 0x7f0701f5;
		public static final int ucrop_ic_cross = 0x7f0701f6;
		public static final int ucrop_ic_done = 0x7f0701f7;
		public static final int ucrop_ic_next = 0x7f0701f8;
		public static final int ucrop_ic_reset = 0x7f0701f9;
		public static final int ucrop_ic_rotate = 0x7f0701fa;
		public static final int ucrop_ic_rotate_unselected = 0x7f0701fb;
		public static final int ucrop_ic_scale = 0x7f0701fc;
		public static final int ucrop_ic_scale_unselected = 0x7f0701fd;
		public static final int ucrop_rotate = 0x7f0701fe;
		public static final int ucrop_scale = 0x7f0701ff;
		public static final int ucrop_shadow_upside = 0x7f070200;
		public static final int ucrop_vector_ic_crop = 0x7f070201;
		public static final int ucrop_vector_loader = 0x7f070202;
		public static final int ucrop_vector_loader_animated = 0x7f070203;
		public static final int ucrop_wrapper_controls_shape = 0x7f070204;
		/**
		 * The six upsdk_ names take 0x205 to 0x20a, then utils_toast_bg takes 0x20b, the last
		 * value before the two yaw_ frame runs.
		 */
		public static final int upsdk_btn_emphasis_normal_layer = 0x7f070205;
		public static final int upsdk_cancel_bg = 0x7f070206;
		public static final int upsdk_cancel_normal = 0x7f070207;
		public static final int upsdk_cancel_pressed_bg = 0x7f070208;
		public static final int upsdk_third_download_bg = 0x7f070209;
		public static final int upsdk_update_all_button = 0x7f07020a;
		public static final int utils_toast_bg = 0x7f07020b;
		/**
		 * The yaw_left_ run takes 0x20c to 0x229, 30 values in the same string order as the other
		 * frame runs. yaw_left_k is 0x20c plus the position of k, so yaw_left_10, third in the
		 * list, is 0x20c + 2 = 0x20e.
		 */
		public static final int yaw_left_0 = 0x7f07020c;
		public static final int yaw_left_1 = 0x7f07020d;
		public static final int yaw_left_10 = 0x7f07020e;
		public static final int yaw_left_11 = 0x7f07020f;
		public static final int yaw_left_12 = 0x7f070210;
		public static final int yaw_left_13 = 0x7f070211;
		public static final int yaw_left_14 = 0x7f070212;
		public static final int yaw_left_15 = 0x7f070213;
		public static final int yaw_left_16 = 0x7f070214;
		public static final int yaw_left_17 = 0x7f070215;
		public static final int yaw_left_18 = 0x7f070216;
		public static final int yaw_left_19 = 0x7f070217;
		public static final int yaw_left_2 = 0x7f070218;
		public static final int yaw_left_20 = 0x7f070219;
		public static final int yaw_left_21 = 0x7f07021a;
		public static final int yaw_left_22 = 0x7f07021b;
		public static final int yaw_left_23 = 0x7f07021c;
		public static final int yaw_left_24 = 0x7f07021d;
		public static final int yaw_left_25 = 0x7f07021e;
		public static final int yaw_left_26 = 0x7f07021f;
		public static final int yaw_left_27 = 0x7f070220;
		public static final int yaw_left_28 = 0x7f070221;
		public static final int yaw_left_29 = 0x7f070222;
		public static final int yaw_left_3 = 0x7f070223;
		public static final int yaw_left_4 = 0x7f070224;
		public static final int yaw_left_5 = 0x7f070225;
		public static final int yaw_left_6 = 0x7f070226;
		public static final int yaw_left_7 = 0x7f070227;
		public static final int yaw_left_8 = 0x7f070228;
		public static final int yaw_left_9 = 0x7f070229;
		/**
		 * yaw_right_k equals yaw_left_k + 30 for every k from 0 to 29, since the runs touch and
		 * share a layout. For example yaw_right_0 is 0x20c + 0x1e = 0x22a.
		 */
		public static final int yaw_right_0 = 0x7f07022a;
		public static final int yaw_right_1 = 0x7f07022b;
		public static final int yaw_right_10 = 0x7f07022c;
		public static final int yaw_right_11 = 0x7f07022d;
		public static final int yaw_right_12 = 0x7f07022e;
		public static final int yaw_right_13 = 0x7f07022f;
		public static final int yaw_right_14 = 0x7f070230;
		public static final int yaw_right_15 = 0x7f070231;
		public static final int yaw_right_16 = 0x7f070232;
		public static final int yaw_right_17 = 0x7f070233;
		public static final int yaw_right_18 = 0x7f070234;
		public static final int yaw_right_19 = 0x7f070235;
		public static final int yaw_right_2 = 0x7f070236;
		public static final int yaw_right_20 = 0x7f070237;
		public static final int yaw_right_21 = 0x7f070238;
		public static final int yaw_right_22 = 0x7f070239;
		public static final int yaw_right_23 = 0x7f07023a;
		public static final int yaw_right_24 = 0x7f07023b;
		public static final int yaw_right_25 = 0x7f07023c;
		public static final int yaw_right_26 = 0x7f07023d;
		public static final int yaw_right_27 = 0x7f07023e;
		public static final int yaw_right_28 = 0x7f07023f;
		public static final int yaw_right_29 = 0x7f070240;
		public static final int yaw_right_3 = 0x7f070241;
		public static final int yaw_right_4 = 0x7f070242;
		public static final int yaw_right_5 = 0x7f070243;
		public static final int yaw_right_6 = 0x7f070244;
		public static final int yaw_right_7 = 0x7f070245;
		public static final int yaw_right_8 = 0x7f070246;
		/**
		 * yaw_right_9 holds the highest value, 0x7f070247, which is 2131165767 in decimal. The top
		 * byte 0x7f leaves the sign bit of the int clear, so every constant here is positive. The
		 * count checks out against the first field: 0x247 - 0x11 + 1 = 567, one value per line
		 * with no gaps.
		 */
		public static final int yaw_right_9 = 0x7f070247;
	}
