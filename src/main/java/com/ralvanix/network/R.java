package com.ralvanix.network;

public final class R {

    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int alert_dialog_content = 2131034139;
        public static int black = 2131034146;
        public static int blue_light = 2131034147;
        public static int gray = 2131034208;
        public static int gray_night = 2131034209;
        public static int login_layout_tv_color = 2131034212;
        public static int main_bg = 2131034819;
        public static int pay_root_color = 2131035041;
        public static int primary_color = 2131035043;
        public static int red = 2131035052;
        public static int tab_color = 2131035065;
        public static int text_color_dark_gray = 2131035066;
        public static int vip_1_bg_center = 2131035069;
        public static int vip_1_bg_end = 2131035070;
        public static int vip_1_bg_start = 2131035071;
        public static int vip_2_bg_end = 2131035072;
        public static int vip_color = 2131035073;
        public static int vip_explain_bg_color = 2131035074;
        public static int white = 2131035075;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int dp_10 = 2131099794;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int about = 2131165303;
        public static int address_background = 2131165304;
        public static int ae = 2131165305;
        public static int af = 2131165306;
        public static int ar = 2131165311;
        public static int arrow_right_icon = 2131165312;
        public static int at = 2131165313;
        public static int au = 2131165314;
        public static int auto_select_line = 2131165315;
        public static int az = 2131165318;
        public static int bd = 2131165319;
        public static int be = 2131165320;
        public static int bg_white_corner20 = 2131165321;
        public static int bh = 2131165322;
        public static int br = 2131165323;
        public static int btn_check_payment_bg = 2131165324;
        public static int by = 2131165333;
        public static int ca = 2131165334;
        public static int ch = 2131165335;
        public static int check_checked = 2131165336;
        public static int check_line_select = 2131165337;
        public static int check_unchecked = 2131165338;
        public static int check_update = 2131165339;
        public static int cl = 2131165340;
        public static int close = 2131165341;
        public static int cn = 2131165342;
        public static int cr = 2131165343;
        public static int cross_24 = 2131165344;
        public static int crown_24 = 2131165345;
        public static int cu = 2131165346;
        public static int cz = 2131165347;
        public static int de = 2131165348;
        public static int dialog_btn_click = 2131165354;
        public static int dk = 2131165355;
        public static int download_progress_bar = 2131165356;
        public static int drawer_background = 2131165357;
        public static int drawer_select_background = 2131165358;
        public static int drawer_top = 2131165359;
        public static int drawer_top_notify = 2131165360;
        public static int ec = 2131165361;
        public static int edittext_background = 2131165362;
        public static int egy = 2131165363;
        public static int er = 2131165364;
        public static int es = 2131165365;
        public static int et = 2131165366;
        public static int faq_background = 2131165367;
        public static int fi = 2131165368;
        public static int fl = 2131165369;
        public static int fr = 2131165370;
        public static int frequently_question = 2131165371;
        public static int gb = 2131165372;
        public static int gift_notice = 2131165373;
        public static int gr = 2131165374;
        public static int hk = 2131165375;
        public static int home_24 = 2131165376;
        public static int hu = 2131165377;
        public static int ic_delete_24dp = 2131165388;
        public static int ic_down = 2131165389;
        public static int ic_password_hide = 2131165401;
        public static int ic_password_show = 2131165402;
        public static int ic_up = 2131165404;
        public static int icon_wx_pay = 2131165405;
        public static int id = 2131165406;
        public static int ie = 2131165407;
        public static int il = 2131165408;
        public static int in = 2131165409;
        public static int ir = 2131165410;
        public static int it = 2131165411;
        public static int jp = 2131165412;
        public static int ke = 2131165413;
        public static int kh = 2131165414;
        public static int kp = 2131165415;
        public static int kr = 2131165416;
        public static int la = 2131165417;
        public static int log = 2131165418;
        public static int lt = 2131165419;
        public static int lu = 2131165420;
        public static int ly = 2131165421;
        public static int mm = 2131165444;
        public static int mo = 2131165445;
        public static int mt = 2131165446;
        public static int mu = 2131165484;
        public static int mv = 2131165485;
        public static int mx = 2131165486;
        public static int my = 2131165487;
        public static int ng = 2131165489;
        public static int ni = 2131165490;
        public static int nl = 2131165491;
        public static int no = 2131165492;
        public static int notice_img = 2131165493;
        public static int nz = 2131165507;
        public static int pa = 2131165508;
        public static int pay_alipay_icon = 2131165509;
        public static int pay_button_bg = 2131165510;
        public static int pay_crypto_icon = 2131165511;
        public static int pay_item_click_bg = 2131165512;
        public static int pe = 2131165513;
        public static int ph = 2131165514;
        public static int pk = 2131165515;
        public static int pl = 2131165516;
        public static int progress_background = 2131165518;
        public static int pt = 2131165519;
        public static int purchase_vip_type_1_bg = 2131165520;
        public static int purchase_vip_type_2_bg = 2131165521;
        public static int qrcode_dialog_bg = 2131165522;
        public static int red_circle = 2131165523;
        public static int rs = 2131165524;
        public static int ru = 2131165525;
        public static int rw = 2131165526;
        public static int sa = 2131165527;
        public static int sd = 2131165528;
        public static int se = 2131165529;
        public static int selector_password_visibility = 2131165530;
        public static int service = 2131165531;
        public static int settings_24 = 2131165532;
        public static int sg = 2131165533;
        public static int share_app = 2131165534;
        public static int sk = 2131165535;
        public static int splash_bg = 2131165536;
        public static int splash_tv = 2131165537;
        public static int sy = 2131165538;
        public static int th = 2131165540;
        public static int tj = 2131165541;
        public static int tm = 2131165542;
        public static int tn = 2131165543;
        public static int toolbar_icon = 2131165544;
        public static int toolbar_icon_light = 2131165545;
        public static int tr = 2131165548;
        public static int transparent_button_background = 2131165549;
        public static int tw = 2131165550;
        public static int ua = 2131165551;
        public static int ug = 2131165552;
        public static int un = 2131165553;
        public static int update_cancel = 2131165554;
        public static int us = 2131165555;
        public static int user_24 = 2131165556;
        public static int user_img = 2131165557;
        public static int uy = 2131165558;
        public static int uz = 2131165559;
        public static int ve = 2131165560;
        public static int vip_discount_bg = 2131165561;
        public static int vn = 2131165562;
        public static int world_24 = 2131165563;
        public static int za = 2131165564;
    }

    public static final class id {
        private id() {
        }

        public static int about_layout = 2131230734;
        public static int answerTextView = 2131230802;
        public static int app_version = 2131230805;
        public static int btn_check_payment = 2131230830;
        public static int btn_confirm_pay = 2131230831;
        public static int btn_left = 2131230832;
        public static int btn_right = 2131230833;
        public static int card_service_item = 2131230839;
        public static int card_view = 2131230840;
        public static int cb_channel_option = 2131230842;
        public static int cb_no_more_today = 2131230843;
        public static int check_box = 2131230852;
        public static int check_update_img = 2131230853;
        public static int check_update_layout = 2131230854;
        public static int checkbox_safe = 2131230856;
        public static int checkbox_smart = 2131230857;
        public static int close = 2131230865;
        public static int closeImageView = 2131230866;
        public static int close_update_tip = 2131230867;
        public static int common_question = 2131230872;
        public static int content = 2131230877;
        public static int delete_account = 2131230894;
        public static int delete_account_layout = 2131230895;
        public static int delete_account_progressBar = 2131230896;
        public static int delete_account_toolbar = 2131230897;
        public static int delete_account_tv = 2131230898;
        public static int delete_layout_root = 2131230899;
        public static int device_number = 2131230907;
        public static int divider_text = 2131230917;
        public static int drawer_member_show_tv = 2131230926;
        public static int drawer_toolbar = 2131230927;
        public static int event_tv = 2131230945;
        public static int frag_login_root = 2131230965;
        public static int fragment_member_show_card = 2131230967;
        public static int fragment_member_show_tv = 2131230968;
        public static int icon = 2131230991;
        public static int img = 2131230998;
        public static int img_card = 2131230999;
        public static int include_center = 2131231001;
        public static int include_top = 2131231002;
        public static int include_user_login = 2131231003;
        public static int include_user_register = 2131231004;
        public static int init_app_progressBar = 2131231008;
        public static int iv_full_qrcode = 2131231015;
        public static int iv_qrcode = 2131231016;
        public static int layout2 = 2131231021;
        public static int line_card = 2131231028;
        public static int line_check = 2131231029;
        public static int line_img = 2131231030;
        public static int line_name = 2131231031;
        public static int line_recyclerView = 2131231032;
        public static int linear_online_custom_service = 2131231034;
        public static int local_dns_switch = 2131231037;
        public static int local_dns_switch_layout = 2131231038;
        public static int log_layout = 2131231040;
        public static int log_out = 2131231041;
        public static int log_out_layout = 2131231042;
        public static int login_progressBar = 2131231043;
        public static int login_status_tv = 2131231044;
        public static int login_toolbar = 2131231045;
        public static int main_card_update_layout = 2131231049;
        public static int main_drawer_layout = 2131231050;
        public static int main_layout = 2131231051;
        public static int main_layout_root = 2131231052;
        public static int main_list_view = 2131231053;
        public static int main_setting = 2131231054;
        public static int main_tab_layout = 2131231055;
        public static int main_toolbar = 2131231056;
        public static int main_top_event_layout = 2131231057;
        public static int main_update_frame = 2131231058;
        public static int main_update_layout = 2131231059;
        public static int member_desc = 2131231085;
        public static int member_loading_layout = 2131231086;
        public static int message_text_view = 2131231088;
        public static int modify_pwd = 2131231091;
        public static int modify_pwd_layout = 2131231092;
        public static int modify_pwd_layout_root = 2131231093;
        public static int modify_pwd_progressBar = 2131231094;
        public static int modify_pwd_toolbar = 2131231095;
        public static int name = 2131231126;
        public static int notice_layout = 2131231145;
        public static int notice_layout_root = 2131231146;
        public static int notice_recyclerview = 2131231147;
        public static int notice_toolbar = 2131231148;
        public static int online_root = 2131231157;
        public static int online_service_layout = 2131231158;
        public static int online_toolbar = 2131231159;
        public static int password_layout = 2131231186;
        public static int pay_img = 2131231190;
        public static int pay_layout_root = 2131231191;
        public static int pay_progressBar = 2131231192;
        public static int pay_toolbar = 2131231193;
        public static int pay_tv = 2131231194;
        public static int progressBar = 2131231205;
        public static int progress_download = 2131231207;
        public static int progress_register = 2131231209;
        public static int progress_tip_tv = 2131231210;
        public static int progress_tv = 2131231211;
        public static int qr_save_img = 2131231212;
        public static int questionImg = 2131231213;
        public static int questionTextView = 2131231214;
        public static int question_layout_root = 2131231215;
        public static int question_recyclerview = 2131231216;
        public static int question_toolbar = 2131231217;
        public static int read_status_tip = 2131231220;
        public static int recycler_pay_channel_list = 2131231222;
        public static int recycler_view = 2131231223;
        public static int register_progressBar = 2131231224;
        public static int register_toolbar = 2131231225;
        public static int routing_app_layout = 2131231236;
        public static int routing_app_switch = 2131231237;
        public static int routing_app_switch_layout = 2131231238;
        public static int routing_safe = 2131231239;
        public static int routing_select_app = 2131231240;
        public static int routing_smart = 2131231241;
        public static int scroll_view = 2131231255;
        public static int select_app_layout_root = 2131231269;
        public static int select_app_toolbar = 2131231270;
        public static int select_server_card = 2131231272;
        public static int server_loading = 2131231275;
        public static int server_loading_layout = 2131231276;
        public static int server_status_tv = 2131231277;
        public static int setting_layout_root = 2131231278;
        public static int setting_toolbar = 2131231279;
        public static int share_layout = 2131231280;
        public static int splash_layout = 2131231303;
        public static int splash_update_layout = 2131231304;
        public static int star_sea_layout = 2131231315;
        public static int start_server = 2131231321;
        public static int start_server_layout = 2131231322;
        public static int tab_icon = 2131231332;
        public static int tab_tv = 2131231333;
        public static int tab_view_layout = 2131231334;
        public static int text_extra_desc = 2131231357;
        public static int text_original_price = 2131231361;
        public static int text_pay_price = 2131231362;
        public static int text_pay_type = 2131231363;
        public static int tie_login_password = 2131231370;
        public static int tie_login_username = 2131231371;
        public static int tie_new_password = 2131231372;
        public static int tie_register_password = 2131231373;
        public static int tie_register_username = 2131231374;
        public static int til_login_name = 2131231375;
        public static int til_login_password = 2131231376;
        public static int title = 2131231378;
        public static int tool_bar_pay_channels = 2131231382;
        public static int tv_address = 2131231398;
        public static int tv_address_label = 2131231399;
        public static int tv_close = 2131231400;
        public static int tv_countdown = 2131231401;
        public static int tv_notify_content = 2131231403;
        public static int tv_pay_tip_cs_connect = 2131231404;
        public static int tv_region = 2131231405;
        public static int tv_register_progress_tip = 2131231406;
        public static int tv_time = 2131231408;
        public static int uPay_toolbar = 2131231410;
        public static int u_pay_layout_root = 2131231411;
        public static int u_price = 2131231412;
        public static int update_tv = 2131231417;
        public static int user_inform_card_layout = 2131231419;
        public static int user_inform_password = 2131231420;
        public static int user_inform_show_password = 2131231421;
        public static int user_inform_username = 2131231422;
        public static int user_lg_layout_login_button = 2131231423;
        public static int user_login_card_layout = 2131231424;
        public static int user_login_no_username = 2131231425;
        public static int user_other_card_layout = 2131231426;
        public static int user_re_layout_login_register_tv = 2131231427;
        public static int user_re_layout_register_button = 2131231428;
        public static int user_re_layout_register_login_tv = 2131231429;
        public static int user_register_login_layout = 2131231430;
        public static int user_setting_card_layout = 2131231431;
        public static int user_time_show_tv = 2131231432;
        public static int verify_password = 2131231433;
        public static int vip_discount = 2131231443;
        public static int vip_item_layout = 2131231444;
        public static int vip_original_price = 2131231445;
        public static int vip_price = 2131231446;
        public static int vip_recyclerView = 2131231447;
        public static int vip_service_type = 2131231448;
        public static int webview = 2131231451;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_delete_account = 2131427356;
        public static int activity_login = 2131427357;
        public static int activity_main = 2131427358;
        public static int activity_modify_pwd = 2131427359;
        public static int activity_notice = 2131427360;
        public static int activity_online = 2131427361;
        public static int activity_pay = 2131427362;
        public static int activity_question = 2131427363;
        public static int activity_select_app = 2131427364;
        public static int activity_setting = 2131427365;
        public static int activity_splash = 2131427366;
        public static int activity_upay = 2131427367;
        public static int ad_dialog = 2131427368;
        public static int custom_toast_view = 2131427371;
        public static int dialog_qrcode = 2131427387;
        public static int dialog_view = 2131427388;
        public static int drawer_layout = 2131427389;
        public static int event_dialog_view = 2131427390;
        public static int fragment_line = 2131427392;
        public static int fragment_main = 2131427393;
        public static int fragment_member = 2131427394;
        public static int fragment_user = 2131427395;
        public static int item_divider = 2131427399;
        public static int item_faq = 2131427400;
        public static int item_select_app = 2131427401;
        public static int line_item = 2131427402;
        public static int member_item = 2131427424;
        public static int notify_item = 2131427463;
        public static int pay_channel_list_layout = 2131427464;
        public static int pay_channel_order_info_layout = 2131427465;
        public static int pay_type_item = 2131427466;
        public static int progress_dialog = 2131427483;
        public static int tab_item = 2131427488;
        public static int user_login_layout = 2131427489;
        public static int user_register_layout = 2131427490;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;
    }

    public static final class raw {
        private raw() {
        }

        public static int loading = 2131689472;
        public static int start = 2131689473;
        public static int stop = 2131689474;
    }

    public static final class string {
        private string() {
        }

        public static int Reauthorization = 2131755008;
        public static int Tips = 2131755009;
        public static int about_tv = 2131755037;
        public static int app_name = 2131755039;
        public static int app_tile_first_use = 2131755040;
        public static int app_version_tv = 2131755055;
        public static int auto_select = 2131755057;
        public static int buy_member = 2131755063;
        public static int check_update_tv = 2131755074;
        public static int connection_test_available = 2131755076;
        public static int connection_test_error = 2131755077;
        public static int connection_test_error_status_code = 2131755078;
        public static int dialog_btn_connect_intercom = 2131755081;
        public static int dialog_desc_log = 2131755082;
        public static int dialog_log_success_desc = 2131755083;
        public static int filter_config_all = 2131755090;
        public static int hided_password = 2131755092;
        public static int log_upload_tv = 2131755104;
        public static int login_ed_hint_name = 2131755105;
        public static int login_ed_hint_password = 2131755106;
        public static int login_status_tv = 2131755107;
        public static int logout_warning = 2131755108;
        public static int menu_log = 2131755148;
        public static int modify_hint_password = 2131755149;
        public static int notice_tv = 2131755219;
        public static int notification_action_stop_v2ray = 2131755220;
        public static int online_service_tv = 2131755221;
        public static int pay = 2131755227;
        public static int pay_toolbar_tv = 2131755228;
        public static int question_tv = 2131755230;
        public static int registered_ed_hint_name = 2131755231;
        public static int registered_ed_hint_password = 2131755232;
        public static int safe_speed = 2131755233;
        public static int select_node = 2131755238;
        public static int server_loading_tv = 2131755239;
        public static int share_app_tv = 2131755240;
        public static int smart_speed = 2131755243;
        public static int star_sea_account_tv = 2131755244;
        public static int title_service_restart = 2131755247;
        public static int toast_incorrect_protocol = 2131755248;
        public static int toast_log_failed = 2131755249;
        public static int toast_none_data = 2131755250;
        public static int toast_services_failure = 2131755251;
        public static int toast_services_start = 2131755252;
        public static int toast_services_stop = 2131755253;
        public static int toast_services_success = 2131755254;
        public static int toast_warning_pref_proxysharing_short = 2131755255;
        public static int tv_pay_tip = 2131755256;
        public static int u_price_show = 2131755257;
        public static int update_desc_sug = 2131755258;
        public static int update_password_tv = 2131755259;
        public static int user_center = 2131755260;
        public static int user_expired_date = 2131755261;
        public static int vip_original_price_tv = 2131755264;
        public static int vpn_tip = 2131755265;
    }

    public static final class style {
        private style() {
        }

        public static int AlertDialogStyle = 2131820546;
        public static int AppTheme = 2131820556;
        public static int Base_Theme_deep_vpn_test = 2131820667;
        public static int CustomSwitch = 2131820843;
        public static int DialogButton = 2131820844;
        public static int Theme_deep_vpn_test = 2131821279;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 2131951617;
        public static int data_extraction_rules = 2131951618;
        public static int network_security_config = 2131951623;
    }
}
