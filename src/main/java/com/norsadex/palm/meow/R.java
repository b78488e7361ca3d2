package com.norsadex.palm.meow;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = 2131755036;

        private string() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
        public static int network_config = 2131951619;

        private xml() {
        }
    }
}
