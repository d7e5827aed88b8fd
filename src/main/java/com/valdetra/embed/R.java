package com.valdetra.embed;

public final class R {
    private R() {}

    public static final class attr {
        public static int Index = 2130968576;
        public static int handleTouch = 2130969023;

        private attr() {}
    }

    public static final class drawable {
        public static int browser_not_supported = 2131230817;

        private drawable() {}
    }

    public static final class id {
        public static int embed_task = 2131362026;
        public static int face_mask = 2131362035;
        public static int overlay_window = 2131362249;

        private id() {}
    }

    public static final class layout {
        public static int embed_layout = 2131558491;

        private layout() {}
    }

    public static final class styleable {
        public static int[] EmbeddedTaskView;
        public static int EmbeddedTaskView_Index = 0;
        public static int EmbeddedTaskView_handleTouch = 1;

        static {
            int[] attrs = new int[]{2130968576, 2130969023};
            R.styleable.EmbeddedTaskView = attrs;
        }

        private styleable() {}
    }
}
