package com.b.w.mobile.ui.flop;

public final class R {

    public static final class drawable {
        public static final int drawableFour = 2131165993;
        public static final int drawableOne = 2131165586;
        public static final int drawableThree = 2131165992;
        public static final int drawableTwo = 2131165991;
    }

    public static final class id {
        public static final int viewEight = 2131232872;
        public static final int viewEleven = 2131233028;
        public static final int viewFive = 2131231560;
        public static final int viewFour = 2131231430;
        public static final int viewNine = 2131233026;
        public static final int viewOne = 2131231111;
        public static final int viewSeven = 2131232690;
        public static final int viewSix = 2131231561;
        public static final int viewTen = 2131233027;
        public static final int viewThree = 2131231429;
        public static final int viewTwelve = 2131233651;
        public static final int viewTwo = 2131231259;
    }

    public static final class layout {
        public static final int layoutOne = 2131427356;
        public static final int layoutThree = 2131427647;
        public static final int layoutTwo = 2131427621;
    }

    public static final class string {
        public static final int stringOne = 2131689743;
    }
}
