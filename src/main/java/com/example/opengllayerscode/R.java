package com.example.opengllayerscode;

/** @noinspection ALL*/
public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_launcher_background = 2131230990;
        public static int ic_launcher_foreground = 2131230991;
        public static int ic_settings = 2131231006;
    }

    public static final class id {
        private id() {
        }

        public static int setting = 2131362369;
        public static int gl_view = 2131362117;
        public static int rotation_x_axis_seek = 2131362319;
        public static int rotation_x_axis_txt = 2131362320;
        public static int rotation_y_axis_seek = 2131362321;
        public static int rotation_y_axis_txt = 2131362322;
        public static int effect_seek = 2131362018;
        public static int effect_txt = 2131362019;
        public static int set_wallpaper = 2131362366;
        public static int zoom_intensity_seek = 2131362513;
        public static int zoom_intensity_txt = 2131362514;
        public static int zoom_speed_seek = 2131362515;
        public static int zoom_speed_txt = 2131362516;
    }

    public static final class layout {
        private layout() {
        }

        public static int custom_dialog_layout = 2131558444;
        public static int preview_4d = 2131558558;
    }

    public static final class mipmap {
        private mipmap() {
        }



        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755010;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131951651;
    }

    public static final class style {
        private style() {
        }

        public static int Base_Theme_OpenGlLayersCode = 2132017266;
        public static int Theme_OpenGlLayersCode = 2132017813;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int wallpaper = 2132148230;
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131099683;
        public static int white = 2131100423;
    }
}
