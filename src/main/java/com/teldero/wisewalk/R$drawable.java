/*
 * Maps each drawable name to a fixed int resource ID, held as public static final constants, so
 * other code can name a drawable while the Android runtime finds it by number. Every value here
 * has 0x7f in its top byte and 0x08 in the next byte, with an entry index in the low 16 bits. That
 * index rises by exactly one from each field to the next, from 6 at the first field to 934 at the
 * last, so no two fields share a value. The class has no methods and no mutable state, and callers
 * only read it. Because every field is a compile-time constant, Java copies the values into each
 * class that uses them, so those classes must be rebuilt whenever a value here changes.
 */
package com.teldero.wisewalk;

/**
 * Final, with only static constants, so it is never subclassed and nothing needs an instance of
 * it. Each field is a constant expression, so it can serve as a case label in a switch over a
 * view's drawable ID, and it can be compared with == against the int that Resources methods take.
 * A value only works if it matches the resource table packaged with the app; an ID from this table
 * passed to a different package's resources would not resolve to the same drawable.
 */
public final class R$drawable {
    /**
     * Decoding the first value: 0x7f080006 >>> 24 is 0x7f (127), (0x7f080006 >> 16) & 0xff is
     * 0x08, and 0x7f080006 & 0xffff is 6. In decimal it is 2130706432 + 524288 + 6 = 2131230726,
     * which is the number a log line or stack trace shows for this drawable. Each later field adds
     * one, so the table's position in the file fixes each ID.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
    public static final int abc_action_bar_item_background_material = 0x7f080007;
    public static final int abc_btn_borderless_material = 0x7f080008;
    public static final int abc_btn_check_material = 0x7f080009;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
    public static final int abc_btn_colored_material = 0x7f08000c;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
    public static final int abc_btn_radio_material = 0x7f08000e;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
    /**
     * The low digits are hexadecimal, so the value after 0x7f08000f is 0x7f080010 (entry 16), not
     * a jump of one in decimal terms that skips anything. Reading the table as decimal digits
     * would make these consecutive IDs look like a gap of one.
     */
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
    public static final int abc_cab_background_internal_bg = 0x7f080013;
    public static final int abc_cab_background_top_material = 0x7f080014;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
    public static final int abc_control_background_material = 0x7f080016;
    public static final int abc_dialog_material_background = 0x7f080017;
    public static final int abc_edit_text_material = 0x7f080018;
    public static final int abc_ic_ab_back_material = 0x7f080019;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
    public static final int abc_ic_clear_material = 0x7f08001b;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
    public static final int abc_ic_go_search_api_material = 0x7f08001d;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_menu_overflow_material = 0x7f080020;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
    public static final int abc_ic_search_api_material = 0x7f080024;
    public static final int abc_ic_star_black_16dp = 0x7f080025;
    public static final int abc_ic_star_black_36dp = 0x7f080026;
    public static final int abc_ic_star_black_48dp = 0x7f080027;
    public static final int abc_ic_star_half_black_16dp = 0x7f080028;
    public static final int abc_ic_star_half_black_36dp = 0x7f080029;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
    public static final int abc_ic_voice_search_api_material = 0x7f08002b;
    public static final int abc_item_background_holo_dark = 0x7f08002c;
    public static final int abc_item_background_holo_light = 0x7f08002d;
    public static final int abc_list_divider_material = 0x7f08002e;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;
    public static final int abc_list_focused_holo = 0x7f080030;
    public static final int abc_list_longpressed_holo = 0x7f080031;
    public static final int abc_list_pressed_holo_dark = 0x7f080032;
    public static final int abc_list_pressed_holo_light = 0x7f080033;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080037;
    public static final int abc_list_selector_holo_dark = 0x7f080038;
    public static final int abc_list_selector_holo_light = 0x7f080039;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003b;
    public static final int abc_ratingbar_indicator_material = 0x7f08003c;
    public static final int abc_ratingbar_material = 0x7f08003d;
    public static final int abc_ratingbar_small_material = 0x7f08003e;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;
    public static final int abc_seekbar_thumb_material = 0x7f080044;
    public static final int abc_seekbar_tick_mark_material = 0x7f080045;
    public static final int abc_seekbar_track_material = 0x7f080046;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;
    public static final int abc_spinner_textfield_background_material = 0x7f080048;
    public static final int abc_switch_thumb_material = 0x7f080049;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
    public static final int abc_tab_indicator_material = 0x7f08004b;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
    public static final int abc_text_cursor_material = 0x7f08004d;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_search_material = 0x7f080058;
    public static final int abc_vector_test = 0x7f080059;
    /**
     * The entries run in name order within the file, and the ID follows the file order. Here
     * ad_banner_bg is 0x5a (90), one more than abc_vector_test at 0x59 (89). Two names that sort
     * next to each other therefore also have adjacent IDs, as long as the order is kept.
     */
    public static final int ad_banner_bg = 0x7f08005a;
    public static final int adds_default = 0x7f08005b;
    public static final int adds_icon = 0x7f08005c;
    public static final int age = 0x7f08005d;
    public static final int age_green = 0x7f08005e;
    public static final int anniu = 0x7f08005f;
    public static final int appdownloader_action_bg = 0x7f080060;
    public static final int appdownloader_ad_detail_download_progress = 0x7f080061;
    public static final int appdownloader_detail_download_progress_bar_horizontal = 0x7f080062;
    public static final int appdownloader_detail_download_success_bg = 0x7f080063;
    public static final int appdownloader_download_progress_bar_horizontal = 0x7f080064;
    public static final int appdownloader_download_progress_bar_horizontal_night = 0x7f080065;
    public static final int arrow_right = 0x7f080066;
    public static final int avatar_logo = 0x7f080067;
    public static final int avd_hide_password = 0x7f080068;
    public static final int avd_show_password = 0x7f080069;
    public static final int back = 0x7f08006a;
    public static final int back_left = 0x7f08006b;
    public static final int back_white = 0x7f08006c;
    public static final int background_circle = 0x7f08006d;
    public static final int banne_act_bg = 0x7f08006e;
    public static final int banner20_3 = 0x7f08006f;
    public static final int banner_16_7 = 0x7f080070;
    public static final int banner_5_2 = 0x7f080071;
    public static final int bd_bg_square_round_corner_blue = 0x7f080072;
    public static final int bd_progress_bar_horizontal_blue = 0x7f080073;
    public static final int bg_fudai = 0x7f080074;
    public static final int black_back = 0x7f080075;
    public static final int body = 0x7f080076;
    public static final int btn_alert_trans = 0x7f080077;
    public static final int btn_challenge_record = 0x7f080078;
    public static final int btn_clock_in = 0x7f080079;
    public static final int btn_close_new_red_bag = 0x7f08007a;
    public static final int btn_close_no = 0x7f08007b;
    public static final int btn_close_yes = 0x7f08007c;
    public static final int btn_confrim_get = 0x7f08007d;
    public static final int btn_fighting_shape = 0x7f08007e;
    public static final int btn_finish = 0x7f08007f;
    public static final int btn_finish_grey = 0x7f080080;
    public static final int btn_get = 0x7f080081;
    public static final int btn_get_cash_off = 0x7f080082;
    public static final int btn_get_cash_on = 0x7f080083;
    public static final int btn_getcode_shape = 0x7f080084;
    public static final int btn_grey = 0x7f080085;
    public static final int btn_has_get = 0x7f080086;
    public static final int btn_have_finish = 0x7f080087;
    public static final int btn_high_task_detail = 0x7f080088;
    public static final int btn_how_to_get = 0x7f080089;
    public static final int btn_invite = 0x7f08008a;
    public static final int btn_login = 0x7f08008b;
    public static final int btn_login_shape_off = 0x7f08008c;
    public static final int btn_mobilelogin_shape = 0x7f08008d;
    public static final int btn_nine_pan_chou = 0x7f08008e;
    public static final int btn_orange = 0x7f08008f;
    public static final int btn_re_instate = 0x7f080090;
    public static final int btn_re_instate_off = 0x7f080091;
    public static final int btn_record = 0x7f080092;
    public static final int btn_ruler = 0x7f080093;
    public static final int btn_sign_up = 0x7f080094;
    public static final int btn_task_log = 0x7f080095;
    public static final int btn_todo_bg = 0x7f080096;
    public static final int btn_wait_shape = 0x7f080097;
    public static final int btn_warn = 0x7f080098;
    public static final int btn_white_shape = 0x7f080099;
    public static final int btn_wxlogin_shape = 0x7f08009a;
    public static final int btn_yellow_shape = 0x7f08009b;
    public static final int btn_yellow_shape2 = 0x7f08009c;
    public static final int button_gengduojiangli = 0x7f08009d;
    public static final int button_likekaijiang = 0x7f08009e;
    public static final int can_get = 0x7f08009f;
    public static final int can_not_get = 0x7f0800a0;
    public static final int cash_item_bg_off = 0x7f0800a1;
    public static final int cash_item_bg_on = 0x7f0800a2;
    public static final int cash_item_off = 0x7f0800a3;
    public static final int cash_item_on = 0x7f0800a4;
    public static final int checkbox_off = 0x7f0800a5;
    public static final int checkbox_on = 0x7f0800a6;
    public static final int choose_down = 0x7f0800a7;
    public static final int choose_up = 0x7f0800a8;
    public static final int close = 0x7f0800a9;
    public static final int close_award = 0x7f0800aa;
    public static final int close_black = 0x7f0800ab;
    public static final int close_dialog_shape = 0x7f0800ac;
    public static final int close_grey = 0x7f0800ad;
    public static final int close_top = 0x7f0800ae;
    public static final int coin_left = 0x7f0800af;
    public static final int coin_right = 0x7f0800b0;
    public static final int collect = 0x7f0800b1;
    public static final int common_full_open_on_phone = 0x7f0800b2;
    public static final int common_google_signin_btn_icon_dark = 0x7f0800b3;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800b4;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800b5;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800b6;
    public static final int common_google_signin_btn_icon_disabled = 0x7f0800b7;
    public static final int common_google_signin_btn_icon_light = 0x7f0800b8;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f0800b9;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f0800ba;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800bb;
    public static final int common_google_signin_btn_text_dark = 0x7f0800bc;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0800bd;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f0800be;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800bf;
    public static final int common_google_signin_btn_text_disabled = 0x7f0800c0;
    public static final int common_google_signin_btn_text_light = 0x7f0800c1;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0800c2;
    public static final int common_google_signin_btn_text_light_normal = 0x7f0800c3;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800c4;
    public static final int ct_account_brand_logo = 0x7f0800c5;
    public static final int customized_checkbox_selector = 0x7f0800c6;
    public static final int customized_toggle_button_checked = 0x7f0800c7;
    public static final int customized_toggle_button_uncheck = 0x7f0800c8;
    public static final int data_icon = 0x7f0800c9;
    public static final int default_daily = 0x7f0800ca;
    public static final int default_image_background = 0x7f0800cb;
    public static final int default_user = 0x7f0800cc;
    public static final int delete = 0x7f0800cd;
    public static final int design_bottom_navigation_item_background = 0x7f0800ce;
    public static final int design_fab_background = 0x7f0800cf;
    public static final int design_ic_visibility = 0x7f0800d0;
    public static final int design_ic_visibility_off = 0x7f0800d1;
    public static final int design_password_eye = 0x7f0800d2;
    public static final int design_snackbar_background = 0x7f0800d3;
    public static final int dialog_loading = 0x7f0800d4;
    public static final int double_card = 0x7f0800d5;
    public static final int feedback = 0x7f0800d6;
    public static final int fenxianghongbao = 0x7f0800d7;
    public static final int float_act = 0x7f0800d8;
    public static final int float_window_bg = 0x7f0800d9;
    public static final int foot = 0x7f0800da;
    public static final int foot_green = 0x7f0800db;
    public static final int foot_target = 0x7f0800dc;
    public static final int fox_ad_icon = 0x7f0800dd;
    public static final int fox_app_iocn_default = 0x7f0800de;
    public static final int fox_btn_back = 0x7f0800df;
    public static final int fox_close = 0x7f0800e0;
    public static final int fox_count_down = 0x7f0800e1;
    public static final int fox_dialog_download_bar = 0x7f0800e2;
    public static final int fox_dialog_download_shape = 0x7f0800e3;
    public static final int fox_dobber_plush01_icon = 0x7f0800e4;
    public static final int fox_download = 0x7f0800e5;
    public static final int fox_download_dialog_top = 0x7f0800e6;
    public static final int fox_download_shape = 0x7f0800e7;
    public static final int fox_icon_close = 0x7f0800e8;
    public static final int fox_icon_close_black = 0x7f0800e9;
    public static final int fox_icon_close_download = 0x7f0800ea;
    public static final int fox_jf_close = 0x7f0800eb;
    public static final int fox_jf_title = 0x7f0800ec;
    public static final int fox_new_close = 0x7f0800ed;
    public static final int fox_notification_download = 0x7f0800ee;
    public static final int fox_notification_install = 0x7f0800ef;
    public static final int fox_notification_open = 0x7f0800f0;
    public static final int fox_progress = 0x7f0800f1;
    public static final int fox_progress_bar_horizontal = 0x7f0800f2;
    public static final int fox_shape_oval_dp8 = 0x7f0800f3;
    public static final int fox_shape_radius_dp16 = 0x7f0800f4;
    public static final int fox_shape_radius_dp7 = 0x7f0800f5;
    public static final int fox_xpopup_round15_bg = 0x7f0800f6;
    public static final int fox_xpopup_round3_bg = 0x7f0800f7;
    public static final int fox_xpopup_round3_dark_bg = 0x7f0800f8;
    public static final int fox_xpopup_shadow = 0x7f0800f9;
    public static final int friend = 0x7f0800fa;
    public static final int gdt_ic_back = 0x7f0800fb;
    public static final int gdt_ic_browse = 0x7f0800fc;
    public static final int gdt_ic_download = 0x7f0800fd;
    public static final int gdt_ic_enter_fullscreen = 0x7f0800fe;
    public static final int gdt_ic_exit_fullscreen = 0x7f0800ff;
    /**
     * Entry 0xff (255) is followed by 0x100 (256), so from here on the entry index needs three hex
     * digits. The top 16 bits stay 0x7f08, so a mask of 0xffff still isolates the index:
     * 0x7f080100 & 0xffff = 256.
     */
    public static final int gdt_ic_express_back_to_port = 0x7f080100;
    public static final int gdt_ic_express_close = 0x7f080101;
    public static final int gdt_ic_express_enter_fullscreen = 0x7f080102;
    public static final int gdt_ic_express_pause = 0x7f080103;
    public static final int gdt_ic_express_play = 0x7f080104;
    public static final int gdt_ic_express_volume_off = 0x7f080105;
    public static final int gdt_ic_express_volume_on = 0x7f080106;
    public static final int gdt_ic_native_back = 0x7f080107;
    public static final int gdt_ic_native_download = 0x7f080108;
    public static final int gdt_ic_native_volume_off = 0x7f080109;
    public static final int gdt_ic_native_volume_on = 0x7f08010a;
    public static final int gdt_ic_pause = 0x7f08010b;
    public static final int gdt_ic_play = 0x7f08010c;
    public static final int gdt_ic_progress_thumb_normal = 0x7f08010d;
    public static final int gdt_ic_replay = 0x7f08010e;
    public static final int gdt_ic_seekbar_background = 0x7f08010f;
    public static final int gdt_ic_seekbar_progress = 0x7f080110;
    public static final int gdt_ic_volume_off = 0x7f080111;
    public static final int gdt_ic_volume_on = 0x7f080112;
    public static final int get_cash_bg = 0x7f080113;
    public static final int get_cash_top = 0x7f080114;
    public static final int get_coin = 0x7f080115;
    public static final int get_coin_double = 0x7f080116;
    public static final int get_coin_limit = 0x7f080117;
    public static final int get_coin_sign = 0x7f080118;
    public static final int get_gold_coins_dialog_shap = 0x7f080119;
    public static final int get_point_off = 0x7f08011a;
    public static final int get_point_off_green = 0x7f08011b;
    public static final int get_point_on = 0x7f08011c;
    public static final int get_point_on_green = 0x7f08011d;
    public static final int gold = 0x7f08011e;
    public static final int gold_coin = 0x7f08011f;
    public static final int gold_coins_shap = 0x7f080120;
    public static final int good_list_laba_bg = 0x7f080121;
    public static final int googleg_disabled_color_18 = 0x7f080122;
    public static final int googleg_standard_color_18 = 0x7f080123;
    public static final int green_award = 0x7f080124;
    public static final int green_award_close = 0x7f080125;
    public static final int green_health_bg = 0x7f080126;
    public static final int green_invite = 0x7f080127;
    /**
     * green_nine_1 through green_nine_8 sit on consecutive lines in numeric order, from 0x128 to
     * 0x12f. Within this table green_nine_k therefore equals green_nine_1 + (k − 1) for k from 1
     * to 8; for example, k = 5 gives 0x7f080128 + 4 = 0x7f08012c, which is green_nine_5.
     */
    public static final int green_nine_1 = 0x7f080128;
    public static final int green_nine_2 = 0x7f080129;
    public static final int green_nine_3 = 0x7f08012a;
    public static final int green_nine_4 = 0x7f08012b;
    public static final int green_nine_5 = 0x7f08012c;
    public static final int green_nine_6 = 0x7f08012d;
    public static final int green_nine_7 = 0x7f08012e;
    public static final int green_nine_8 = 0x7f08012f;
    public static final int green_nine_line = 0x7f080130;
    /**
     * The same holds for green_nine_off_1 to green_nine_off_8, from 0x131 to 0x138. Each off entry
     * is 9 above the plain entry with the same number, because green_nine_line (0x130) lies
     * between the two runs: green_nine_off_1 = 0x128 + 9 = 0x131.
     */
    public static final int green_nine_off_1 = 0x7f080131;
    public static final int green_nine_off_2 = 0x7f080132;
    public static final int green_nine_off_3 = 0x7f080133;
    public static final int green_nine_off_4 = 0x7f080134;
    public static final int green_nine_off_5 = 0x7f080135;
    public static final int green_nine_off_6 = 0x7f080136;
    public static final int green_nine_off_7 = 0x7f080137;
    public static final int green_nine_off_8 = 0x7f080138;
    public static final int green_no_award = 0x7f080139;
    public static final int green_sketch = 0x7f08013a;
    public static final int green_sleep = 0x7f08013b;
    public static final int green_water = 0x7f08013c;
    public static final int has_down = 0x7f08013d;
    public static final int height = 0x7f08013e;
    public static final int high_green = 0x7f08013f;
    public static final int high_task_bg = 0x7f080140;
    public static final int high_task_detail_edit = 0x7f080141;
    public static final int home_bg_long = 0x7f080142;
    public static final int home_bg_top = 0x7f080143;
    public static final int home_off = 0x7f080144;
    public static final int home_on = 0x7f080145;
    public static final int hongbao = 0x7f080146;
    public static final int hongbao_end = 0x7f080147;
    public static final int hongbao_gif = 0x7f080148;
    public static final int hwid_auth_button_background = 0x7f080149;
    public static final int hwid_auth_button_normal = 0x7f08014a;
    public static final int hwid_auth_button_round_black = 0x7f08014b;
    public static final int hwid_auth_button_round_normal = 0x7f08014c;
    public static final int hwid_auth_button_round_white = 0x7f08014d;
    public static final int hwid_auth_button_white = 0x7f08014e;
    public static final int ic_mtrl_chip_checked_black = 0x7f08014f;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080150;
    public static final int ic_mtrl_chip_close_circle = 0x7f080151;
    public static final int ic_stat_bd_notif_download = 0x7f080152;
    public static final int icon_act_bg = 0x7f080153;
    public static final int icon_choose = 0x7f080154;
    public static final int icon_daiwancheng = 0x7f080155;
    public static final int icon_finish = 0x7f080156;
    public static final int icon_get_award = 0x7f080157;
    public static final int icon_guanbi = 0x7f080158;
    public static final int icon_hongbao = 0x7f080159;
    public static final int icon_magic_logo = 0x7f08015a;
    public static final int ifly_ad_background_circle = 0x7f08015b;
    public static final int ifly_ad_btn_pause = 0x7f08015c;
    public static final int ifly_ad_btn_start = 0x7f08015d;
    public static final int ifly_ad_icon_download = 0x7f08015e;
    public static final int ifly_ad_jz_bottom_progress = 0x7f08015f;
    public static final int ifly_ad_jz_bottom_seek_progress = 0x7f080160;
    public static final int ifly_ad_jz_bottom_seek_thumb = 0x7f080161;
    public static final int ifly_ad_jz_click_pause_selector = 0x7f080162;
    public static final int ifly_ad_jz_click_play_selector = 0x7f080163;
    public static final int ifly_ad_jz_click_replay_selector = 0x7f080164;
    public static final int ifly_ad_jz_close_volume = 0x7f080165;
    public static final int ifly_ad_jz_enlarge = 0x7f080166;
    public static final int ifly_ad_jz_loading = 0x7f080167;
    public static final int ifly_ad_jz_loading_bg = 0x7f080168;
    public static final int ifly_ad_jz_open_volume = 0x7f080169;
    public static final int ifly_ad_jz_pause_normal = 0x7f08016a;
    public static final int ifly_ad_jz_pause_pressed = 0x7f08016b;
    public static final int ifly_ad_jz_play_normal = 0x7f08016c;
    public static final int ifly_ad_jz_play_pressed = 0x7f08016d;
    public static final int ifly_ad_jz_replay_normal = 0x7f08016e;
    public static final int ifly_ad_jz_replay_pressed = 0x7f08016f;
    public static final int ifly_ad_jz_seek_thumb_normal = 0x7f080170;
    public static final int ifly_ad_jz_seek_thumb_pressed = 0x7f080171;
    public static final int ifly_ad_jz_shrink = 0x7f080172;
    public static final int ifly_ad_jz_square_bg = 0x7f080173;
    public static final int indicator_default = 0x7f080174;
    public static final int indicator_focused = 0x7f080175;
    public static final int item_choose = 0x7f080176;
    public static final int jinbi = 0x7f080177;
    public static final int jinbi_foot = 0x7f080178;
    public static final int kaluli = 0x7f080179;
    public static final int kasd_trend_list_panel_close_button = 0x7f08017a;
    public static final int ksad_ad_dislike_bottom = 0x7f08017b;
    public static final int ksad_ad_dislike_gray = 0x7f08017c;
    public static final int ksad_ad_dislike_white = 0x7f08017d;
    public static final int ksad_ad_label = 0x7f08017e;
    public static final int ksad_ad_label_black = 0x7f08017f;
    public static final int ksad_ad_label_gray = 0x7f080180;
    public static final int ksad_ad_label_gray2 = 0x7f080181;
    public static final int ksad_ad_label_gray3 = 0x7f080182;
    public static final int ksad_ad_label_immerse = 0x7f080183;
    public static final int ksad_ad_label_white = 0x7f080184;
    public static final int ksad_ad_label_white_padding = 0x7f080185;
    public static final int ksad_app_download_icon = 0x7f080186;
    public static final int ksad_app_score_gray = 0x7f080187;
    public static final int ksad_app_score_half = 0x7f080188;
    public static final int ksad_app_score_yellow = 0x7f080189;
    public static final int ksad_arrow_left = 0x7f08018a;
    public static final int ksad_author_live_tip = 0x7f08018b;
    public static final int ksad_btn_arrow_gray = 0x7f08018c;
    public static final int ksad_btn_arrow_light = 0x7f08018d;
    public static final int ksad_content_alliance_detail_bottom_bg = 0x7f08018e;
    public static final int ksad_content_gray_bg = 0x7f08018f;
    public static final int ksad_content_navi_back = 0x7f080190;
    public static final int ksad_content_network_error = 0x7f080191;
    public static final int ksad_content_no_data = 0x7f080192;
    public static final int ksad_content_no_network = 0x7f080193;
    public static final int ksad_default_ad_author_icon = 0x7f080194;
    public static final int ksad_default_app_icon = 0x7f080195;
    public static final int ksad_download_progress_mask_bg = 0x7f080196;
    public static final int ksad_draw_bottom_bg = 0x7f080197;
    public static final int ksad_draw_card_close = 0x7f080198;
    public static final int ksad_draw_card_white_bg = 0x7f080199;
    public static final int ksad_draw_concert_light_bg = 0x7f08019a;
    public static final int ksad_draw_convert_light_press = 0x7f08019b;
    public static final int ksad_draw_convert_light_unpress = 0x7f08019c;
    public static final int ksad_draw_convert_normal_bg = 0x7f08019d;
    public static final int ksad_draw_download_progress = 0x7f08019e;
    public static final int ksad_duration_bg = 0x7f08019f;
    public static final int ksad_enter_5_like = 0x7f0801a0;
    public static final int ksad_entry_5_video_bg = 0x7f0801a1;
    public static final int ksad_entry_arrow = 0x7f0801a2;
    public static final int ksad_entry_like = 0x7f0801a3;
    public static final int ksad_entry_play = 0x7f0801a4;
    public static final int ksad_entry_play_pressed = 0x7f0801a5;
    public static final int ksad_entry_play_selector = 0x7f0801a6;
    public static final int ksad_entrybig_play = 0x7f0801a7;
    public static final int ksad_entrybig_play_pressed = 0x7f0801a8;
    public static final int ksad_entrybig_play_selector = 0x7f0801a9;
    public static final int ksad_entryitem4_play = 0x7f0801aa;
    public static final int ksad_entryitem5_play = 0x7f0801ab;
    public static final int ksad_entryitem_top_bg = 0x7f0801ac;
    public static final int ksad_entrytitle_arrow = 0x7f0801ad;
    public static final int ksad_feed_app_download_before_bg = 0x7f0801ae;
    public static final int ksad_feed_download_progress = 0x7f0801af;
    public static final int ksad_feed_immerse_image_bg = 0x7f0801b0;
    public static final int ksad_func_button_photo_share = 0x7f0801b1;
    public static final int ksad_func_button_photo_share_2 = 0x7f0801b2;
    public static final int ksad_h5_detail_icon = 0x7f0801b3;
    public static final int ksad_loading = 0x7f0801b4;
    /**
     * The numbered ksad_loading names are in string order, so _10 comes right after _1. The IDs
     * follow that order: ksad_loading_1 is 0x1b5, ksad_loading_10 is 0x1b6, ksad_loading_2 is
     * 0x1b7 and ksad_loading_9 is 0x1be. Adding k − 1 to ksad_loading_1 gives the k-th frame only
     * for k = 1, so each frame must be named on its own.
     */
    public static final int ksad_loading_1 = 0x7f0801b5;
    public static final int ksad_loading_10 = 0x7f0801b6;
    public static final int ksad_loading_2 = 0x7f0801b7;
    public static final int ksad_loading_3 = 0x7f0801b8;
    public static final int ksad_loading_4 = 0x7f0801b9;
    public static final int ksad_loading_5 = 0x7f0801ba;
    public static final int ksad_loading_6 = 0x7f0801bb;
    public static final int ksad_loading_7 = 0x7f0801bc;
    public static final int ksad_loading_8 = 0x7f0801bd;
    public static final int ksad_loading_9 = 0x7f0801be;
    public static final int ksad_loading_btn_bg = 0x7f0801bf;
    public static final int ksad_loading_btn_rect_bg = 0x7f0801c0;
    public static final int ksad_loading_entry = 0x7f0801c1;
    public static final int ksad_look_related_close_btn = 0x7f0801c2;
    public static final int ksad_lookmore_black_bg = 0x7f0801c3;
    public static final int ksad_message_toast_2_bg = 0x7f0801c4;
    public static final int ksad_message_toast_bg = 0x7f0801c5;
    public static final int ksad_native_video_duration_bg = 0x7f0801c6;
    public static final int ksad_nav_btn_back_white_normal = 0x7f0801c7;
    public static final int ksad_nav_btn_back_white_shadow = 0x7f0801c8;
    public static final int ksad_navi_back_selector = 0x7f0801c9;
    public static final int ksad_navi_close_selector = 0x7f0801ca;
    public static final int ksad_navigation_back = 0x7f0801cb;
    public static final int ksad_navigation_back_pressed = 0x7f0801cc;
    public static final int ksad_navigation_close = 0x7f0801cd;
    public static final int ksad_navigation_close_pressed = 0x7f0801ce;
    public static final int ksad_no_data_img = 0x7f0801cf;
    public static final int ksad_no_video_img = 0x7f0801d0;
    public static final int ksad_notification_default_icon = 0x7f0801d1;
    public static final int ksad_notification_install_bg = 0x7f0801d2;
    public static final int ksad_notification_progress = 0x7f0801d3;
    public static final int ksad_notification_small_icon = 0x7f0801d4;
    public static final int ksad_page_close = 0x7f0801d5;
    public static final int ksad_patch_ad_actionbar_bg = 0x7f0801d6;
    public static final int ksad_patch_ad_close_btn = 0x7f0801d7;
    public static final int ksad_photo_bottom_panel_2_bg = 0x7f0801d8;
    public static final int ksad_photo_bottom_panel_bg = 0x7f0801d9;
    public static final int ksad_photo_comment_button_2 = 0x7f0801da;
    public static final int ksad_photo_comment_button_bg = 0x7f0801db;
    public static final int ksad_photo_comment_button_normal = 0x7f0801dc;
    public static final int ksad_photo_comment_button_pressed = 0x7f0801dd;
    public static final int ksad_photo_comment_fire = 0x7f0801de;
    public static final int ksad_photo_comment_item_self = 0x7f0801df;
    public static final int ksad_photo_comment_like_button_2_normal = 0x7f0801e0;
    public static final int ksad_photo_comment_like_button_2_selected = 0x7f0801e1;
    public static final int ksad_photo_comment_like_button_normal = 0x7f0801e2;
    public static final int ksad_photo_comment_like_button_selected = 0x7f0801e3;
    public static final int ksad_photo_comment_list_panel_close_bg = 0x7f0801e4;
    public static final int ksad_photo_comment_list_panel_close_btn_2 = 0x7f0801e5;
    public static final int ksad_photo_comment_list_panel_close_normal = 0x7f0801e6;
    public static final int ksad_photo_comment_list_panel_close_pressed = 0x7f0801e7;
    public static final int ksad_photo_comment_no_data = 0x7f0801e8;
    public static final int ksad_photo_comment_retry_load_button_bg = 0x7f0801e9;
    public static final int ksad_photo_comment_retry_load_button_normal = 0x7f0801ea;
    public static final int ksad_photo_comment_retry_load_button_pressed = 0x7f0801eb;
    public static final int ksad_photo_default_author_icon = 0x7f0801ec;
    public static final int ksad_photo_default_author_icon_2 = 0x7f0801ed;
    public static final int ksad_photo_detail_bottom_mask_bg = 0x7f0801ee;
    public static final int ksad_photo_detail_top_mask_bg = 0x7f0801ef;
    public static final int ksad_photo_hot_bg = 0x7f0801f0;
    public static final int ksad_photo_hot_enter_label = 0x7f0801f1;
    public static final int ksad_photo_like_button_2_normal = 0x7f0801f2;
    public static final int ksad_photo_like_button_2_selected = 0x7f0801f3;
    public static final int ksad_photo_like_button_normal = 0x7f0801f4;
    public static final int ksad_photo_like_button_selected = 0x7f0801f5;
    public static final int ksad_photo_look_related_bottom_button = 0x7f0801f6;
    public static final int ksad_photo_look_related_top_button = 0x7f0801f7;
    public static final int ksad_photo_more_button_2_bg = 0x7f0801f8;
    public static final int ksad_photo_more_button_bg = 0x7f0801f9;
    public static final int ksad_photo_more_button_normal = 0x7f0801fa;
    public static final int ksad_photo_more_button_pressed = 0x7f0801fb;
    public static final int ksad_photo_newui_record = 0x7f0801fc;
    public static final int ksad_photo_video_play_icon = 0x7f0801fd;
    public static final int ksad_photo_video_play_icon_2 = 0x7f0801fe;
    public static final int ksad_profile_author_icon = 0x7f0801ff;
    /**
     * The entry index moves from 0x1ff (511) to 0x200 (512) here. The decimal value is 2131230720
     * + 512 = 2131231232.
     */
    public static final int ksad_profile_header_bg = 0x7f080200;
    public static final int ksad_profile_like_icon = 0x7f080201;
    public static final int ksad_profile_nav_btn_back_shadow = 0x7f080202;
    public static final int ksad_profile_nav_btn_back_white = 0x7f080203;
    public static final int ksad_profile_watched_icon = 0x7f080204;
    public static final int ksad_realted_video_cover_bg = 0x7f080205;
    public static final int ksad_related_item_bottom_bg = 0x7f080206;
    public static final int ksad_related_panel_bg = 0x7f080207;
    public static final int ksad_reward_call_bg = 0x7f080208;
    public static final int ksad_reward_icon_detail = 0x7f080209;
    public static final int ksad_reward_icon_end = 0x7f08020a;
    public static final int ksad_sdk_logo = 0x7f08020b;
    public static final int ksad_slide_profile_corner_left_bottom = 0x7f08020c;
    public static final int ksad_slide_profile_corner_left_top = 0x7f08020d;
    public static final int ksad_slide_profile_corner_right_bottom = 0x7f08020e;
    public static final int ksad_slide_profile_corner_right_top = 0x7f08020f;
    public static final int ksad_slide_profile_item_bg = 0x7f080210;
    public static final int ksad_slide_profile_item_bg_normal = 0x7f080211;
    public static final int ksad_slide_profile_item_bg_selected = 0x7f080212;
    public static final int ksad_slide_profile_item_play_icon = 0x7f080213;
    public static final int ksad_slide_profile_pause = 0x7f080214;
    public static final int ksad_slide_profile_play = 0x7f080215;
    public static final int ksad_splash_logo = 0x7f080216;
    public static final int ksad_splash_logo_bg = 0x7f080217;
    public static final int ksad_splash_mute = 0x7f080218;
    public static final int ksad_splash_mute_pressed = 0x7f080219;
    public static final int ksad_splash_preload = 0x7f08021a;
    public static final int ksad_splash_sound_selector = 0x7f08021b;
    public static final int ksad_splash_unmute = 0x7f08021c;
    public static final int ksad_splash_unmute_pressed = 0x7f08021d;
    public static final int ksad_toast_text = 0x7f08021e;
    public static final int ksad_trend_enter_button_arrow = 0x7f08021f;
    public static final int ksad_trend_enter_button_arrow_v2 = 0x7f080220;
    public static final int ksad_trend_enter_extra_button_bg = 0x7f080221;
    public static final int ksad_trend_enter_extra_button_bg_v2 = 0x7f080222;
    public static final int ksad_trend_hot_icon = 0x7f080223;
    /**
     * ksad_trend_list_logo_1 to _3 are adjacent and in numeric order, 0x224 to 0x226. Logo k is
     * therefore ksad_trend_list_logo_1 + (k − 1) for k from 1 to 3.
     */
    public static final int ksad_trend_list_logo_1 = 0x7f080224;
    public static final int ksad_trend_list_logo_2 = 0x7f080225;
    public static final int ksad_trend_list_logo_3 = 0x7f080226;
    public static final int ksad_trend_list_panel_bg = 0x7f080227;
    public static final int ksad_trend_panel_item_cover_bg = 0x7f080228;
    public static final int ksad_trend_title_bg = 0x7f080229;
    public static final int ksad_trends_rolling_bg = 0x7f08022a;
    public static final int ksad_trends_rolling_up_arrow = 0x7f08022b;
    public static final int ksad_tube_detail_tag_bg = 0x7f08022c;
    public static final int ksad_tube_enter_arrow = 0x7f08022d;
    public static final int ksad_tube_enter_icon = 0x7f08022e;
    public static final int ksad_tube_episode_cover_bg = 0x7f08022f;
    public static final int ksad_tube_episode_more_button = 0x7f080230;
    public static final int ksad_tube_fragment_loading_masker = 0x7f080231;
    public static final int ksad_tube_hot_episode_name_right_drawable = 0x7f080232;
    public static final int ksad_tube_name_shape_circle = 0x7f080233;
    public static final int ksad_tube_trend_episode_cover_marker_bg = 0x7f080234;
    public static final int ksad_tube_trend_title_drawable = 0x7f080235;
    public static final int ksad_video_actionbar_app_progress = 0x7f080236;
    public static final int ksad_video_actionbar_cover_bg = 0x7f080237;
    public static final int ksad_video_actionbar_cover_normal = 0x7f080238;
    public static final int ksad_video_actionbar_cover_pressed = 0x7f080239;
    public static final int ksad_video_actionbar_h5_bg = 0x7f08023a;
    public static final int ksad_video_app_12_bg = 0x7f08023b;
    public static final int ksad_video_app_16_bg = 0x7f08023c;
    public static final int ksad_video_app_20_bg = 0x7f08023d;
    public static final int ksad_video_btn_bg = 0x7f08023e;
    public static final int ksad_video_closedialog_bg = 0x7f08023f;
    public static final int ksad_video_install_bg = 0x7f080240;
    public static final int ksad_video_play = 0x7f080241;
    public static final int ksad_video_play_continue_bg = 0x7f080242;
    public static final int ksad_video_player_back_btn = 0x7f080243;
    public static final int ksad_video_player_exit_fullscreen_btn = 0x7f080244;
    public static final int ksad_video_player_fullscreen_btn = 0x7f080245;
    public static final int ksad_video_player_pause_btn = 0x7f080246;
    public static final int ksad_video_player_pause_center = 0x7f080247;
    public static final int ksad_video_player_play_btn = 0x7f080248;
    public static final int ksad_video_player_play_center = 0x7f080249;
    public static final int ksad_video_progress = 0x7f08024a;
    public static final int ksad_video_progress_normal = 0x7f08024b;
    public static final int ksad_video_reward_icon = 0x7f08024c;
    public static final int ksad_video_seek_line = 0x7f08024d;
    public static final int ksad_video_seek_thumb = 0x7f08024e;
    public static final int ksad_video_skip_icon = 0x7f08024f;
    public static final int ksad_video_sound_close = 0x7f080250;
    public static final int ksad_video_sound_open = 0x7f080251;
    public static final int ksad_video_sound_selector = 0x7f080252;
    public static final int ksad_video_water_mark_icon = 0x7f080253;
    public static final int ksad_water_logo = 0x7f080254;
    public static final int ksad_webview_titlebar_back = 0x7f080255;
    public static final int ksad_webview_titlebar_back_normal = 0x7f080256;
    public static final int laba = 0x7f080257;
    public static final int laba_dark = 0x7f080258;
    public static final int light_beam = 0x7f080259;
    public static final int line_stroke = 0x7f08025a;
    public static final int ling = 0x7f08025b;
    public static final int liwu = 0x7f08025c;
    public static final int loading = 0x7f08025d;
    public static final int location = 0x7f08025e;
    public static final int log = 0x7f08025f;
    public static final int login_icon = 0x7f080260;
    public static final int meishu_ad = 0x7f080261;
    public static final int meishu_ad_background_left_top_round = 0x7f080262;
    public static final int meishu_ad_background_right_top_round = 0x7f080263;
    public static final int meishu_detail_background = 0x7f080264;
    public static final int meishu_ic_express_close = 0x7f080265;
    public static final int meishu_ic_express_close_big = 0x7f080266;
    public static final int meishu_pause = 0x7f080267;
    public static final int meishu_pause_btn_style = 0x7f080268;
    public static final int meishu_pause_pressed = 0x7f080269;
    public static final int meishu_play = 0x7f08026a;
    public static final int meishu_play_btn_style = 0x7f08026b;
    public static final int meishu_play_pressed = 0x7f08026c;
    public static final int meishu_player_center_play = 0x7f08026d;
    public static final int meishu_reward_video_bar_shape = 0x7f08026e;
    public static final int meishu_reward_video_creative_button_shape = 0x7f08026f;
    public static final int meishu_shape_download_alertdialog = 0x7f080270;
    public static final int meishu_video_player_chevron_left_white_36dp_new = 0x7f080271;
    public static final int meishu_video_player_icon_audio_vol_mute_new = 0x7f080272;
    public static final int meishu_video_player_icon_audio_vol_new = 0x7f080273;
    public static final int message = 0x7f080274;
    public static final int message_yes = 0x7f080275;
    public static final int middle_blue_point = 0x7f080276;
    public static final int more_fuli = 0x7f080277;
    public static final int mtrl_snackbar_background = 0x7f080278;
    public static final int mtrl_tabs_default_indicator = 0x7f080279;
    public static final int navigation_empty_icon = 0x7f08027a;
    public static final int new_get = 0x7f08027b;
    public static final int new_get_cannot = 0x7f08027c;
    public static final int new_people_bag = 0x7f08027d;
    public static final int new_red_bag = 0x7f08027e;
    /**
     * nine_line1 and nine_line2 are consecutive, 0x27f and 0x280. The second crosses the
     * 0x2ff-free boundary from 0x27f to 0x280, which still differs by exactly one.
     */
    public static final int nine_line1 = 0x7f08027f;
    public static final int nine_line2 = 0x7f080280;
    public static final int nine_pan_bg = 0x7f080281;
    public static final int ninepan_bg = 0x7f080282;
    public static final int no_choose = 0x7f080283;
    public static final int no_data = 0x7f080284;
    public static final int no_good = 0x7f080285;
    public static final int no_message = 0x7f080286;
    public static final int no_network = 0x7f080287;
    public static final int no_order = 0x7f080288;
    public static final int notification_action_background = 0x7f080289;
    public static final int notification_bg = 0x7f08028a;
    public static final int notification_bg_low = 0x7f08028b;
    public static final int notification_bg_low_normal = 0x7f08028c;
    public static final int notification_bg_low_pressed = 0x7f08028d;
    public static final int notification_bg_normal = 0x7f08028e;
    public static final int notification_bg_normal_pressed = 0x7f08028f;
    public static final int notification_icon_background = 0x7f080290;
    public static final int notification_template_icon_bg = 0x7f080291;
    public static final int notification_template_icon_low_bg = 0x7f080292;
    public static final int notification_tile_bg = 0x7f080293;
    public static final int notify_panel_notification_icon_bg = 0x7f080294;
    public static final int number_shape = 0x7f080295;
    public static final int off_down = 0x7f080296;
    public static final int oppo_ad_bg = 0x7f080297;
    public static final int order = 0x7f080298;
    public static final int order_image_bg = 0x7f080299;
    public static final int person = 0x7f08029a;
    public static final int play_bg = 0x7f08029b;
    public static final int play_scrollbar = 0x7f08029c;
    public static final int play_scrollbar_bg = 0x7f08029d;
    public static final int profile_get_cash = 0x7f08029e;
    public static final int profile_off = 0x7f08029f;
    public static final int profile_on = 0x7f0802a0;
    public static final int profile_top = 0x7f0802a1;
    public static final int progress_bar_bg = 0x7f0802a2;
    public static final int pull_image = 0x7f0802a3;
    public static final int pyq = 0x7f0802a4;
    public static final int qiandao_hong = 0x7f0802a5;
    public static final int qiandao_huang = 0x7f0802a6;
    public static final int qiandao_hui = 0x7f0802a7;
    public static final int quan = 0x7f0802a8;
    public static final int question = 0x7f0802a9;
    public static final int record_icon = 0x7f0802aa;
    public static final int recreation_bg = 0x7f0802ab;
    public static final int recreation_off = 0x7f0802ac;
    public static final int recreation_on = 0x7f0802ad;
    public static final int rule_bg1 = 0x7f0802ae;
    public static final int rule_bg2 = 0x7f0802af;
    public static final int rule_title = 0x7f0802b0;
    public static final int scroll_right = 0x7f0802b1;
    public static final int sec_verify_background = 0x7f0802b2;
    public static final int sec_verify_common_progress_dialog_bg = 0x7f0802b3;
    public static final int sec_verify_dialog_background = 0x7f0802b4;
    public static final int sec_verify_ic_popup_dialog_close = 0x7f0802b5;
    public static final int sec_verify_oauth_cursor = 0x7f0802b6;
    public static final int sec_verify_page_one_key_login_close = 0x7f0802b7;
    public static final int sec_verify_page_one_key_login_logo = 0x7f0802b8;
    public static final int sec_verify_popup_dialog_bg = 0x7f0802b9;
    public static final int sec_verify_shape_rectangle = 0x7f0802ba;
    public static final int secret_btn_get = 0x7f0802bb;
    public static final int secret_gift = 0x7f0802bc;
    public static final int secret_gift_close = 0x7f0802bd;
    public static final int secret_title = 0x7f0802be;
    public static final int see_today = 0x7f0802bf;
    public static final int selection_band_overlay = 0x7f0802c0;
    public static final int selector_pickerview_btn = 0x7f0802c1;
    public static final int setting = 0x7f0802c2;
    public static final int sex = 0x7f0802c3;
    public static final int sex_green = 0x7f0802c4;
    public static final int shape_login_bcg = 0x7f0802c5;
    public static final int shape_login_is_select = 0x7f0802c6;
    public static final int shape_login_not_select = 0x7f0802c7;
    public static final int shape_r10 = 0x7f0802c8;
    /**
     * share_1 to share_4 run 0x2c9 to 0x2cc in numeric order. share_k = share_1 + (k − 1) holds
     * for k from 1 to 4, and share_bg (0x2cd) follows directly after share_4.
     */
    public static final int share_1 = 0x7f0802c9;
    public static final int share_2 = 0x7f0802ca;
    public static final int share_3 = 0x7f0802cb;
    public static final int share_4 = 0x7f0802cc;
    public static final int share_bg = 0x7f0802cd;
    public static final int share_btn_bottom = 0x7f0802ce;
    public static final int share_btn_top = 0x7f0802cf;
    public static final int shining2 = 0x7f0802d0;
    public static final int shinning = 0x7f0802d1;
    public static final int sleep_rise_bg = 0x7f0802d2;
    public static final int small_right_arrow = 0x7f0802d3;
    public static final int splash_bg = 0x7f0802d4;
    public static final int splash_bottom = 0x7f0802d5;
    public static final int splash_layers = 0x7f0802d6;
    public static final int star = 0x7f0802d7;
    public static final int star_green = 0x7f0802d8;
    public static final int stat_sys_third_app_notify = 0x7f0802d9;
    public static final int step_challenge_bg = 0x7f0802da;
    public static final int step_challenge_front = 0x7f0802db;
    public static final int submit_again = 0x7f0802dc;
    public static final int tab_bg = 0x7f0802dd;
    public static final int tab_health_off = 0x7f0802de;
    public static final int tab_health_on = 0x7f0802df;
    public static final int tab_read_off = 0x7f0802e0;
    public static final int tab_read_on = 0x7f0802e1;
    public static final int tag_high_task_detail = 0x7f0802e2;
    public static final int task_laba_bg = 0x7f0802e3;
    public static final int task_list = 0x7f0802e4;
    public static final int task_off = 0x7f0802e5;
    public static final int task_on = 0x7f0802e6;
    public static final int task_sahre_icon = 0x7f0802e7;
    public static final int task_tab_bg = 0x7f0802e8;
    public static final int task_tab_bg_normal = 0x7f0802e9;
    public static final int task_tab_bg_select = 0x7f0802ea;
    public static final int three_mao = 0x7f0802eb;
    public static final int three_mao_bg1 = 0x7f0802ec;
    public static final int three_mao_shape = 0x7f0802ed;
    public static final int time = 0x7f0802ee;
    public static final int today_data = 0x7f0802ef;
    public static final int tooltip_frame_dark = 0x7f0802f0;
    public static final int tooltip_frame_light = 0x7f0802f1;
    public static final int tt_ad_backup_bk = 0x7f0802f2;
    public static final int tt_ad_backup_bk2 = 0x7f0802f3;
    public static final int tt_ad_cover_btn_begin_bg = 0x7f0802f4;
    public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f0802f5;
    public static final int tt_ad_download_progress_bar_horizontal = 0x7f0802f6;
    public static final int tt_ad_logo = 0x7f0802f7;
    public static final int tt_ad_logo_background = 0x7f0802f8;
    public static final int tt_ad_logo_reward_full = 0x7f0802f9;
    public static final int tt_ad_logo_small = 0x7f0802fa;
    public static final int tt_ad_skip_btn_bg = 0x7f0802fb;
    public static final int tt_back_video = 0x7f0802fc;
    public static final int tt_backup_btn_1 = 0x7f0802fd;
    public static final int tt_backup_btn_2 = 0x7f0802fe;
    public static final int tt_browser_download_selector = 0x7f0802ff;
    /**
     * The entry index moves from 0x2ff (767) to 0x300 (768) here. The top 16 bits are still
     * 0x7f08, so every field in this class stays below 0x80000000 and is a positive int.
     */
    public static final int tt_browser_progress_style = 0x7f080300;
    public static final int tt_circle_solid_mian = 0x7f080301;
    public static final int tt_close_move_detail = 0x7f080302;
    public static final int tt_close_move_details_normal = 0x7f080303;
    public static final int tt_close_move_details_pressed = 0x7f080304;
    public static final int tt_comment_tv = 0x7f080305;
    public static final int tt_custom_dialog_bg = 0x7f080306;
    public static final int tt_detail_video_btn_bg = 0x7f080307;
    public static final int tt_dislike_bottom_seletor = 0x7f080308;
    public static final int tt_dislike_cancle_bg_selector = 0x7f080309;
    public static final int tt_dislike_dialog_bg = 0x7f08030a;
    public static final int tt_dislike_icon = 0x7f08030b;
    public static final int tt_dislike_icon2 = 0x7f08030c;
    public static final int tt_dislike_middle_seletor = 0x7f08030d;
    public static final int tt_dislike_son_tag = 0x7f08030e;
    public static final int tt_dislike_top_bg = 0x7f08030f;
    public static final int tt_dislike_top_seletor = 0x7f080310;
    public static final int tt_download_corner_bg = 0x7f080311;
    public static final int tt_draw_back_bg = 0x7f080312;
    public static final int tt_enlarge_video = 0x7f080313;
    public static final int tt_forward_video = 0x7f080314;
    public static final int tt_install_bk = 0x7f080315;
    public static final int tt_install_btn_bk = 0x7f080316;
    public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f080317;
    public static final int tt_leftbackicon_selector = 0x7f080318;
    public static final int tt_leftbackicon_selector_for_dark = 0x7f080319;
    public static final int tt_lefterbackicon_titlebar = 0x7f08031a;
    public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f08031b;
    public static final int tt_lefterbackicon_titlebar_press = 0x7f08031c;
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f08031d;
    public static final int tt_mute = 0x7f08031e;
    public static final int tt_mute_btn_bg = 0x7f08031f;
    public static final int tt_new_pause_video = 0x7f080320;
    public static final int tt_new_pause_video_press = 0x7f080321;
    public static final int tt_new_play_video = 0x7f080322;
    public static final int tt_normalscreen_loading = 0x7f080323;
    public static final int tt_play_movebar_textpage = 0x7f080324;
    public static final int tt_playable_btn_bk = 0x7f080325;
    public static final int tt_playable_l_logo = 0x7f080326;
    public static final int tt_playable_progress_style = 0x7f080327;
    public static final int tt_refreshing_video_textpage = 0x7f080328;
    public static final int tt_refreshing_video_textpage_normal = 0x7f080329;
    public static final int tt_refreshing_video_textpage_pressed = 0x7f08032a;
    public static final int tt_reward_countdown_bg = 0x7f08032b;
    public static final int tt_reward_dislike_icon = 0x7f08032c;
    public static final int tt_reward_full_new_bar_bg = 0x7f08032d;
    public static final int tt_reward_full_new_bar_btn_bg = 0x7f08032e;
    public static final int tt_reward_full_video_backup_btn_bg = 0x7f08032f;
    public static final int tt_reward_video_download_btn_bg = 0x7f080330;
    public static final int tt_seek_progress = 0x7f080331;
    public static final int tt_seek_thumb = 0x7f080332;
    public static final int tt_seek_thumb_fullscreen = 0x7f080333;
    public static final int tt_seek_thumb_fullscreen_press = 0x7f080334;
    public static final int tt_seek_thumb_fullscreen_selector = 0x7f080335;
    public static final int tt_seek_thumb_normal = 0x7f080336;
    public static final int tt_seek_thumb_press = 0x7f080337;
    public static final int tt_shadow_btn_back = 0x7f080338;
    public static final int tt_shadow_btn_back_withoutnight = 0x7f080339;
    public static final int tt_shadow_fullscreen_top = 0x7f08033a;
    public static final int tt_shadow_lefterback_titlebar = 0x7f08033b;
    public static final int tt_shadow_lefterback_titlebar_press = 0x7f08033c;
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f08033d;
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f08033e;
    public static final int tt_shrink_fullscreen = 0x7f08033f;
    public static final int tt_shrink_video = 0x7f080340;
    public static final int tt_skip_text_bg = 0x7f080341;
    public static final int tt_splash_mute = 0x7f080342;
    public static final int tt_splash_unmute = 0x7f080343;
    public static final int tt_star_empty_bg = 0x7f080344;
    public static final int tt_star_full_bg = 0x7f080345;
    public static final int tt_stop_movebar_textpage = 0x7f080346;
    public static final int tt_suggestion_logo = 0x7f080347;
    public static final int tt_titlebar_close_drawable = 0x7f080348;
    public static final int tt_titlebar_close_for_dark = 0x7f080349;
    public static final int tt_titlebar_close_press = 0x7f08034a;
    public static final int tt_titlebar_close_press_for_dark = 0x7f08034b;
    public static final int tt_titlebar_close_seletor = 0x7f08034c;
    public static final int tt_titlebar_close_seletor_for_dark = 0x7f08034d;
    public static final int tt_unmute = 0x7f08034e;
    public static final int tt_video_black_desc_gradient = 0x7f08034f;
    public static final int tt_video_close_drawable = 0x7f080350;
    public static final int tt_video_loading_progress_bar = 0x7f080351;
    public static final int tt_video_progress_drawable = 0x7f080352;
    public static final int tt_video_traffic_continue_play_bg = 0x7f080353;
    public static final int tt_white_lefterbackicon_titlebar = 0x7f080354;
    public static final int tt_white_lefterbackicon_titlebar_press = 0x7f080355;
    public static final int turntable_bg = 0x7f080356;
    public static final int turntable_bottom = 0x7f080357;
    public static final int turntable_bottom_info = 0x7f080358;
    public static final int turntable_pan = 0x7f080359;
    public static final int turntable_wai = 0x7f08035a;
    public static final int umcsdk_check_image = 0x7f08035b;
    public static final int umcsdk_exception_bg = 0x7f08035c;
    public static final int umcsdk_exception_icon = 0x7f08035d;
    public static final int umcsdk_get_smscode_btn_bg = 0x7f08035e;
    public static final int umcsdk_load_complete_w = 0x7f08035f;
    public static final int umcsdk_load_dot_white = 0x7f080360;
    public static final int umcsdk_login_btn_bg = 0x7f080361;
    public static final int umcsdk_login_btn_normal = 0x7f080362;
    public static final int umcsdk_login_btn_press = 0x7f080363;
    public static final int umcsdk_login_btn_unable = 0x7f080364;
    public static final int umcsdk_mobile_logo = 0x7f080365;
    public static final int umcsdk_return_bg = 0x7f080366;
    public static final int umcsdk_shape_input = 0x7f080367;
    public static final int umcsdk_sms_normal = 0x7f080368;
    public static final int umcsdk_sms_press = 0x7f080369;
    public static final int umcsdk_sms_unable = 0x7f08036a;
    public static final int umcsdk_toast_bg = 0x7f08036b;
    public static final int umcsdk_uncheck_image = 0x7f08036c;
    public static final int upload_image = 0x7f08036d;
    public static final int upsdk_btn_emphasis_normal_layer = 0x7f08036e;
    public static final int upsdk_cancel_bg = 0x7f08036f;
    public static final int upsdk_cancel_normal = 0x7f080370;
    public static final int upsdk_cancel_pressed_bg = 0x7f080371;
    public static final int upsdk_third_download_bg = 0x7f080372;
    public static final int upsdk_update_all_button = 0x7f080373;
    public static final int video_poster = 0x7f080374;
    /**
     * The evvitra_ entries start here, right after video_poster (0x374), and not at their place in
     * name order. The IDs still go by position in the file: evvitra_anim_list is 0x375. Anything
     * that assumes the IDs are sorted by name would place this group wrongly.
     */
    public static final int evvitra_anim_list = 0x7f080375;
    public static final int evvitra_bottom_shap = 0x7f080376;
    public static final int evvitra_closed = 0x7f080377;
    public static final int evvitra_coins_select = 0x7f080378;
    public static final int evvitra_default_image = 0x7f080379;
    public static final int evvitra_detail_back = 0x7f08037a;
    public static final int evvitra_edit_shape_r10 = 0x7f08037b;
    public static final int evvitra_game_cash_back = 0x7f08037c;
    public static final int evvitra_game_get_cash_back = 0x7f08037d;
    public static final int evvitra_game_more_button = 0x7f08037e;
    public static final int evvitra_game_open_back = 0x7f08037f;
    public static final int evvitra_game_user_back = 0x7f080380;
    /**
     * The evvitra_loading_ names end in number words and are in string order: eight, five, four,
     * one, seven, six, three, two, at 0x381 to 0x388. The IDs do not rise in the order of those
     * numbers; evvitra_loading_one (0x384) is three above evvitra_loading_eight (0x381). Code that
     * walks these frames has to list them by name.
     */
    public static final int evvitra_loading_eight = 0x7f080381;
    public static final int evvitra_loading_five = 0x7f080382;
    public static final int evvitra_loading_four = 0x7f080383;
    public static final int evvitra_loading_one = 0x7f080384;
    public static final int evvitra_loading_seven = 0x7f080385;
    public static final int evvitra_loading_six = 0x7f080386;
    public static final int evvitra_loading_three = 0x7f080387;
    public static final int evvitra_loading_two = 0x7f080388;
    public static final int evvitra_menu_more = 0x7f080389;
    public static final int evvitra_news_progress_webview = 0x7f08038a;
    public static final int evvitra_no_news = 0x7f08038b;
    public static final int evvitra_no_wifi = 0x7f08038c;
    public static final int evvitra_press_state_color_rectangle = 0x7f08038d;
    public static final int evvitra_press_state_color_with_bg = 0x7f08038e;
    public static final int evvitra_refresh = 0x7f08038f;
    public static final int evvitra_retry_bg_color = 0x7f080390;
    public static final int evvitra_retry_load = 0x7f080391;
    public static final int evvitra_reward_back = 0x7f080392;
    public static final int evvitra_reward_back_color = 0x7f080393;
    public static final int evvitra_title_bg_gradient = 0x7f080394;
    public static final int evvitra_voice_close = 0x7f080395;
    public static final int evvitra_voice_open = 0x7f080396;
    public static final int evvitra_webview_bg = 0x7f080397;
    public static final int evvitra_white_back = 0x7f080398;
    /**
     * Name order picks up again after the evvitra_ group. wait_get is 0x399, one above
     * evvitra_white_back (0x398), so the sequence has no gap across the group.
     */
    public static final int wait_get = 0x7f080399;
    public static final int wallet = 0x7f08039a;
    public static final int weight = 0x7f08039b;
    public static final int weight_green = 0x7f08039c;
    public static final int weixin = 0x7f08039d;
    public static final int welfare_image_bg = 0x7f08039e;
    public static final int wx = 0x7f08039f;
    public static final int wx_pay = 0x7f0803a0;
    public static final int wx_share = 0x7f0803a1;
    public static final int wx_share_small = 0x7f0803a2;
    public static final int zhuan_bg = 0x7f0803a3;
    public static final int zhuan_bg_title = 0x7f0803a4;
    public static final int zhuan_bottom_bg = 0x7f0803a5;
    /**
     * Last entry: 0x7f0803a6 & 0xffff = 0x3a6 = 934. In decimal it is 2131230720 + 934 =
     * 2131231654. From the first entry (6) to this one there are 934 − 6 + 1 = 929 consecutive
     * values, one for each field.
     */
    public static final int zhuan_title = 0x7f0803a6;
}
