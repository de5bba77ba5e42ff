package com.brisarix.ciplapimanagementlibrary;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=2131165258;
        public static final int activity_vertical_margin=2131165259;
    }
    public static final class drawable {
        public static final int ico_error=2131231199;
        public static final int ico_loader=2131231200;
        public static final int ic_launcher=2131231086;
    }
    public static final class layout {
        public static final int activity_main=2131492897;
    }
    public static final class string {
        public static final int action_settings=2131689504;
        public static final int app_name=2131689509;
        public static final int hello_world=2131689646;
    }
}
