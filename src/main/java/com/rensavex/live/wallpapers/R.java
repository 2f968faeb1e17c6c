package com.rensavex.live.wallpapers;

public final class R {
  private R() {}

  public static final class bool {
    private bool() {}

    public static int pref_limit_default=0x7f050006;

    public static int pref_notification_default=0x7f050007;

    public static int pref_scroll_default=0x7f050008;

    public static int pref_sensor_default=0x7f050009;
  }

  public static final class color {
    private color() {}

    public static int accent=0x7f060019;

    public static int background_app=0x7f06001e;

    public static int black=0x7f060023;

    public static int bottom_nav_background=0x7f060024;

    public static int bottom_nav_color_state=0x7f060025;

    public static int ic_launcher_background=0x7f06007b;

    public static int opaque_dark=0x7f0602ee;

    public static int primary=0x7f0602ef;

    public static int primary_dark=0x7f0602f0;

    public static int white=0x7f060307;
  }

  public static final class drawable {
    private drawable() {}

    public static int back_to_top_sign=0x7f08007d;

    public static int background_watch_ad=0x7f08007e;

    public static int bg_shade=0x7f08007f;

    public static int blackimghere=0x7f080080;

    public static int blackscreennew=0x7f080081;

    public static int cancel_btn_for_dialog=0x7f08008a;

    public static int cancel_icon=0x7f08008b;

    public static int coin_img_new=0x7f08008c;

    public static int coins_count_bg=0x7f08008d;

    public static int download_video=0x7f0800a6;

    public static int exit_dialog_img=0x7f0800a7;

    public static int fallback=0x7f0800f7;

    public static int favorite_wallpaper=0x7f0800f8;

    public static int four_icon_modi=0x7f0800f9;

    public static int fourdtagnew=0x7f0800fa;

    public static int gallery_preview=0x7f0800fb;

    public static int gallery_wallpaper=0x7f0800fc;

    public static int get_coins_dialog=0x7f0800fd;

    public static int ic_back=0x7f080101;

    public static int ic_def_like=0x7f08010a;

    public static int ic_download=0x7f08010b;

    public static int ic_download_white_36dp=0x7f08010c;

    public static int ic_launcher_background=0x7f08010e;

    public static int ic_launcher_foreground=0x7f08010f;

    public static int ic_like=0x7f080110;

    public static int ic_link_white_36dp=0x7f080111;

    public static int ic_set_adjust_screen=0x7f08011a;

    public static int ic_set_both_screen=0x7f08011b;

    public static int ic_set_home_screen=0x7f08011c;

    public static int ic_set_lock_screen=0x7f08011d;

    public static int ic_size=0x7f08011f;

    public static int ic_unlike=0x7f080120;

    public static int like_process=0x7f080121;

    public static int live_wallpaper=0x7f080122;

    public static int loading_thumb=0x7f080123;

    public static int no_internet=0x7f08015f;

    public static int ooops=0x7f08016d;

    public static int preview_view_pager_prototype_bg=0x7f08016e;

    public static int search=0x7f08016f;

    public static int second_view_type_bg=0x7f080170;

    public static int shadow=0x7f080171;

    public static int shape=0x7f080172;

    public static int splash_background=0x7f080173;

    public static int splashlivewallpaper=0x7f080174;

    public static int static_wallpaper=0x7f080175;

    public static int three_d_wallpapers=0x7f080177;

    public static int watch_ad_btn=0x7f08017a;

    public static int watch_ad_icon=0x7f08017b;

    public static int yes_exit=0x7f08017c;
  }

  public static final class font {
    private font() {}

    public static int blogger_sans=0x7f090000;

    public static int poppins_light=0x7f090001;

    public static int poppins_medium=0x7f090002;
  }

  public static final class id {
    private id() {}

    public static int ad_advertiser=0x7f0a0047;

    public static int ad_app_icon=0x7f0a0048;

    public static int ad_body=0x7f0a0049;

    public static int ad_call_to_action=0x7f0a004a;

    public static int ad_headline=0x7f0a004b;

    public static int ad_media=0x7f0a004c;

    public static int ad_price=0x7f0a004d;

    public static int ad_stars=0x7f0a004e;

    public static int ad_store=0x7f0a004f;

    public static int adjust=0x7f0a0051;

    public static int animationView=0x7f0a005b;

