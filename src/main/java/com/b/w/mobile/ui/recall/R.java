package com.b.w.mobile.ui.recall;

public final class R {
    public static final class drawable {
        public static final int drawable_7f070174=0x7f070174;
        public static final int drawable_7f070191=0x7f070191;
        public static final int drawable_7f0701aa=0x7f0701aa;
        public static final int drawable_7f0701bb=0x7f0701bb;
        public static final int drawable_7f0701fd=0x7f0701fd;
        public static final int drawable_7f070238=0x7f070238;
        public static final int drawable_7f0702f4=0x7f0702f4;
        public static final int drawable_7f070325=0x7f070325;
        public static final int drawable_7f070353=0x7f070353;
        public static final int drawable_7f070398=0x7f070398;
        public static final int drawable_7f0703aa=0x7f0703aa;
        public static final int drawable_7f0703f5=0x7f0703f5;
        public static final int drawable_7f070437=0x7f070437;
        public static final int drawable_7f070442=0x7f070442;
    }


    public static final class id {
        public static final int id_7f0803af=0x7f0803af;
        public static final int id_7f0806d5=0x7f0806d5;
        public static final int id_7f080991 = 0x7f080991;
        public static final int id_7f080992 = 0x7f080992;
    }


    public static final class layout {
        public static final int layout_7f0b001f = 0x7f0b001f;
        public static final int layout_7f0b0223 = 0x7f0b0223;
        public static final int layout_7f0b0224 = 0x7f0b0224;
    }

}
