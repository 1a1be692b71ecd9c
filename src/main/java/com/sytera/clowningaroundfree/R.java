package com.sytera.clowningaroundfree;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int error_message=0x7f060001;
        public static final int screen_background=0x7f060000;
    }
    public static final class drawable {
        public static final int sytera=0x7f020000;
        public static final int debussybordered24=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int icon_64x64=0x7f020003;
    }
    public static final class id {
        public static final int ad_container=0x7f090000;
        public static final int adwhirl_layout=0x7f090003;
        public static final int billing_supported=0x7f09000c;
        public static final int buy_button=0x7f09000d;
        public static final int description=0x7f090005;
        public static final int flip_render=0x7f090001;
        public static final int item_choices=0x7f09000e;
        public static final int item_name=0x7f090007;
        public static final int item_quantity=0x7f090008;
        public static final int linearAdLayout=0x7f090002;
        public static final int link1_lbl=0x7f090011;
        public static final int link1_view=0x7f090012;
        public static final int link2_lbl=0x7f090013;
        public static final int link2_view=0x7f090014;
        public static final int link3_btn=0x7f090015;
        public static final int link4_btn=0x7f090016;
        public static final int link4_view=0x7f090017;
        public static final int log=0x7f09000b;
        public static final int message=0x7f090004;
        public static final int mm1=0x7f090018;
        public static final int owned_items=0x7f090010;
        public static final int payload_edit_button=0x7f09000f;
        public static final int payload_text=0x7f090006;
        public static final int rl1=0x7f090019;
        public static final int seek=0x7f090009;
        public static final int textView1=0x7f09000a;
    }
    public static final class layout {
        public static final int adbase=0x7f030000;
        public static final int billing_not_supported=0x7f030001;
        public static final int edit_payload=0x7f030002;
        public static final int item_row=0x7f030003;
        public static final int main=0x7f030004;
        public static final int mainz=0x7f030005;
        public static final int weblayout=0x7f030006;
    }
    public static final class menu {
        public static final int svgmenu=0x7f080000;
    }
    public static final class raw {
        public static final int awww=0x7f050000;
        public static final int background=0x7f050001;
        public static final int cannon_blast=0x7f050002;
        public static final int clown_around=0x7f050003;
        public static final int clown_in_barrel=0x7f050004;
        public static final int clown_in_hat=0x7f050005;
        public static final int cut_chain=0x7f050006;
        public static final int horn=0x7f050007;
        public static final int level_fail=0x7f050008;
        public static final int pie=0x7f050009;
        public static final int shimmer=0x7f05000a;
        public static final int stars=0x7f05000b;
        public static final int trampoline=0x7f05000c;
        public static final int update_score=0x7f05000d;
        public static final int water_splash=0x7f05000e;
        public static final int window_slide=0x7f05000f;
        public static final int wine_glass_ching=0x7f050010;
    }
    public static final class string {
        public static final int alllevelunlock=0x7f07001f;
        public static final int android_test_canceled=0x7f07001c;
        public static final int android_test_item_unavailable=0x7f07001e;
        public static final int android_test_purchased=0x7f07001d;
        public static final int app_name=0x7f070000;
        public static final int billing_not_supported_message=0x7f07000b;
        public static final int billing_not_supported_title=0x7f07000a;
        public static final int buy=0x7f070011;
        public static final int cannot_connect_message=0x7f07000d;
        public static final int cannot_connect_title=0x7f07000c;
        public static final int edit_payload=0x7f070013;
        public static final int edit_payload_accept=0x7f070015;
        public static final int edit_payload_clear=0x7f070016;
        public static final int edit_payload_title=0x7f070014;
        public static final int help_url=0x7f070010;
        public static final int items_for_sale=0x7f070017;
        public static final int items_you_own=0x7f070018;
        public static final int learn_more=0x7f07000f;
        public static final int loader_msg=0x7f070008;
        public static final int mm1=0x7f070004;
        public static final int nl1=0x7f070005;
        public static final int potions=0x7f07001b;
        public static final int recent_transactions=0x7f070019;
        public static final int restoring_transactions=0x7f07000e;
        public static final int rl1=0x7f070006;
        public static final int select_item=0x7f070012;
        public static final int svg1=0x7f070001;
        public static final int svg2=0x7f070002;
        public static final int svg3=0x7f070003;
        public static final int svgmenutitle=0x7f070007;
        public static final int two_handed_sword=0x7f07001a;
        public static final int welcome=0x7f070009;
    }
    public static final class xml {
        public static final int sytera=0x7f040000;
        public static final int bikesheet=0x7f040001;
        public static final int clown_sheet=0x7f040002;
        public static final int clown_sheethd=0x7f040003;
        public static final int endscreen=0x7f040004;
        public static final int endscreens=0x7f040005;
        public static final int hats=0x7f040006;
        public static final int levelpack1=0x7f040007;
        public static final int levelpack2=0x7f040008;
        public static final int levelpackbg=0x7f040009;
        public static final int levels=0x7f04000a;
        public static final int levelselect=0x7f04000b;
        public static final int load2=0x7f04000c;
        public static final int mainscreen=0x7f04000d;
        public static final int pause=0x7f04000e;
        public static final int postlevel=0x7f04000f;
        public static final int sprites1=0x7f040010;
        public static final int sprites2=0x7f040011;
        public static final int spriteshd=0x7f040012;
        public static final int spriteshd2=0x7f040013;
        public static final int spriteshd3=0x7f040014;
        public static final int spritessd=0x7f040015;
        public static final int spritessd1=0x7f040016;
        public static final int spritessd2=0x7f040017;
    }
}
