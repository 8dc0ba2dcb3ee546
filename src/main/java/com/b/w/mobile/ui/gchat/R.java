package com.b.w.mobile.ui.gchat;

public final class R {

    public static final class color {
        public static final int colorOne = 2131034195;
    }

    public static final class drawable {
        public static final int drawableEight = 2131166214;
        public static final int drawableFive = 2131165953;
        public static final int drawableFour = 2131165952;
        public static final int drawableNine = 2131166215;
        public static final int drawableOne = 2131165563;
        public static final int drawableSeven = 2131166213;
        public static final int drawableSix = 2131165994;
        public static final int drawableThree = 2131165565;
        public static final int drawableTwo = 2131165564;
    }

    public static final class id {
        public static final int viewEight = 2131232685;
        public static final int viewEleven = 2131232980;
        public static final int viewFifteen = 2131233036;
        public static final int viewFive = 2131231566;
        public static final int viewFour = 2131231538;
        public static final int viewFourteen = 2131233035;
        public static final int viewNine = 2131232691;
        public static final int viewOne = 2131231535;
        public static final int viewSeven = 2131232463;
        public static final int viewSix = 2131231567;
        public static final int viewSixteen = 2131233648;
        public static final int viewTen = 2131232979;
        public static final int viewThirteen = 2131233034;
        public static final int viewThree = 2131231537;
        public static final int viewTwelve = 2131232981;
        public static final int viewTwo = 2131231536;
    }

    public static final class layout {
        public static final int layoutFour = 2131427668;
        public static final int layoutOne = 2131427378;
        public static final int layoutThree = 2131427667;
        public static final int layoutTwo = 2131427629;
    }

    public static final class string {
        public static final int stringOne = 2131689720;
        public static final int stringThree = 2131689745;
        public static final int stringTwo = 2131689744;
    }
}
