package com.obratec.ting.android.hybridview;

public final class R {
    private R() {
    }

    public static final class color {
        public static int component_background = 0x7f060075;
        public static int component_background_dark = 0x7f060076;

        public static int host_border_gray = 0x7f0600ae;
        public static int host_jssdk_dddddd_66666b = 0x7f0600af;
        public static int host_jssdk_title_color = 0x7f0600b0;
        public static int host_jssdk_title_color_1 = 0x7f0600b1;
        private color() {
        }
    }

    public static final class drawable {
        public static int bg_preload_btn_pressed = 0x7f0800ad;
        public static int bg_preload_btn_unpressed = 0x7f0800ae;
        public static int component_tip_btn_selector = 0x7f08011d;
        public static int host_bg_rect_stroke_0d000000_radius_4 = 0x7f080190;
        public static int host_bg_rect_stroke_dddddd_66666b_radius_15 = 0x7f080191;
        public static int host_bg_rect_stroke_ff9f89_radius_4 = 0x7f080192;
        public static int host_no_net = 0x7f080193;
        public static int host_no_net_for_webview = 0x7f080194;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_go_back = 0x7f0a00a5;

        public static int btn_no_net = 0x7f0a00a8;

        public static int host_no_net_iv = 0x7f0a0180;
        public static int ll_progress = 0x7f0a01f5;
        public static int no_net_layout = 0x7f0a0250;

        public static int tv_error_code = 0x7f0a03c0;
        public static int tv_error_msg = 0x7f0a03c1;
        public static int tv_progress = 0x7f0a03da;
        public static int tv_progress_lottie = 0x7f0a03dc;
        public static int whsh_loading = 0x7f0a040a;

        private id() {
        }
    }

    public static final class layout {
        public static int component_lottie_loading = 0x7f0d0021;
        public static int component_tip_detail_error = 0x7f0d0022;
        public static int component_tip_error = 0x7f0d0023;
        public static int component_tip_loading = 0x7f0d0024;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f130024;

        public static int host_direct_in = 0x7f13013a;
        public static int host_loading = 0x7f13013b;

        public static int host_network_error = 0x7f13013c;
        public static int host_tipview_error_default = 0x7f13013d;
        public static int host_tipview_load_again = 0x7f13013e;

        private string() {
        }
    }
}
