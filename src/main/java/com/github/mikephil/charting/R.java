package com.github.mikephil.charting;

public final class R {
    private R() {}

    public static final class color {
        public static int black;
        public static int purple_200;
        public static int purple_500;
        public static int purple_700;
        public static int teal_200;
        public static int teal_700;
        public static int white;

        static {
            R.color.purple_200 = 2131099851;
            R.color.purple_500 = 2131099852;
            R.color.purple_700 = 2131099853;
            R.color.teal_200 = 2131099874;
            R.color.teal_700 = 2131099875;
            R.color.black = 2131099683;
            R.color.white = 2131099884;
        }

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background;
        public static int ic_launcher_foreground;

        static {
            R.drawable.ic_launcher_background = 2131230918;
            R.drawable.ic_launcher_foreground = 2131230919;
        }

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher;
        public static int ic_launcher_round;

        static {
            R.mipmap.ic_launcher = 2131623936;
            R.mipmap.ic_launcher_round = 2131623937;
        }

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name;

        static {
            R.string.app_name = 2131755039;
        }

        private string() {
        }
    }

    public static final class style {
        public static int Theme_MPAndroidChart;

        static {
            R.style.Theme_MPAndroidChart = 2131820974;
        }

        private style() {
        }
    }
}
