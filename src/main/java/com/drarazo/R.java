package com.drarazo;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int phone_off=0x7f020001;
        public static final int phone_on=0x7f020002;
        public static final int phone_state_off=0x7f020003;
        public static final int phone_state_on=0x7f020004;
    }
    public static final class id {
        public static final int alarm_bar=0x7f070008;
        public static final int alarm_volume=0x7f070007;
        public static final int linearLayout=0x7f070000;
        public static final int media_bar=0x7f070006;
        public static final int media_volume=0x7f070005;
        public static final int phoneIcon=0x7f070001;
        public static final int phoneState=0x7f07000d;
        public static final int ringer_bar=0x7f070004;
        public static final int ringer_volume=0x7f070003;
        public static final int system_bar=0x7f07000c;
        public static final int system_volume=0x7f07000b;
        public static final int toggleButton=0x7f070002;
        public static final int voice_bar=0x7f07000a;
        public static final int voice_volume=0x7f070009;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int widget=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
    public static final class xml {
        public static final int widget_provider=0x7f040000;
    }
}