    public static int app_version=0x7f0a005e;

    public static int apply=0x7f0a005f;

    public static int back=0x7f0a0068;

    public static int background=0x7f0a0069;

    public static int backpressedbtn=0x7f0a006a;

    public static int bannercontainer=0x7f0a006b;

    public static int both=0x7f0a0072;

    public static int bottomAppBar=0x7f0a0074;

    public static int bottomNavigationView=0x7f0a0075;

    public static int bottomSheetWatchAd=0x7f0a0076;

    public static int bottomsheetdialogbgcolor=0x7f0a0077;

    public static int btnUseCoinsss=0x7f0a0081;

    public static int buttonLayout=0x7f0a0082;

    public static int cancel_exit_btn=0x7f0a0088;

    public static int cardViewPager=0x7f0a0089;

    public static int cardview=0x7f0a008a;

    public static int cardviewpager=0x7f0a008b;

    public static int catalog_grid=0x7f0a008d;

    public static int catalog_preview=0x7f0a008e;

    public static int catalog_progress=0x7f0a008f;

    public static int changeBlackBg=0x7f0a0098;

    public static int coin_ad_count=0x7f0a00a3;

    public static int const_coins=0x7f0a00a7;

    public static int const_coins1=0x7f0a00a8;

    public static int content=0x7f0a00ab;

    public static int dialog_cancel_btn=0x7f0a00c5;

    public static int dialog_slider_seek=0x7f0a00c6;

    public static int dialog_slider_text=0x7f0a00c7;

    public static int download=0x7f0a00cf;

    public static int download_video=0x7f0a00d0;

    public static int downloads=0x7f0a00d1;

    public static int fav_icon=0x7f0a0120;

    public static int fav_like=0x7f0a0121;

    public static int favoriteWallpaper=0x7f0a0122;

    public static int fl_adplaceholder1=0x7f0a0130;

    public static int flotaBtn=0x7f0a0133;

    public static int fourDTagForViewPager=0x7f0a0135;

    public static int fourdTagOne=0x7f0a0136;

    public static int fourdTagOneSecondView=0x7f0a0137;

    public static int fourdTagOneThirdView=0x7f0a0138;

    public static int fourdTagThree=0x7f0a0139;

    public static int fourdTagTwo=0x7f0a013a;

    public static int fragment_holder=0x7f0a013c;

    public static int frameLayout=0x7f0a013d;

    public static int galleryWallpaper=0x7f0a0140;

    public static int gallery_recyclerview=0x7f0a0141;

    public static int gallery_title=0x7f0a0142;

    public static int gl_view=0x7f0a0145;

    public static int home=0x7f0a0151;

    public static int image=0x7f0a015c;

    public static int info_inner=0x7f0a0161;

    public static int info_text_main=0x7f0a0162;

    public static int info_text_secondary=0x7f0a0163;

    public static int info_view=0x7f0a0164;

    public static int likes=0x7f0a0171;

    public static int linearSize=0x7f0a0175;

    public static int listview_background_shape=0x7f0a0178;

    public static int liveTitle=0x7f0a0179;

    public static int liveWallpaper=0x7f0a017a;

    public static int live_recyclerview=0x7f0a017b;

    public static int live_recyclerview_search=0x7f0a017c;

    public static int live_title=0x7f0a017d;

    public static int loading=0x7f0a017e;

    public static int lock=0x7f0a017f;

    public static int main=0x7f0a0182;

    public static int mainLayoutForCoinsDialog=0x7f0a0183;

    public static int main_container=0x7f0a0184;

    public static int namest=0x7f0a01c2;

    public static int nestedScrollView=0x7f0a01cb;

    public static int no_internet=0x7f0a01d1;

    public static int no_internet_holder=0x7f0a01d2;

    public static int parallaxTitle=0x7f0a01e2;

    public static int parallaxWallpaper=0x7f0a01e3;

    public static int parallax_recyclerview=0x7f0a01e4;

    public static int parallax_recyclerview_search=0x7f0a01e5;

    public static int parallax_title=0x7f0a01e6;

    public static int prev_btn_download=0x7f0a01f4;

    public static int prev_btn_link=0x7f0a01f5;

    public static int prev_progress=0x7f0a01f6;

    public static int prev_text_author=0x7f0a01f7;

    public static int prev_text_error=0x7f0a01f8;

