package com.valdetra.hmi;

public final class R {
    private R() {}

    public static final class attr {
        public static int file_path = 2130968979;

        private attr() {}
    }

    public static final class id {
        public static int bridge_node = 2131361914;

        private id() {}
    }

    public static final class layout {
        public static int hmi_3d_layout = 2131558494;

        private layout() {}
    }

    public static final class styleable {
        public static int[] BridgeWebView;
        public static int BridgeWebView_file_path = 0;

        static {
            int[] attrs = new int[]{2130968979};
            R.styleable.BridgeWebView = attrs;
        }

        private styleable() {}
    }
}
