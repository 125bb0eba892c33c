package com.pelmefen.pixelninja;

public final class R {
    private R() {
    }

    public static final class color {

        public static final int colorAccent = 2131034162;

        public static final int colorPrimary = 2131034163;

        public static final int colorPrimaryDark = 2131034164;

        private color() {
        }

    }

    public static final class dimen {

        public static final int activity_horizontal_margin = 2131099730;

        public static final int activity_vertical_margin = 2131099731;

        private dimen() {
        }

    }

    public static final class drawable {

        public static final int bg1 = 2131165273;
        public static final int bonus = 2131165274;

        public static final int controls = 2131165302;

        public static final int controls_main = 2131165303;

        public static final int controls_small = 2131165304;

        public static final int die = 2131165310;

        public static final int fire = 2131165311;

        public static final int font = 2131165312;

        public static final int font_big = 2131165313;

        public static final int gamepad = 2131165314;

        public static final int gover = 2131165317;

        public static final int hero = 2131165318;

        public static final int intro = 2131165325;

        public static final int lift = 2131165326;

        public static final int map = 2131165327;

        public static final int menu_buttons = 2131165338;

        public static final int menu_icons = 2131165339;

        public static final int menu_level = 2131165340;

        public static final int mon1 = 2131165341;

        public static final int mon2 = 2131165342;

        public static final int mon3 = 2131165343;
        public static final int mon4 = 2131165344;
        public static final int mon5 = 2131165345;
        public static final int mon6 = 2131165346;
        public static final int mon7 = 2131165347;
        public static final int mon8 = 2131165348;
        public static final int star01 = 2131165372;

        public static final int star02 = 2131165373;

        public static final int story_0 = 2131165374;

        public static final int story_1 = 2131165375;

        public static final int story_2 = 2131165376;

        public static final int story_3 = 2131165377;

        public static final int story_4 = 2131165378;

        public static final int story_5 = 2131165379;

        public static final int story_6 = 2131165380;

        public static final int tiles1 = 2131165382;

        public static final int title = 2131165383;

        public static final int topbar_icons = 2131165386;

        public static final int topbar_panel = 2131165387;

        private drawable() {
        }

    }

    public static final class id {

        public static final int gameView = 2131230896;

        public static final int layout = 2131230925;

        private id() {
        }

    }

    public static final class layout {

        public static final int game_layout = 2131427374;

        private layout() {
        }

    }

    public static final class mipmap {

        public static final int ic_launcher = 2131492864;

        private mipmap() {
        }

    }

    public static final class raw {

        public static final int conf01 = 2131623936;

        public static final int level01 = 2131623937;

        public static final int level02 = 2131623938;

        public static final int level03 = 2131623939;

        public static final int level04 = 2131623940;

        public static final int level05 = 2131623941;

        public static final int level06 = 2131623942;

        public static final int level07 = 2131623943;

        public static final int level08 = 2131623944;

        public static final int snd_bonus_1 = 2131623945;

        public static final int snd_bonus_2 = 2131623946;

        public static final int snd_bonus_3 = 2131623947;

        public static final int snd_click = 2131623948;

        public static final int snd_crash = 2131623949;

        public static final int snd_die = 2131623950;

        public static final int snd_fire = 2131623951;

        public static final int snd_jump = 2131623952;

        public static final int snd_jumper = 2131623953;

        public static final int snd_respawn = 2131623954;

        public static final int snd_star = 2131623955;

        private raw() {
        }

    }

    public static final class string {

        public static final int about_text = 2131689499;

        public static final int about_title = 2131689500;

        public static final int app_name = 2131689502;

        public static final int end_0 = 2131689530;

        public static final int end_1 = 2131689531;

        public static final int end_2 = 2131689532;

        public static final int end_3 = 2131689533;

        public static final int end_4 = 2131689534;

        public static final int game_over = 2131689542;

        public static final int intro_0 = 2131689545;

        public static final int intro_1 = 2131689546;

        public static final int intro_start = 2131689547;

        public static final int level_completed = 2131689549;

        public static final int level_summary = 2131689550;

        public static final int locked = 2131689551;

        public static final int locked_chapter1 = 2131689552;

        public static final int locked_chapter2 = 2131689553;

        public static final int pause_continue = 2131689621;

        public static final int pause_home = 2131689622;

        public static final int pause_restart = 2131689623;

        public static final int pause_title = 2131689624;

        public static final int seconds = 2131689633;

        public static final int select_level = 2131689634;

        public static final int settings_about = 2131689635;

        public static final int settings_hold = 2131689636;

        public static final int settings_reset = 2131689637;

        public static final int settings_sound = 2131689638;

        public static final int settings_title = 2131689639;

        public static final int stars_collected = 2131689640;

        private string() {
        }

    }

    public static final class style {

        public static final int FullscreenTheme = 2131755240;

        private style() {
        }

    }
}