    public static int prev_text_title=0x7f0a01f9;

    public static int prev_video=0x7f0a01fa;

    public static int progress=0x7f0a01fb;

    public static int progressBar=0x7f0a01fc;

    public static int recycler=0x7f0a0202;

    public static int recyclerview=0x7f0a0203;

    public static int resize=0x7f0a0205;

    public static int retry=0x7f0a0207;

    public static int rightimg=0x7f0a020e;

    public static int search=0x7f0a021f;

    public static int searchProgressBar=0x7f0a0220;

    public static int searchView=0x7f0a0221;

    public static int set_menu_set=0x7f0a023d;

    public static int set_wppreview=0x7f0a023f;

    public static int set_wppreview_preview=0x7f0a0240;

    public static int shadow=0x7f0a0242;

    public static int single_cat_banner_ad=0x7f0a024a;

    public static int size=0x7f0a024b;

    public static int splash_gif=0x7f0a0258;

    public static int staticTitle=0x7f0a0269;

    public static int staticWallpaper=0x7f0a026a;

    public static int static_recyclerview=0x7f0a026b;

    public static int static_recyclerview_search=0x7f0a026c;

    public static int static_title=0x7f0a026d;

    public static int swipeLayoutFresher=0x7f0a0275;

    public static int swipeRefreshLayout=0x7f0a0276;

    public static int takeicon=0x7f0a0285;

    public static int textView2=0x7f0a028d;

    public static int textView6=0x7f0a028e;

    public static int textViewGetCoins=0x7f0a028f;

    public static int thumbnail=0x7f0a029a;

    public static int thumbnail_img1=0x7f0a029b;

    public static int thumbnail_img2=0x7f0a029c;

    public static int thumbnail_img3=0x7f0a029d;

    public static int title=0x7f0a029f;

    public static int titleTextView=0x7f0a02a1;

    public static int toolbar=0x7f0a02a4;

    public static int video_preview=0x7f0a02b7;

    public static int view=0x7f0a02b8;

    public static int viewPager=0x7f0a02b9;

    public static int viewpager_background=0x7f0a02c0;

    public static int watchAdButton=0x7f0a02c3;

    public static int yes_exit_btn=0x7f0a02cf;
  }

  public static final class layout {
    private layout() {}

    public static int activity_adjust_image=0x7f0d001c;

    public static int activity_main=0x7f0d001d;

    public static int activity_main3d=0x7f0d001e;

    public static int activity_preview=0x7f0d001f;

    public static int activity_searchview=0x7f0d0020;

    public static int activity_set=0x7f0d0021;

    public static int activity_single_category=0x7f0d0022;

    public static int activity_splash=0x7f0d0023;

    public static int ad_loading_dialog=0x7f0d0024;

    public static int ad_unified=0x7f0d0025;

    public static int bottom_sheet_for_watch_ad=0x7f0d0027;

    public static int catalog_cell=0x7f0d002a;

    public static int dialog_box_for_coins=0x7f0d003c;

    public static int dialog_slider=0x7f0d003d;

    public static int download_bottom_sheet_dialog=0x7f0d003e;

    public static int exit_dialog=0x7f0d003f;

    public static int first_view_type_prototype=0x7f0d004b;

    public static int fourth_view_type_prototype=0x7f0d004c;

    public static int fragment_favorite=0x7f0d004d;

    public static int fragment_gallery=0x7f0d004e;

    public static int fragment_live=0x7f0d004f;

    public static int fragment_parallax=0x7f0d0050;

    public static int fragment_static=0x7f0d0051;

    public static int info_view=0x7f0d0054;

    public static int multipleview_recycler_prototype=0x7f0d0088;

    public static int multipleview_trending_items=0x7f0d0089;

    public static int native_ad_view_pager=0x7f0d008a;

    public static int native_ad_viewpager_container=0x7f0d008b;

    public static int no_internet=0x7f0d008e;

    public static int preview_view_pager_prototype=0x7f0d009f;

    public static int second_view_type_prototype=0x7f0d00a0;

    public static int single_category=0x7f0d00a4;

    public static int third_view_type_prototype=0x7f0d00a6;

    public static int threed_preview=0x7f0d00a7;
  }

  public static final class menu {
    private menu() {}

    public static int bottom_navigation_menu=0x7f0f0000;

    public static int search=0x7f0f0001;

