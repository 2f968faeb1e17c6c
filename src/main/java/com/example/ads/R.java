package com.example.ads;

/** @noinspection ALL*/
public final class R {
    private R() {}
    public static final class drawable {
        private drawable() {}
        public static int ad_text_background = 2131230840;
    }
    public static final class id {
        private id() {}
        public static int background=2131361897;
        public static int ad_app_icon=2131361864;
        public static int ad_body=2131361865;
        public static int ad_call_to_action=2131361866;
        public static int ad_headline=2131361867;
        public static int ad_media=2131361868;
        public static int icon_ad=2131362134;
        public static int native_ad_view_main=2131362243;
    }

    public static final class layout {
        private layout() {}
        public static int native_advance=2131558540;
        public static int native_small=2131558541;
    }
}
