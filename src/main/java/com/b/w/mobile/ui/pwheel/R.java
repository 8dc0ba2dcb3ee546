package com.b.w.mobile.ui.pwheel;

public final class R {
    public static final class drawable {
        public static final int wheelDrawable1 = 0x7f0701e9;
        public static final int wheelDrawable2 = 0x7f0701ea;
        public static final int wheelDrawable3 = 0x7f0701eb;
        public static final int wheelDrawable4 = 0x7f0701ec;
        public static final int wheelDrawable5 = 0x7f070290;
        public static final int wheelDrawable6 = 0x7f070291;
        public static final int wheelDrawable7 = 0x7f070292;
        public static final int wheelDrawable8 = 0x7f0703da;
        public static final int wheelDrawable9 = 0x7f0703db;
        public static final int wheelDrawable10 = 0x7f0703dc;
        public static final int wheelDrawable11 = 0x7f0703dd;
        public static final int wheelDrawable12 = 0x7f0703de;
        public static final int wheelDrawable13 = 0x7f0703df;
        public static final int wheelDrawable14 = 0x7f0703e0;
        public static final int wheelDrawable15 = 0x7f0703e1;
        public static final int wheelDrawable16 = 0x7f0703e2;
    }

    public static final class string {
        public static final int wheelString1 = 0x7f0f0276;
        public static final int wheelString2 = 0x7f0f0277;
        public static final int wheelString3 = 0x7f0f0278;
        public static final int wheelString4 = 0x7f0f0279;
        public static final int wheelString5 = 0x7f0f027a;
    }

    public static final class color {
        public static final int wheelColor1 = 0x7f050302;
        public static final int wheelColor2 = 0x7f050303;
        public static final int wheelColor3 = 0x7f050304;
    }

    public static final class layout {
        public static final int wheelLayout1 = 0x7f0b012a;
        public static final int wheelLayout2 = 0x7f0b014f;
    }

    public static final class id {
        public static final int wheelId1 = 0x7f08021a;
        public static final int wheelId2 = 0x7f08022e;
        public static final int wheelId3 = 0x7f0802d1;
        public static final int wheelId4 = 0x7f0803a4;
        public static final int wheelId5 = 0x7f0803a5;
        public static final int wheelId6 = 0x7f0803a6;
        public static final int wheelId7 = 0x7f0803a7;
        public static final int wheelId8 = 0x7f0803a8;
        public static final int wheelId9 = 0x7f0803a9;
        public static final int wheelId10 = 0x7f0803aa;
        public static final int wheelId11 = 0x7f0803ab;
        public static final int wheelId12 = 0x7f0803ac;
        public static final int wheelId13 = 0x7f0806e4;
        public static final int wheelId14 = 0x7f0807be;
        public static final int wheelId15 = 0x7f08098a;
        public static final int wheelId16 = 0x7f08098b;
        public static final int wheelId17 = 0x7f08098c;
        public static final int wheelId18 = 0x7f080b71;
    }
}
