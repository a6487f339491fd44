package com.dueeeke.videoplayer.ijk;

public final class R {
    public R() {
    }

    public static final class attr {
        public static final int enableAudioFocus = 2130968875;
        public static final int looping = 2130969139;
        public static final int playerBackgroundColor = 2130969280;
        public static final int screenScaleType = 2130969322;
    }

    public static final class id {
        public static final int type_16_9 = 2131297130;
        public static final int type_4_3 = 2131297131;
        public static final int type_center_crop = 2131297132;
        public static final int type_default = 2131297133;
        public static final int type_match_parent = 2131297134;
        public static final int type_original = 2131297135;
    }

    public static final class string {
        public static final int ijkplayer_dummy = 2131755161;
    }

    public static final class styleable {
        public static final int[] VideoView = new int[]{2130968875, 2130969139, 2130969280, 2130969322};
        public static final int VideoView_enableAudioFocus = 0;
        public static final int VideoView_looping = 1;
        public static final int VideoView_playerBackgroundColor = 2;
        public static final int VideoView_screenScaleType = 3;
    }
}
