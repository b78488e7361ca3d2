package com.norsadex.palm.meow.lib_base;

public final class R {
    private R() {
    }

    public static final class id {
        public static int animationView = 2131230808;
        public static int container = 2131230937;
        public static int header_content = 2131231053;
        public static int ivBack = 2131231108;
        public static int ivImage = 2131231125;
        public static int iv_arrow = 2131231141;
        public static int iv_not = 2131231149;
        public static int ll_more_loading = 2131231187;
        public static int no_network_message = 2131231303;
        public static int pb_progress = 2131231346;
        public static int pr_loading = 2131231359;
        public static int retry_button = 2131231381;
        public static int tabIcon = 2131231491;
        public static int tabTitle = 2131231494;
        public static int toast_message = 2131231542;
        public static int tvFind = 2131231587;
        public static int tvGoSetting = 2131231597;
        public static int tvProfileTitle = 2131231628;
        public static int tvRight = 2131231633;
        public static int tvText = 2131231647;
        public static int tvTip = 2131231649;
        public static int tvTitle = 2131231650;
        public static int tv_more_failed = 2131231673;
        public static int tv_no_more = 2131231678;
        public static int tv_refresh_tip = 2131231682;
        public static int view_bottom = 2131231729;

        private id() {
        }
    }

    public static final class layout {
        public static int layout_by_default_item_skeleton = 2131427517;
        public static int layout_by_skeleton_shimmer = 2131427518;
        public static int layout_custom_toast = 2131427519;
        public static int layout_empty = 2131427535;
        public static int loading_view = 2131427538;
        public static int personal_include = 2131427606;
        public static int simple_by_load_more_view = 2131427611;
        public static int simple_by_refresh_view = 2131427612;
        public static int video_loading_view = 2131427616;
        public static int view_main_tab = 2131427617;
        public static int view_no = 2131427618;
        public static int view_no_network = 2131427619;
        public static int view_title_bar = 2131427621;

        private layout() {
        }
    }
}
