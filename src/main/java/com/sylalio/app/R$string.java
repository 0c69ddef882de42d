/*
 * Maps string resource names to the int identifiers that the Android resource system uses to look
 * up text. It is one flat table of 400 public static final int constants, with no methods and no
 * mutable state. Every value shares the upper half 0x7f07, so entries differ only in their low 16
 * bits, which here run from 0x0000 up to 0x018f. Because each field is a compile-time constant,
 * the Java compiler copies its value into any class that reads it. A changed value therefore
 * reaches other classes only after they are recompiled.
 */
package com.sylalio.app;

/**
 * The class is final and holds only static constants, so it is never subclassed or instantiated to
 * be useful. The dollar sign is a legal Java identifier character, so this is a top-level class
 * named R$string. Callers write R$string.app_name, for example, and get 0x7f070006. Fields are
 * sorted alphabetically by name, not by value, so neighbouring lines can hold widely separated
 * identifiers. No value can be inferred from a field's position.
 */
public final class R$string {
    /**
     * The abs__ entries take values 0x7f070013 through 0x7f07001f, and the double underscore is
     * part of each name as it stands. Inside the searchview subgroup the alphabetical order
     * disagrees with the value order. clear is 0x...1d, query is 0x...1c, search is 0x...1b,
     * submit is 0x...1e and voice is 0x...1f.
     */
    public static final int abs__action_bar_home_description = 0x7f070013;
    public static final int abs__action_bar_up_description = 0x7f070014;
    public static final int abs__action_menu_overflow_description = 0x7f070015;
    public static final int abs__action_mode_done = 0x7f070016;
    public static final int abs__activity_chooser_view_see_all = 0x7f070017;
    public static final int abs__activitychooserview_choose_application = 0x7f070018;
    public static final int abs__searchview_description_clear = 0x7f07001d;
    public static final int abs__searchview_description_query = 0x7f07001c;
    public static final int abs__searchview_description_search = 0x7f07001b;
    public static final int abs__searchview_description_submit = 0x7f07001e;
    public static final int abs__searchview_description_voice = 0x7f07001f;
    /**
     * The two shareactionprovider entries, 0x7f070019 and 0x7f07001a, fall between the
     * activitychooser entries (0x17, 0x18) and the searchview entries (0x1b onward). Sorting by
     * name moves them to the end of the abs__ block.
     */
    public static final int abs__shareactionprovider_share_with = 0x7f070019;
    public static final int abs__shareactionprovider_share_with_application = 0x7f07001a;
    /**
     * action_settings (0x7f070007), app_name (0x7f070006) and hello_world (0x7f070008) are
     * adjacent in value even though alphabetical sorting spreads them apart. Passing one of these
     * ints to Resources.getString returns the text stored under that name. An int with no matching
     * packaged resource makes that call throw Resources.NotFoundException.
     */
    public static final int action_settings = 0x7f070007;
    public static final int alter_bind = 0x7f07017b;
    public static final int app_name = 0x7f070006;
    public static final int app_upgrade_download_fail = 0x7f07016d;
    public static final int app_upgrade_download_sucess = 0x7f07016c;
    public static final int bind = 0x7f070179;
    /**
     * The value 0x7f07002e directly follows the text_login_ group, which runs from 0x2a to 0x2d
     * near the end of the class. These five login strings therefore occupy one unbroken run of
     * indices.
     */
    public static final int btn_login_login = 0x7f07002e;
    /**
     * The button_ group runs from 0x7f070160 to 0x7f070164 in the value order ok, cancel, reset,
     * delete, next. button_cancel (0x161) and the plain cancel field (0x15d) are separate
     * resources, so each one reads its own text.
     */
    public static final int button_cancel = 0x7f070161;
    public static final int button_delete = 0x7f070163;
    public static final int button_next = 0x7f070164;
    public static final int button_ok = 0x7f070160;
    public static final int button_reset = 0x7f070162;
    public static final int cancel = 0x7f07015d;
    /**
     * check_new_version is 0x169, its title is 0x16a and its message is 0x16b. The app_upgrade
     * pair comes next, with sucess at 0x16c before fail at 0x16d, which is the reverse of their
     * order in the file.
     */
    public static final int check_new_version = 0x7f070169;
    public static final int check_new_version_message = 0x7f07016b;
    public static final int check_new_version_title = 0x7f07016a;
    public static final int click_to_logout = 0x7f070172;
    public static final int cmp_actionbar_confirm = 0x7f070021;
    public static final int cmp_actionbar_return = 0x7f070020;
    /**
     * The cmp_list_header_ entries hold 0x09 to 0x0c in the value order default, drop_begin,
     * drop_end, droping, and the footer entries continue at 0x0d to 0x0f. The widget_pull2refresh_
     * entries near the end then pick up at 0x10.
     */
    public static final int cmp_list_footer_default_text = 0x7f07000d;
    public static final int cmp_list_footer_loading_text = 0x7f07000e;
    public static final int cmp_list_footer_no_more_text = 0x7f07000f;
    public static final int cmp_list_header_default = 0x7f070009;
    public static final int cmp_list_header_drop_begin = 0x7f07000a;
    public static final int cmp_list_header_drop_end = 0x7f07000b;
    public static final int cmp_list_header_droping = 0x7f07000c;
    public static final int common_gallery_select_next = 0x7f070022;
    public static final int common_month_selector = 0x7f07015f;
    public static final int enter_new_phone = 0x7f07017c;
    public static final int enter_pawworrd = 0x7f070189;
    public static final int enter_pawworrd_again = 0x7f07018a;
    public static final int forget_psw_enter_new = 0x7f07018f;
    public static final int forget_psw_id_vaild = 0x7f07018d;
    public static final int forget_psw_setting_new_psw = 0x7f07018e;
    public static final int goods_detail = 0x7f0700b1;
    public static final int goods_detail_btn_buy = 0x7f0700b4;
    public static final int goods_detail_btn_cart = 0x7f0700b5;
    public static final int goods_detail_imagewall = 0x7f0700b2;
    public static final int goods_detail_param = 0x7f0700b3;
    public static final int goods_no_params = 0x7f07016e;
    public static final int goods_top_right = 0x7f0700b6;
    public static final int hello_world = 0x7f070008;
    public static final int home_balance = 0x7f070047;
    /**
     * Each bottom-bar slot n from 1 to 4 has an img and a text entry. The img value is 0x7f07002f
     * + 2(n−1), and the text value is that plus one. For slot 3 this gives 0x2f + 4 = 0x33 for img
     * and 0x34 for text, matching the fields below.
     */
    public static final int home_bottombar_nav_1_img = 0x7f07002f;
    public static final int home_bottombar_nav_1_text = 0x7f070030;
    public static final int home_bottombar_nav_2_img = 0x7f070031;
    public static final int home_bottombar_nav_2_text = 0x7f070032;
    public static final int home_bottombar_nav_3_img = 0x7f070033;
    public static final int home_bottombar_nav_3_text = 0x7f070034;
    public static final int home_bottombar_nav_4_img = 0x7f070035;
    public static final int home_bottombar_nav_4_text = 0x7f070036;
    /**
     * Value order here is home_customer 0x3d, then bespoke, code, item, pay and rate at 0x3e to
     * 0x42, then _400 at 0x43 and _24 at 0x44. The numeric suffixes are parts of the names and do
     * not relate to the values.
     */
    public static final int home_customer = 0x7f07003d;
    public static final int home_customer_24 = 0x7f070044;
    public static final int home_customer_400 = 0x7f070043;
    public static final int home_customer_bespoke = 0x7f07003e;
    public static final int home_customer_code = 0x7f07003f;
    public static final int home_customer_item = 0x7f070040;
    public static final int home_customer_pay = 0x7f070041;
    public static final int home_customer_rate = 0x7f070042;
    public static final int home_location_update_loccity_fail = 0x7f070038;
    public static final int home_location_update_loccity_loading = 0x7f070037;
    /**
     * home_nav_0n equals 0x7f070048 + n. For n = 6 that is 0x48 + 6 = 0x4e. Base 0x48 is itself
     * home_stats, so the six nav entries follow it directly.
     */
    public static final int home_nav_01 = 0x7f070049;
    public static final int home_nav_02 = 0x7f07004a;
    public static final int home_nav_03 = 0x7f07004b;
    public static final int home_nav_04 = 0x7f07004c;
    public static final int home_nav_05 = 0x7f07004d;
    public static final int home_nav_06 = 0x7f07004e;
    public static final int home_other = 0x7f070045;
    public static final int home_other_stats = 0x7f070046;
    public static final int home_purchase = 0x7f070039;
    public static final int home_purchase_cart = 0x7f07003c;
    public static final int home_purchase_mall = 0x7f07003a;
    public static final int home_purchase_order = 0x7f07003b;
    public static final int home_stats = 0x7f070048;
    public static final int invite_code_write = 0x7f070187;
    /**
     * The invoice_ group fills 0xeb to 0xf2 in the value order title, add_title, add_btn, info,
     * content_1, hint, save_btn, edit_hint. The next index, 0xf3, starts the shop_order_form_
     * block.
     */
    public static final int invoice_add_btn = 0x7f0700ed;
    public static final int invoice_add_title = 0x7f0700ec;
    public static final int invoice_content_1 = 0x7f0700ef;
    public static final int invoice_edit_hint = 0x7f0700f2;
    public static final int invoice_hint = 0x7f0700f0;
    public static final int invoice_info = 0x7f0700ee;
    public static final int invoice_save_btn = 0x7f0700f1;
    public static final int invoice_title = 0x7f0700eb;
    /**
     * The mine_ entries mostly lie between 0x134 and 0x157, while mine_address_title sits at
     * 0x132. The unrelated pay field takes the index 0x133 between them.
     */
    public static final int mine_account_detail = 0x7f070136;
    public static final int mine_account_income = 0x7f070135;
    public static final int mine_account_title = 0x7f070134;
    public static final int mine_address_title = 0x7f070132;
    public static final int mine_all_order = 0x7f070148;
    public static final int mine_cart_empty_title = 0x7f070144;
    public static final int mine_cart_item_select_all = 0x7f070146;
    public static final int mine_cart_list_child_item_num = 0x7f070143;
    public static final int mine_cart_title = 0x7f070147;
    public static final int mine_cart_view_btn_account = 0x7f070145;
    public static final int mine_home_to_comment = 0x7f07014d;
    public static final int mine_home_to_delevery = 0x7f07014b;
    public static final int mine_home_to_pay = 0x7f07014a;
    public static final int mine_home_to_recever = 0x7f07014c;
    /**
     * mine_order_all (0x149) and mine_all_order (0x148) are distinct fields with distinct values.
     * Swapping one for the other compiles without complaint but loads different text.
     */
    public static final int mine_order_all = 0x7f070149;
    public static final int mine_order_item_comment = 0x7f070151;
    public static final int mine_order_item_order_amount_label = 0x7f070156;
    public static final int mine_order_item_order_date_label = 0x7f070154;
    public static final int mine_order_item_order_no_label = 0x7f070153;
    public static final int mine_order_item_order_state_label = 0x7f070152;
    public static final int mine_order_item_pay = 0x7f07014e;
    public static final int mine_order_item_receipt = 0x7f070150;
    public static final int mine_order_item_shipping = 0x7f07014f;
    public static final int mine_order_item_shipping_fee_label = 0x7f070155;
    public static final int mine_order_shipping = 0x7f070157;
    public static final int mine_statistics_bill_amount = 0x7f070142;
    public static final int mine_statistics_bill_code = 0x7f070141;
    public static final int mine_statistics_bill_codetime = 0x7f07013f;
    public static final int mine_statistics_bill_sn = 0x7f070140;
    public static final int mine_statistics_order_count = 0x7f07013c;
    public static final int mine_statistics_order_num = 0x7f07013e;
    public static final int mine_statistics_order_type = 0x7f07013b;
    public static final int mine_statistics_pay_offline = 0x7f070138;
    public static final int mine_statistics_pay_total = 0x7f070137;
    public static final int mine_statistics_stat_count = 0x7f07013d;
    public static final int mine_statistics_stat_offline = 0x7f07013a;
    public static final int mine_statistics_stat_total = 0x7f070139;
    /**
     * missing_parameter (0x15e) sits between cancel (0x15d) and common_month_selector (0x15f) in
     * value, although the alphabetical order puts it far from both.
     */
    public static final int missing_parameter = 0x7f07015e;
    public static final int module_search = 0x7f070025;
    public static final int module_search_clearrecent = 0x7f070024;
    public static final int module_search_hint_text = 0x7f070023;
    public static final int module_search_result_filter_city = 0x7f070026;
    public static final int module_search_result_filter_kind = 0x7f070027;
    public static final int module_search_result_filter_status = 0x7f070028;
    public static final int module_search_result_loading_doload = 0x7f070029;
    public static final int month = 0x7f070168;
    public static final int network_not_connect = 0x7f070165;
    public static final int no_login = 0x7f070171;
    /**
     * The order_ entries begin at 0x4f with the bespoke tab labels and, apart from a few outliers
     * such as order_no_orders at 0x15b, reach up to order_end_check_confirm at 0xb0.
     */
    public static final int order_actionbar_filter = 0x7f070056;
    public static final int order_auth_code_result_again = 0x7f07009b;
    public static final int order_auth_code_result_cancel = 0x7f07009a;
    public static final int order_auth_code_result_confirm = 0x7f070099;
    public static final int order_auth_code_result_order_ = 0x7f070098;
    public static final int order_auth_code_result_order_amount = 0x7f070094;
    public static final int order_auth_code_result_order_appoint_time = 0x7f070097;
    public static final int order_auth_code_result_order_car_name = 0x7f070093;
    public static final int order_auth_code_result_order_good_info = 0x7f070095;
    public static final int order_auth_code_result_order_service_name = 0x7f070096;
    public static final int order_auth_code_result_service_code = 0x7f07008e;
    public static final int order_auth_code_result_title = 0x7f07008d;
    public static final int order_auth_code_result_valid_error = 0x7f070090;
    public static final int order_auth_code_result_valid_success = 0x7f07008f;
    public static final int order_auth_code_result_valid_tip1 = 0x7f070091;
    public static final int order_auth_code_result_valid_tip2 = 0x7f070092;
    public static final int order_auth_code_title = 0x7f070080;
    public static final int order_auth_code_view_input_service_code = 0x7f070081;
    /**
     * Keypad digit n maps to 0x7f070083 + n. Digit 9 gives 0x83 + 9 = 0x8c. The input_service_code
     * prompt (0x81) and the valid entry (0x82) sit just before digit 0.
     */
    public static final int order_auth_code_view_num_0 = 0x7f070083;
    public static final int order_auth_code_view_num_1 = 0x7f070084;
    public static final int order_auth_code_view_num_2 = 0x7f070085;
    public static final int order_auth_code_view_num_3 = 0x7f070086;
    public static final int order_auth_code_view_num_4 = 0x7f070087;
    public static final int order_auth_code_view_num_5 = 0x7f070088;
    public static final int order_auth_code_view_num_6 = 0x7f070089;
    public static final int order_auth_code_view_num_7 = 0x7f07008a;
    public static final int order_auth_code_view_num_8 = 0x7f07008b;
    public static final int order_auth_code_view_num_9 = 0x7f07008c;
    public static final int order_auth_code_view_valid = 0x7f070082;
    public static final int order_bar_authcode = 0x7f070079;
    /**
     * The order_bar_ entries span 0x77 to 0x7f in the value order shipping, receiver, authcode,
     * service, reply, call, bespoke, bespoke_confirm, pay_confirm.
     */
    public static final int order_bar_bespoke = 0x7f07007d;
    public static final int order_bar_bespoke_confirm = 0x7f07007e;
    public static final int order_bar_call = 0x7f07007c;
    public static final int order_bar_pay_confirm = 0x7f07007f;
    public static final int order_bar_receiver = 0x7f070078;
    public static final int order_bar_reply = 0x7f07007b;
    public static final int order_bar_service = 0x7f07007a;
    public static final int order_bar_shipping = 0x7f070077;
    public static final int order_bespoke_tab_label_1 = 0x7f07004f;
    public static final int order_bespoke_tab_label_2 = 0x7f070050;
    public static final int order_car_lisence_prefix_favorite = 0x7f0700a7;
    public static final int order_detail_add_time_label = 0x7f07006f;
    public static final int order_detail_car_name_label = 0x7f070071;
    public static final int order_detail_goods = 0x7f070075;
    public static final int order_detail_order_no_label = 0x7f070070;
    public static final int order_detail_phone_label = 0x7f070072;
    public static final int order_detail_service = 0x7f070076;
    public static final int order_detail_service_amount_label = 0x7f070074;
    public static final int order_detail_service_name_label = 0x7f070073;
    public static final int order_detail_title = 0x7f07006e;
    public static final int order_end_check_confirm = 0x7f0700b0;
    public static final int order_end_check_title = 0x7f0700af;
    public static final int order_filter_invoice_no = 0x7f070058;
    public static final int order_filter_mobile = 0x7f07005a;
    public static final int order_filter_order_no = 0x7f070057;
    public static final int order_filter_user_name = 0x7f070059;
    public static final int order_in_service_confirm = 0x7f07009e;
    public static final int order_in_service_save = 0x7f07009d;
    public static final int order_in_service_title = 0x7f07009c;
    public static final int order_in_service_view_car_lisence_prefix = 0x7f07009f;
    public static final int order_in_service_view_engine_no = 0x7f0700a5;
    public static final int order_in_service_view_frame_no = 0x7f0700a4;
    public static final int order_in_service_view_mileage = 0x7f0700a2;
    public static final int order_in_service_view_owner_name = 0x7f0700a0;
    public static final int order_in_service_view_owner_phone = 0x7f0700a1;
    public static final int order_in_service_view_policy_time = 0x7f0700a3;
    public static final int order_in_service_view_upload_img = 0x7f0700a6;
    public static final int order_list_item_add_time_label = 0x7f070062;
    public static final int order_list_item_car_name_label = 0x7f070064;
    public static final int order_list_item_goods_number_label = 0x7f07006c;
    public static final int order_list_item_goods_price_label = 0x7f07006d;
    public static final int order_list_item_goods_sn_label = 0x7f07006b;
    public static final int order_list_item_order_bespoke_label = 0x7f07006a;
    public static final int order_list_item_order_no_label = 0x7f070063;
    public static final int order_list_item_order_price_label = 0x7f070069;
    public static final int order_list_item_phone_label = 0x7f070065;
    public static final int order_list_item_service_amount_label = 0x7f070067;
    public static final int order_list_item_service_invoiceno_label = 0x7f070068;
    public static final int order_list_item_service_name_label = 0x7f070066;
    public static final int order_list_to_receiver_title = 0x7f070060;
    public static final int order_list_to_reply_title = 0x7f070061;
    public static final int order_no_orders = 0x7f07015b;
    public static final int order_pay_confirm_tab_label_1 = 0x7f070051;
    public static final int order_pay_confirm_tab_label_2 = 0x7f070052;
    public static final int order_reply_btn_reply = 0x7f0700ab;
    public static final int order_reply_btn_thanks = 0x7f0700ac;
    public static final int order_reply_comment = 0x7f0700a9;
    public static final int order_reply_form_content = 0x7f0700ae;
    public static final int order_reply_form_title = 0x7f0700ad;
    public static final int order_reply_reply = 0x7f0700aa;
    public static final int order_reply_service_name = 0x7f0700a8;
    /**
     * Tab label n here equals 0x7f07005a + n, so label 1 is 0x5b and label 5 is 0x5f. The
     * order_filter_ entries take 0x57 to 0x5a just below them.
     */
    public static final int order_tab_label_1 = 0x7f07005b;
    public static final int order_tab_label_2 = 0x7f07005c;
    public static final int order_tab_label_3 = 0x7f07005d;
    public static final int order_tab_label_4 = 0x7f07005e;
    public static final int order_tab_label_5 = 0x7f07005f;
    public static final int order_title = 0x7f070053;
    public static final int order_title_bespoke = 0x7f070054;
    public static final int order_title_pay_confirm = 0x7f070055;
    public static final int order_to_get_failed = 0x7f07015c;
    public static final int other = 0x7f07016f;
    public static final int package_goods_category = 0x7f0700b7;
    public static final int pay = 0x7f070133;
    /**
     * price_unit (0x166), price_unit_cn (0x167) and month (0x168) are consecutive. The
     * check_new_version group starts at the next index, 0x169.
     */
    public static final int price_unit = 0x7f070166;
    public static final int price_unit_cn = 0x7f070167;
    /**
     * The six pull-to-refresh labels hold indices 0x00 to 0x05. The values go pull, release,
     * refreshing for the top variant (0x00 to 0x02), then the same order for the from_bottom
     * variant (0x03 to 0x05). Each bottom label is its top counterpart plus 3, while alphabetical
     * sorting lists refreshing before release.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070003;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f070005;
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f070004;
    public static final int pull_to_refresh_pull_label = 0x7f070000;
    public static final int pull_to_refresh_refreshing_label = 0x7f070002;
    public static final int pull_to_refresh_release_label = 0x7f070001;
    public static final int register = 0x7f07018c;
    public static final int register_agree = 0x7f070182;
    public static final int register_agreement = 0x7f070183;
    public static final int register_enter_phone = 0x7f070180;
    public static final int register_enter_smscode = 0x7f070184;
    public static final int register_get_smscode = 0x7f070181;
    public static final int register_no_recevier_smscode = 0x7f070185;
    /**
     * The index run from 0x16e to 0x175 holds goods_no_params, other, setting, no_login,
     * click_to_logout, search, success and scan_text in that order.
     */
    public static final int scan_text = 0x7f070175;
    public static final int search = 0x7f070173;
    public static final int setting = 0x7f070170;
    public static final int shop_good_detail_surecase = 0x7f0700b8;
    public static final int shop_goods_detail_comments = 0x7f0700bb;
    public static final int shop_goods_detail_params = 0x7f0700b9;
    public static final int shop_goods_detail_pic_txt = 0x7f0700ba;
    public static final int shop_goods_detail_saled_surece = 0x7f0700bc;
    /**
     * The three shop_list_topbar_ entries are consecutive at 0xc1 to 0xc3. shop_nav_title follows
     * at 0xc4.
     */
    public static final int shop_list_topbar_1 = 0x7f0700c1;
    public static final int shop_list_topbar_2 = 0x7f0700c2;
    public static final int shop_list_topbar_3 = 0x7f0700c3;
    public static final int shop_nav_title = 0x7f0700c4;
    /**
     * The weekday entries start at Sunday. The value is 0x7f07012b plus the day index, with Sunday
     * as 0, so Thursday (index 4) gives 0x12b + 4 = 0x12f, as declared. The selector title takes
     * 0x12a, just before Sunday.
     */
    public static final int shop_order_bespoke_selector_friday = 0x7f070130;
    public static final int shop_order_bespoke_selector_monday = 0x7f07012c;
    public static final int shop_order_bespoke_selector_saturday = 0x7f070131;
    public static final int shop_order_bespoke_selector_sunday = 0x7f07012b;
    public static final int shop_order_bespoke_selector_thursday = 0x7f07012f;
    public static final int shop_order_bespoke_selector_title = 0x7f07012a;
    public static final int shop_order_bespoke_selector_tuesday = 0x7f07012d;
    public static final int shop_order_bespoke_selector_wednesday = 0x7f07012e;
    /**
     * The bonus entries run from title at 0x119, through tab1 to tab3 at 0x11a to 0x11c, to
     * frag_confirm (0x11d), list_item_timerange (0x11e) and list_empty_share (0x11f).
     */
    public static final int shop_order_bonus_frag_confirm = 0x7f07011d;
    public static final int shop_order_bonus_list_empty_share = 0x7f07011f;
    public static final int shop_order_bonus_list_item_timerange = 0x7f07011e;
    public static final int shop_order_bonus_tab1 = 0x7f07011a;
    public static final int shop_order_bonus_tab2 = 0x7f07011b;
    public static final int shop_order_bonus_tab3 = 0x7f07011c;
    public static final int shop_order_bonus_title = 0x7f070119;
    public static final int shop_order_detail = 0x7f0700c7;
    public static final int shop_order_detail_amount_info = 0x7f070128;
    /**
     * The bottom-bar entries take 0xe0 to 0xe7 in the value order pay, share, cancel, shipping,
     * receive, assess, refund, aftersale. shop_order_detail_more follows at 0xe8.
     */
    public static final int shop_order_detail_bbar_aftersale = 0x7f0700e7;
    public static final int shop_order_detail_bbar_assess = 0x7f0700e5;
    public static final int shop_order_detail_bbar_cancel = 0x7f0700e2;
    public static final int shop_order_detail_bbar_pay = 0x7f0700e0;
    public static final int shop_order_detail_bbar_receive = 0x7f0700e4;
    public static final int shop_order_detail_bbar_refund = 0x7f0700e6;
    public static final int shop_order_detail_bbar_share = 0x7f0700e1;
    public static final int shop_order_detail_bbar_shipping = 0x7f0700e3;
    public static final int shop_order_detail_goods_amount = 0x7f070129;
    public static final int shop_order_detail_goods_info = 0x7f070124;
    public static final int shop_order_detail_more = 0x7f0700e8;
    public static final int shop_order_detail_pay_method = 0x7f070123;
    public static final int shop_order_detail_recevier_info = 0x7f070120;
    public static final int shop_order_detail_recevier_phone = 0x7f070121;
    public static final int shop_order_detail_service_info = 0x7f070125;
    public static final int shop_order_detail_service_items = 0x7f070127;
    public static final int shop_order_detail_shipping_company = 0x7f0700e9;
    public static final int shop_order_detail_shipping_number = 0x7f0700ea;
    public static final int shop_order_detail_shipping_status = 0x7f070122;
    public static final int shop_order_detail_view_amount_total = 0x7f0700dc;
    public static final int shop_order_detail_view_bonus_label = 0x7f0700d3;
    public static final int shop_order_detail_view_goods_amount_label = 0x7f0700d0;
    public static final int shop_order_detail_view_goods_item_number_label = 0x7f0700d4;
    public static final int shop_order_detail_view_invoice_content_label = 0x7f0700ce;
    public static final int shop_order_detail_view_invoice_label = 0x7f0700cc;
    public static final int shop_order_detail_view_invoice_payee_label = 0x7f0700cd;
    public static final int shop_order_detail_view_order_amount_label = 0x7f0700cf;
    public static final int shop_order_detail_view_order_goods_amount = 0x7f0700dd;
    public static final int shop_order_detail_view_order_label = 0x7f0700d9;
    public static final int shop_order_detail_view_order_no = 0x7f0700da;
    public static final int shop_order_detail_view_order_no_label = 0x7f0700c9;
    public static final int shop_order_detail_view_order_service_amount = 0x7f0700de;
    public static final int shop_order_detail_view_order_shipping_amount = 0x7f0700df;
    public static final int shop_order_detail_view_order_time = 0x7f0700db;
    public static final int shop_order_detail_view_receiver_address = 0x7f0700d6;
    public static final int shop_order_detail_view_receiver_label = 0x7f0700d5;
    public static final int shop_order_detail_view_receiver_person = 0x7f0700d7;
    public static final int shop_order_detail_view_receiver_phone = 0x7f0700d8;
    public static final int shop_order_detail_view_service_amount_label = 0x7f0700d1;
    public static final int shop_order_detail_view_service_code_label = 0x7f0700ca;
    public static final int shop_order_detail_view_shipping_amount_label = 0x7f0700d2;
    public static final int shop_order_detail_view_shipping_method_label = 0x7f0700cb;
    public static final int shop_order_detail_view_state_label = 0x7f0700c8;
    public static final int shop_order_detial_service_name = 0x7f070126;
    public static final int shop_order_form_address_manager = 0x7f070118;
    /**
     * The shop_order_form_ entries start with the title at 0xf3 and end with address_manager at
     * 0x118. The cost_ entries sit at 0x111 to 0x116 in the value order cost, price, service,
     * freight, bonus, total.
     */
    public static final int shop_order_form_bonus = 0x7f07010f;
    public static final int shop_order_form_bonus_empty = 0x7f070110;
    public static final int shop_order_form_cost = 0x7f070111;
    public static final int shop_order_form_cost_bonus = 0x7f070115;
    public static final int shop_order_form_cost_freight = 0x7f070114;
    public static final int shop_order_form_cost_price = 0x7f070112;
    public static final int shop_order_form_cost_service = 0x7f070113;
    public static final int shop_order_form_cost_total = 0x7f070116;
    public static final int shop_order_form_delivery_express_address = 0x7f0700f9;
    public static final int shop_order_form_delivery_express_empty = 0x7f0700f7;
    public static final int shop_order_form_delivery_express_receiver = 0x7f0700f8;
    public static final int shop_order_form_delivery_method = 0x7f0700f4;
    public static final int shop_order_form_delivery_method_express = 0x7f0700f5;
    public static final int shop_order_form_delivery_method_station = 0x7f0700f6;
    public static final int shop_order_form_delivery_station_address = 0x7f0700fb;
    public static final int shop_order_form_delivery_station_receiver = 0x7f0700fa;
    public static final int shop_order_form_goods = 0x7f070108;
    public static final int shop_order_form_goods_amount = 0x7f07010a;
    public static final int shop_order_form_goods_num = 0x7f070109;
    public static final int shop_order_form_invoice = 0x7f0700fc;
    public static final int shop_order_form_invoice_btn_cancel = 0x7f070107;
    public static final int shop_order_form_invoice_btn_ok = 0x7f070106;
    public static final int shop_order_form_invoice_content = 0x7f070103;
    public static final int shop_order_form_invoice_content_default = 0x7f070104;
    public static final int shop_order_form_invoice_note = 0x7f070105;
    public static final int shop_order_form_invoice_payee = 0x7f070100;
    public static final int shop_order_form_invoice_payee_default = 0x7f070101;
    public static final int shop_order_form_invoice_payee_hint_company = 0x7f070102;
    public static final int shop_order_form_invoice_type = 0x7f0700fe;
    public static final int shop_order_form_invoice_type_default = 0x7f0700ff;
    public static final int shop_order_form_note = 0x7f07010d;
    public static final int shop_order_form_note_hint = 0x7f07010e;
    public static final int shop_order_form_station = 0x7f07010b;
    public static final int shop_order_form_station_price_label = 0x7f07010c;
    public static final int shop_order_form_submit = 0x7f070117;
    public static final int shop_order_form_title = 0x7f0700f3;
    public static final int shop_order_form_un_invoice = 0x7f0700fd;
    public static final int shop_searchbar_btn = 0x7f0700c0;
    public static final int shop_searchbar_filter = 0x7f0700bf;
    public static final int shop_searchbar_hint = 0x7f0700be;
    public static final int shop_selfhelp_goods_goodsNum_begin = 0x7f0700c5;
    public static final int shop_selfhelp_goods_totalprice_begin = 0x7f0700c6;
    /**
     * This entry's value, 0x15a, lies far from the other two shop_selfhelp_ entries (0xc5 and
     * 0xc6), so a shared name prefix does not imply adjacent identifiers.
     */
    public static final int shop_selfhelp_view_sellist_item_price = 0x7f07015a;
    public static final int shop_title = 0x7f0700bd;
    public static final int sms_code = 0x7f07017a;
    public static final int smscode_vailed = 0x7f070188;
    public static final int station_selector_content_address_label = 0x7f070158;
    public static final int station_selector_content_phone_label = 0x7f070159;
    public static final int success = 0x7f070174;
    public static final int sumbit = 0x7f07018b;
    /**
     * The text_login_ entries run user (0x2a), password (0x2b), savepassword (0x2c), autologin
     * (0x2d). With btn_login_login at 0x2e they form one contiguous run.
     */
    public static final int text_login_autologin = 0x7f07002d;
    public static final int text_login_password = 0x7f07002b;
    public static final int text_login_savepassword = 0x7f07002c;
    public static final int text_login_user = 0x7f07002a;
    public static final int top_enter_password = 0x7f07017f;
    public static final int top_enter_phone = 0x7f07017d;
    public static final int top_enter_smscode = 0x7f07017e;
    /**
     * The update_psw_ entries hold 0x176 to 0x178, in the value order vaild, new, enter. Values
     * above them up to 0x18f go to bind, sms_code, the top_enter_ and register_ entries and
     * forget_psw_enter_new, which is the highest index in the table.
     */
    public static final int update_psw_enter = 0x7f070178;
    public static final int update_psw_new = 0x7f070177;
    public static final int update_psw_vaild = 0x7f070176;
    public static final int voice_smscode = 0x7f070186;
    /**
     * The widget_pull2refresh_ entries take first_loading 0x10, nodata 0x11 and error 0x12. The
     * abs__ block begins at 0x13, directly above them.
     */
    public static final int widget_pull2refresh_list_error = 0x7f070012;
    public static final int widget_pull2refresh_list_first_loading = 0x7f070010;
    public static final int widget_pull2refresh_list_nodata = 0x7f070011;
}
