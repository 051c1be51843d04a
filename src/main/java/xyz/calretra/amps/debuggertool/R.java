package xyz.calretra.amps.debuggertool;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int amps_alert_text_color_selector = 2131099736;
        public static final int color_black = 2131099836;
        public static final int color_blue = 2131099837;
        public static final int color_gray = 2131099838;
        public static final int color_green = 2131099839;
        public static final int color_green_bg = 2131099840;
        public static final int color_red = 2131099841;
        public static final int color_red_bg = 2131099842;
        public static final int color_white = 2131099843;
        public static final int color_yellow = 2131099844;
        public static final int color_yellow_bg = 2131099845;

        private color() {
        }
    }

    public static final class dimen {
        public static final int sp12 = 2131166012;
        public static final int sp14 = 2131166013;
        public static final int sp16 = 2131166014;
        public static final int sp18 = 2131166015;
        public static final int sp20 = 2131166016;
        public static final int sp22 = 2131166017;
        public static final int sp24 = 2131166018;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int amps_alert_bg_selector = 2131230990;
        public static final int amps_alert_selector = 2131230991;
        public static final int bg_card = 2131231300;
        public static final int shape_round_blue_bg = 2131232528;
        public static final int shape_round_green_bg = 2131232530;
        public static final int shape_round_red_bg = 2131232531;
        public static final int shape_round_yellow_bg = 2131232532;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_action_rl = 2131296380;
        public static final int ad_desc = 2131296384;
        public static final int ad_download_info_tv = 2131296388;
        public static final int ad_logo_rl = 2131296397;
        public static final int ad_main_container = 2131296399;
        public static final int ad_main_image_container = 2131296400;
        public static final int ad_main_video = 2131296401;
        public static final int ad_shake_view_fl = 2131296402;
        public static final int ad_title = 2131296403;
        public static final int ad_unified_container = 2131296404;
        public static final int btnClear = 2131297489;
        public static final int btnClearLog = 2131297490;
        public static final int btnLoad = 2131297491;
        public static final int btnSave = 2131297492;
        public static final int btnSelectAll = 2131297493;
        public static final int btnSelectReverse = 2131297494;
        public static final int btnShow = 2131297495;
        public static final int cbChannel = 2131297530;
        public static final int drawRecyclerView = 2131297766;
        public static final int draw_item_ad_view_fl = 2131297768;
        public static final int flSplashContainer = 2131297951;
        public static final int ivAdapter = 2131298073;
        public static final int ivAdn = 2131298074;
        public static final int ivBack = 2131298075;
        public static final int ivContent = 2131298076;
        public static final int ivManifest = 2131298077;
        public static final int ivSdk = 2131298078;
        public static final int llAdapter = 2131299005;
        public static final int llAll = 2131299006;
        public static final int llManifest = 2131299008;
        public static final int llNativeContainer = 2131299009;
        public static final int llSdk = 2131299010;
        public static final int logScroll = 2131299149;
        public static final int main = 2131299190;
        public static final int rvAdList = 2131300611;
        public static final int rvAdSource = 2131300612;
        public static final int rvAdnList = 2131300613;
        public static final int rvBasicInfo = 2131300614;
        public static final int rvChannelList = 2131300615;
        public static final int swGlobalReplace = 2131300862;
        public static final int topBar = 2131301221;
        public static final int tvAdSourceId = 2131301287;
        public static final int tvAdTest = 2131301288;
        public static final int tvAdTestNew = 2131301289;
        public static final int tvAdTitle = 2131301290;
        public static final int tvAdType = 2131301291;
        public static final int tvAdapter = 2131301292;
        public static final int tvAdnAdapterVersion = 2131301293;
        public static final int tvAdnAppId = 2131301294;
        public static final int tvAdnCheck = 2131301295;
        public static final int tvAdnManifest = 2131301296;
        public static final int tvAdnName = 2131301297;
        public static final int tvAdnSdkVersion = 2131301298;
        public static final int tvBasicInfo = 2131301299;
        public static final int tvBidding = 2131301300;
        public static final int tvChannelId = 2131301301;
        public static final int tvChannelName = 2131301302;
        public static final int tvContent = 2131301303;
        public static final int tvManifest = 2131301304;
        public static final int tvRootTitle = 2131301306;
        public static final int tvSdk = 2131301307;
        public static final int tvSdkVersion = 2131301308;
        public static final int tvSpaceId = 2131301309;
        public static final int tvTestLog = 2131301310;
        public static final int tvTitle = 2131301311;

        private id() {
        }
    }

    public static final class layout {
        public static final int amps_activity_ad_detail = 2131493072;
        public static final int amps_activity_ad_list = 2131493073;
        public static final int amps_activity_ad_source_test = 2131493074;
        public static final int amps_activity_ad_testing = 2131493075;
        public static final int amps_activity_adn_check = 2131493076;
        public static final int amps_activity_adn_info_detail = 2131493077;
        public static final int amps_activity_basic_info = 2131493078;
        public static final int amps_activity_main = 2131493079;
        public static final int amps_item_ad_list = 2131493080;
        public static final int amps_item_ad_source_list = 2131493081;
        public static final int amps_item_adn_info = 2131493082;
        public static final int amps_item_basic_info_content = 2131493083;
        public static final int amps_item_basic_info_title = 2131493084;
        public static final int amps_item_channel = 2131493085;
        public static final int amps_layout_top_bar = 2131493086;
        public static final int draw_item_view = 2131493337;
        public static final int native_unified_item_group_image = 2131493979;
        public static final int native_unified_item_image_text = 2131493980;
        public static final int native_unified_item_video = 2131493981;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int arrow_go_out = 2131558407;
        public static final int icon_admob = 2131558502;
        public static final int icon_adprof = 2131558503;
        public static final int icon_alert_warning = 2131558504;
        public static final int icon_baidu = 2131558508;
        public static final int icon_bz = 2131558511;
        public static final int icon_card_bg = 2131558517;
        public static final int icon_gdt = 2131558539;
        public static final int icon_hw = 2131558553;
        public static final int icon_iqy = 2131558555;
        public static final int icon_jd = 2131558556;
        public static final int icon_ks = 2131558557;
        public static final int icon_lenovo = 2131558558;
        public static final int icon_mimo = 2131558561;
        public static final int icon_mp = 2131558566;
        public static final int icon_ms = 2131558567;
        public static final int icon_oct = 2131558570;
        public static final int icon_oppo = 2131558573;
        public static final int icon_pangle = 2131558584;
        public static final int icon_qm = 2131558589;
        public static final int icon_sigmob = 2131558619;
        public static final int icon_sy = 2131558631;
        public static final int icon_taku = 2131558634;
        public static final int icon_ubix = 2131558642;
        public static final int icon_vivo = 2131558670;
        public static final int icon_yk = 2131558674;
        public static final int icon_yt = 2131558675;
        public static final int item_select = 2131558677;
        public static final int item_unselect = 2131558678;

        private mipmap() {
        }
    }
}