    public static int set_menu=0x7f0f0002;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher=0x7f100000;

    public static int ic_launcher_foreground=0x7f100001;

    public static int ic_launcher_round=0x7f100002;
  }

  public static final class raw {
    private raw() {}

    public static int coinslastanim=0x7f120000;

    public static int fragment_20=0x7f120002;

    public static int fragment_30=0x7f120003;

    public static int splash_loading=0x7f120004;

    public static int thumb_placeholder=0x7f120005;

    public static int vertex_20=0x7f120006;

    public static int vertex_30=0x7f120007;
  }

  public static final class string {
    private string() {}

    public static int Favorite=0x7f130000;

    public static int Gallery=0x7f130001;

    public static int Live=0x7f130002;

    public static int Static=0x7f130003;

    public static int TimeOut=0x7f130004;

    public static int YourdropWallpapers=0x7f130005;

    public static int app_id=0x7f130022;

    public static int app_name=0x7f130023;

    public static int app_version=0x7f130024;

    public static int applied=0x7f130026;

    public static int apply=0x7f130027;

    public static int audio=0x7f130028;

    public static int banner_id=0x7f130029;

    public static int com_google_firebase_crashlytics_mapping_file_id=0x7f13003b;

    public static int common_cancel=0x7f13003c;

    public static int common_delete=0x7f13003d;

    public static int common_ok=0x7f13004d;

    public static int common_pro=0x7f13004f;

    public static int common_retry=0x7f130050;

    public static int common_set=0x7f130051;

    public static int confirm_exit=0x7f130054;

    public static int d3_wallpapers=0x7f130056;

    public static int d3dropwallpapers=0x7f130057;

    public static int default_web_client_id=0x7f130058;

    public static int error_browser=0x7f13005a;

    public static int error_catalog=0x7f13005b;

    public static int error_connection=0x7f13005c;

    public static int error_download=0x7f13005d;

    public static int error_preview_notfound=0x7f13005f;

    public static int error_preview_unknown=0x7f130060;

    public static int error_timeout=0x7f130061;

    public static int error_wpsetter=0x7f130062;

    public static int exit=0x7f130063;

    public static int favorute_wallpaper=0x7f13009f;

    public static int gallery_wallpaper=0x7f1300a0;

    public static int gcm_defaultSenderId=0x7f1300a1;

    public static int google_api_key=0x7f1300a2;

    public static int google_app_id=0x7f1300a3;

    public static int google_crash_reporting_api_key=0x7f1300a4;

    public static int google_storage_bucket=0x7f1300a5;

    public static int hello_blank_fragment=0x7f1300a6;

    public static int home=0x7f1300a8;

    public static int home_wallpapers=0x7f1300a9;

    public static int interstitial_id=0x7f1300ab;

    public static int live_wallpaper=0x7f1300ad;

    public static int live_wallpapers=0x7f1300ae;

    public static int livedropwallpapers=0x7f1300af;

    public static int loading=0x7f1300b0;

    public static int main_alert_deleted=0x7f1300c0;

    public static int main_dialog_nosensor_message=0x7f1300c1;

    public static int main_dialog_nosensor_title=0x7f1300c2;

    public static int main_info_empty_message=0x7f1300c3;

    public static int main_info_empty_title=0x7f1300c4;

    public static int main_menu_sort_author=0x7f1300c5;

    public static int main_menu_sort_new=0x7f1300c6;

    public static int main_menu_sort_title=0x7f1300c7;

    public static int main_ongoing_download=0x7f1300c8;

    public static int menu_delete=0x7f1300df;

    public static int menu_link=0x7f1300e0;

    public static int menu_refresh=0x7f1300e1;

    public static int menu_settings=0x7f1300e2;

    public static int menu_sort=0x7f1300e3;

    public static int menu_wpsetter=0x7f1300e4;

    public static int native_id=0x7f130125;

    public static int no_exit=0x7f130127;

    public static int notif_new_message_multi=0x7f130128;

    public static int notif_new_message_one=0x7f130129;

    public static int notif_new_title_multi=0x7f13012a;

    public static int notif_new_title_one=0x7f13012b;

    public static int openAd_id=0x7f130136;

    public static int parallax_wallpaper=0x7f130137;

    public static int pref_cat_appearance=0x7f13013d;

    public static int pref_cat_data=0x7f13013e;

