package com.b.w.mobile.ui.qa;

public final class R {
    public static final class drawable {
        public static final int qaDrawable1 = 0x7f0701ed;
        public static final int qaDrawable2 = 0x7f0701ef;
        public static final int qaDrawable3 = 0x7f0701f0;
        public static final int qaDrawable4 = 0x7f0701f1;
        public static final int qaDrawable5 = 0x7f070293;
        public static final int qaDrawable6 = 0x7f070294;
        public static final int qaDrawable7 = 0x7f07030d;
        public static final int qaDrawable8 = 0x7f0703e3;
        public static final int qaDrawable9 = 0x7f0703e4;
    }

    public static final class string {
        public static final int qaString1 = 0x7f0f027b;
    }

    public static final class layout {
        public static final int qaLayout1 = 0x7f0b012b;
    }

    public static final class id {
        public static final int qaId1 = 0x7f0801b2;
        public static final int qaId2 = 0x7f0801b3;
        public static final int qaId3 = 0x7f0803ad;
        public static final int qaId4 = 0x7f08098d;
        public static final int qaId5 = 0x7f08098e;
        public static final int qaId6 = 0x7f080b81;
        public static final int qaId7 = 0x7f080b82;
        public static final int qaId8 = 0x7f080b83;
    }
}