    public static int pref_cat_general=0x7f13013f;

    public static int pref_cat_info=0x7f130140;

    public static int pref_cat_scrolling=0x7f130141;

    public static int pref_cat_sensor=0x7f130142;

    public static int pref_delete_key=0x7f130143;

    public static int pref_delete_summary=0x7f130144;

    public static int pref_delete_title=0x7f130145;

    public static int pref_depth_default=0x7f130146;

    public static int pref_depth_key=0x7f130147;

    public static int pref_depth_summary=0x7f130148;

    public static int pref_depth_title=0x7f130149;

    public static int pref_dim_default=0x7f13014a;

    public static int pref_dim_key=0x7f13014b;

    public static int pref_dim_summary=0x7f13014c;

    public static int pref_dim_title=0x7f13014d;

    public static int pref_fallback_default=0x7f13014e;

    public static int pref_fallback_key=0x7f13014f;

    public static int pref_fallback_summary=0x7f130150;

    public static int pref_fallback_title=0x7f130151;

    public static int pref_limit_key=0x7f130152;

    public static int pref_limit_summary=0x7f130153;

    public static int pref_limit_title=0x7f130154;

    public static int pref_notification_key=0x7f130155;

    public static int pref_scroll_amount_default=0x7f130156;

    public static int pref_scroll_amount_key=0x7f130157;

    public static int pref_scroll_amount_summary=0x7f130158;

    public static int pref_scroll_amount_title=0x7f130159;

    public static int pref_scroll_key=0x7f13015a;

    public static int pref_scroll_summary=0x7f13015b;

    public static int pref_scroll_title=0x7f13015c;

    public static int pref_sensitivity_default=0x7f13015d;

    public static int pref_sensitivity_key=0x7f13015e;

    public static int pref_sensitivity_summary=0x7f13015f;

    public static int pref_sensitivity_title=0x7f130160;

    public static int pref_sensor_key=0x7f130161;

    public static int pref_sensor_summary=0x7f130162;

    public static int pref_sensor_title=0x7f130163;

    public static int pref_version_key=0x7f130164;

    public static int pref_zoom_default=0x7f130165;

    public static int pref_zoom_key=0x7f130166;

    public static int pref_zoom_summary=0x7f130167;

    public static int pref_zoom_title=0x7f130168;

    public static int prev_thisisaprev_toast=0x7f130169;

    public static int project_id=0x7f13016a;

    public static int retry=0x7f13016b;

    public static int rewarded_id=0x7f13016c;

    public static int rewarded_interstitial_id=0x7f13016d;

    public static int search=0x7f130175;

    public static int select_language=0x7f13017a;

    public static int set_alert_changed=0x7f13017b;

    public static int set_dialog_delete_message=0x7f13017c;

    public static int set_dialog_delete_title=0x7f13017d;

    public static int set_dialog_notzero_message=0x7f13017e;

    public static int set_dialog_notzero_title=0x7f13017f;

    public static int set_title=0x7f130180;

    public static int settings_dialog_delete_message=0x7f130181;

    public static int settings_dialog_delete_title=0x7f130182;

    public static int settings_title=0x7f130183;

    public static int splash_inter_id=0x7f130186;

    public static int start=0x7f130187;

    public static int static_adjust_screen=0x7f130188;

    public static int static_both_screen=0x7f130189;

    public static int static_home_screen=0x7f13018a;

    public static int static_lock_screen=0x7f13018b;

    public static int static_msg=0x7f13018c;

    public static int static_wallpaper=0x7f13018d;

    public static int text_not_found=0x7f13018f;

    public static int video_interstitial_id=0x7f130190;

    public static int watchad=0x7f130191;

    public static int yes_exit=0x7f130193;
  }

  public static final class style {
    private style() {}

    public static int CustomDialogDark=0x7f14011d;

    public static int CustomDialogLight=0x7f14011e;

    public static int LiveWallpaper3D_Base=0x7f140140;

    public static int LiveWallpaper3D_NoActionBar=0x7f140141;

    public static int Theme_LiveWallpaper=0x7f14024a;

    public static int Widget_BottomNavigationView=0x7f14034f;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules=0x7f160000;

    public static int data_extraction_rules=0x7f160001;

    public static int live_service=0x7f160004;

    public static int preferences=0x7f160005;

    public static int wallpaper=0x7f160006;
  }
}
