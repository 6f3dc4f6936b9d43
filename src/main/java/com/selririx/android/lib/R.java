package com.selririx.android.lib;

public final class R {
	public static final class anim {
		public static final int error_frame_in = 0x7f040000;
		public static final int error_x_in = 0x7f040001;
		public static final int modal_in = 0x7f040002;
		public static final int modal_out = 0x7f040003;
		public static final int slide_in_from_bottom = 0x7f040008;
		public static final int slide_in_from_top = 0x7f04000b;
		public static final int slide_out_to_bottom = 0x7f04000c;
		public static final int slide_out_to_top = 0x7f04000f;
		public static final int success_bow_roate = 0x7f040010;
		public static final int success_mask_layout = 0x7f040011;
	}
	public static final class array {
		public static final int subject_type = 0x7f050000;
	}
	public static final class attr {
		public static final int activeColor = 0x7f010000;
		public static final int activeRadius = 0x7f010008;
		public static final int activeType = 0x7f010006;
		public static final int arcProgressStyle = 0x7f0100a4;
		public static final int arc_angle = 0x7f010096;
		public static final int arc_bottom_text = 0x7f0100a0;
		public static final int arc_bottom_text_size = 0x7f0100a1;
		public static final int arc_finished_color = 0x7f01009a;
		public static final int arc_max = 0x7f010098;
		public static final int arc_progress = 0x7f010095;
		public static final int arc_stroke_width = 0x7f010097;
		public static final int arc_suffix_text = 0x7f01009d;
		public static final int arc_suffix_text_padding = 0x7f01009f;
		public static final int arc_suffix_text_size = 0x7f01009e;
		public static final int arc_text_color = 0x7f01009c;
		public static final int arc_text_size = 0x7f01009b;
		public static final int arc_unfinished_color = 0x7f010099;
		public static final int barColor = 0x7f010077;
		public static final int barWeight = 0x7f010076;
		public static final int bb_icon_left = 0x7f010024;
		public static final int bb_icon_right = 0x7f010025;
		public static final int bb_roundedCorners = 0x7f010026;
		public static final int bb_size = 0x7f010028;
		public static final int bb_text_alignment = 0x7f010027;
		public static final int bb_text_gravity = 0x7f010029;
		public static final int bb_type = 0x7f010023;
		public static final int bct_image = 0x7f010032;
		public static final int bct_minimal = 0x7f010034;
		public static final int bct_size = 0x7f010033;
		public static final int be_roundedCorners = 0x7f01002b;
		public static final int be_state = 0x7f01002c;
		public static final int border_color = 0x7f01000a;
		public static final int border_width = 0x7f010009;
		public static final int bt_height = 0x7f010030;
		public static final int bt_image = 0x7f01002e;
		public static final int bt_inside_padding = 0x7f010031;
		public static final int bt_roundedCorners = 0x7f01002d;
		public static final int bt_width = 0x7f01002f;
		public static final int buttonColor = 0x7f01001d;
		public static final int circleProgressStyle = 0x7f0100a2;
		public static final int circleSeparation = 0x7f010007;
		public static final int circle_finished_color = 0x7f010082;
		public static final int circle_max = 0x7f010080;
		public static final int circle_prefix_text = 0x7f010085;
		public static final int circle_progress = 0x7f01007f;
		public static final int circle_suffix_text = 0x7f010086;
		public static final int circle_text_color = 0x7f010084;
		public static final int circle_text_size = 0x7f010083;
		public static final int circle_unfinished_color = 0x7f010081;
		public static final int columnGap = 0x7f010064;
		public static final int connectingLineColor = 0x7f010079;
		public static final int connectingLineWeight = 0x7f010078;
		public static final int cornerRadius = 0x7f010020;
		public static final int dayBackgroundColor = 0x7f010068;
		public static final int dayNameLength = 0x7f010070;
		public static final int debugDraw = 0x7f0100a6;
		public static final int dividerColor = 0x7f010037;
		public static final int dividerpadding = 0x7f010040;
		public static final int donutProgressStyle = 0x7f0100a3;
		public static final int donut_background_color = 0x7f010091;
		public static final int donut_finished_color = 0x7f01008a;
		public static final int donut_finished_stroke_width = 0x7f01008b;
		public static final int donut_inner_bottom_text = 0x7f010092;
		public static final int donut_inner_bottom_text_color = 0x7f010094;
		public static final int donut_inner_bottom_text_size = 0x7f010093;
		public static final int donut_max = 0x7f010088;
		public static final int donut_prefix_text = 0x7f01008f;
		public static final int donut_progress = 0x7f010087;
		public static final int donut_suffix_text = 0x7f010090;
		public static final int donut_text_color = 0x7f01008e;
		public static final int donut_text_size = 0x7f01008d;
		public static final int donut_unfinished_color = 0x7f010089;
		public static final int donut_unfinished_stroke_width = 0x7f01008c;
		public static final int eventMarginVertical = 0x7f010072;
		public static final int eventPadding = 0x7f01006e;
		public static final int eventTextColor = 0x7f01006d;
		public static final int eventTextSize = 0x7f010061;
		public static final int fa_icon = 0x7f01002a;
		public static final int fadeOut = 0x7f010004;
		public static final int firstDayOfWeek = 0x7f01005e;
		public static final int fromDeg = 0x7f01000e;
		public static final int headerColumnBackground = 0x7f01006f;
		public static final int headerColumnPadding = 0x7f010062;
		public static final int headerColumnTextColor = 0x7f010065;
		public static final int headerRowBackgroundColor = 0x7f010067;
		public static final int headerRowPadding = 0x7f010063;
		public static final int hourHeight = 0x7f01005f;
		public static final int hourSeparatorColor = 0x7f010069;
		public static final int hourSeparatorHeight = 0x7f01006c;
		public static final int inactiveColor = 0x7f010001;
		public static final int inactiveType = 0x7f010005;
		public static final int indicatorColor = 0x7f010035;
		public static final int indicatorHeight = 0x7f010038;
		public static final int item_name = 0x7f01000c;
		public static final int layoutDirection = 0x7f0100a5;
		public static final int layout_newLine = 0x7f0100a8;
		public static final int layout_weight = 0x7f0100a9;
		public static final int m_centered = 0x7f010003;
		public static final int matProg_barColor = 0x7f010013;
		public static final int matProg_barSpinCycleTime = 0x7f010017;
		public static final int matProg_barWidth = 0x7f01001a;
		public static final int matProg_circleRadius = 0x7f010018;
		public static final int matProg_fillRadius = 0x7f010019;
		public static final int matProg_linearProgress = 0x7f01001b;
		public static final int matProg_progressIndeterminate = 0x7f010012;
		public static final int matProg_rimColor = 0x7f010014;
		public static final int matProg_rimWidth = 0x7f010015;
		public static final int matProg_spinSpeed = 0x7f010016;
		public static final int noOfVisibleDays = 0x7f010066;
		public static final int overlappingEventGap = 0x7f010071;
		public static final int pivotX = 0x7f010010;
		public static final int pivotY = 0x7f010011;
		public static final int ptrAdapterViewBackground = 0x7f010051;
		public static final int ptrAnimationStyle = 0x7f01004d;
		public static final int ptrDrawable = 0x7f010047;
		public static final int ptrDrawableBottom = 0x7f010053;
		public static final int ptrDrawableEnd = 0x7f010049;
		public static final int ptrDrawableStart = 0x7f010048;
		public static final int ptrDrawableTop = 0x7f010052;
		public static final int ptrHeaderBackground = 0x7f010042;
		public static final int ptrHeaderSubTextColor = 0x7f010044;
		public static final int ptrHeaderTextAppearance = 0x7f01004b;
		public static final int ptrHeaderTextColor = 0x7f010043;
		public static final int ptrListViewExtrasEnabled = 0x7f01004f;
		public static final int ptrMode = 0x7f010045;
		public static final int ptrOverScroll = 0x7f01004a;
		public static final int ptrRefreshableViewBackground = 0x7f010041;
		public static final int ptrRotateDrawableWhilePulling = 0x7f010050;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01004e;
		public static final int ptrShowIndicator = 0x7f010046;
		public static final int ptrSubHeaderTextAppearance = 0x7f01004c;
		public static final int radius = 0x7f010002;
		public static final int rollType = 0x7f01000d;
		public static final int roundHeight = 0x7f010022;
		public static final int roundWidth = 0x7f010021;
		public static final int rv_alpha = 0x7f010054;
		public static final int rv_centered = 0x7f010059;
		public static final int rv_color = 0x7f010058;
		public static final int rv_framerate = 0x7f010055;
		public static final int rv_rippleDuration = 0x7f010056;
		public static final int rv_ripplePadding = 0x7f01005b;
		public static final int rv_type = 0x7f01005a;
		public static final int rv_zoom = 0x7f01005c;
		public static final int rv_zoomDuration = 0x7f010057;
		public static final int rv_zoomScale = 0x7f01005d;
		public static final int scrollOffset = 0x7f01003b;
		public static final int shadowColor = 0x7f01001e;
		public static final int shadowEnabled = 0x7f01001c;
		public static final int shadowHeight = 0x7f01001f;
		public static final int shouldExpand = 0x7f01003d;
		public static final int sidebuffer = 0x7f01000b;
		public static final int tabBackground = 0x7f01003c;
		public static final int tabPaddingLeftRight = 0x7f01003a;
		public static final int tabTextSize = 0x7f01003f;
		public static final int textSize = 0x7f010060;
		public static final int textallCaps = 0x7f01003e;
		public static final int thumbColorNormal = 0x7f01007d;
		public static final int thumbColorPressed = 0x7f01007e;
		public static final int thumbImageNormal = 0x7f01007b;
		public static final int thumbImagePressed = 0x7f01007c;
		public static final int thumbRadius = 0x7f01007a;
		public static final int tickCount = 0x7f010074;
		public static final int tickHeight = 0x7f010075;
		public static final int toDeg = 0x7f01000f;
		public static final int todayBackgroundColor = 0x7f01006a;
		public static final int todayHeaderTextColor = 0x7f01006b;
		public static final int underlineColor = 0x7f010036;
		public static final int underlineHeight = 0x7f010039;
		public static final int weightDefault = 0x7f0100a7;
		public static final int xScrollingSpeed = 0x7f010073;
	}
	public static final class color {
		public static final int actionbar_background = 0x7f070002;
		public static final int actionbar_text_color = 0x7f070003;
		public static final int background_body = 0x7f070037;
		public static final int background_tab_pressed = 0x7f070035;
		public static final int background_window = 0x7f070036;
		public static final int bbutton_danger = 0x7f070088;
		public static final int bbutton_danger_disabled = 0x7f07008c;
		public static final int bbutton_danger_disabled_edge = 0x7f07008d;
		public static final int bbutton_danger_edge = 0x7f070089;
		public static final int bbutton_danger_pressed = 0x7f07008a;
		public static final int bbutton_danger_pressed_edge = 0x7f07008b;
		public static final int bbutton_default = 0x7f0700a0;
		public static final int bbutton_default_disabled = 0x7f0700a4;
		public static final int bbutton_default_disabled_edge = 0x7f0700a5;
		public static final int bbutton_default_edge = 0x7f0700a1;
		public static final int bbutton_default_pressed = 0x7f0700a2;
		public static final int bbutton_default_pressed_edge = 0x7f0700a3;
		public static final int bbutton_edittext_border = 0x7f070080;
		public static final int bbutton_edittext_disabled = 0x7f070081;
		public static final int bbutton_info = 0x7f07009a;
		public static final int bbutton_info_disabled = 0x7f07009e;
		public static final int bbutton_info_disabled_edge = 0x7f07009f;
		public static final int bbutton_info_edge = 0x7f07009b;
		public static final int bbutton_info_pressed = 0x7f07009c;
		public static final int bbutton_info_pressed_edge = 0x7f07009d;
		public static final int bbutton_inverse = 0x7f0700a6;
		public static final int bbutton_inverse_disabled = 0x7f0700aa;
		public static final int bbutton_inverse_disabled_edge = 0x7f0700ab;
		public static final int bbutton_inverse_edge = 0x7f0700a7;
		public static final int bbutton_inverse_pressed = 0x7f0700a8;
		public static final int bbutton_inverse_pressed_edge = 0x7f0700a9;
		public static final int bbutton_primary = 0x7f070082;
		public static final int bbutton_primary_disabled = 0x7f070086;
		public static final int bbutton_primary_disabled_edge = 0x7f070087;
		public static final int bbutton_primary_edge = 0x7f070083;
		public static final int bbutton_primary_pressed = 0x7f070084;
		public static final int bbutton_primary_pressed_edge = 0x7f070085;
		public static final int bbutton_success = 0x7f07008e;
		public static final int bbutton_success_disabled = 0x7f070092;
		public static final int bbutton_success_disabled_edge = 0x7f070093;
		public static final int bbutton_success_edge = 0x7f07008f;
		public static final int bbutton_success_pressed = 0x7f070090;
		public static final int bbutton_success_pressed_edge = 0x7f070091;
		public static final int bbutton_warning = 0x7f070094;
		public static final int bbutton_warning_disabled = 0x7f070098;
		public static final int bbutton_warning_disabled_edge = 0x7f070099;
		public static final int bbutton_warning_edge = 0x7f070095;
		public static final int bbutton_warning_pressed = 0x7f070096;
		public static final int bbutton_warning_pressed_edge = 0x7f070097;
		public static final int black = 0x7f070034;
		public static final int blue = 0x7f070007;
		public static final int blue_btn_bg_color = 0x7f070040;
		public static final int blue_btn_bg_pressed_color = 0x7f070041;
		public static final int blue_circle_color = 0x7f070022;
		public static final int blue_text = 0x7f07000e;
		public static final int body_bg = 0x7f07004e;
		public static final int bottom_bar_font_green_pressed = 0x7f07003a;
		public static final int bottom_bar_font_normal = 0x7f070039;
		public static final int bottom_bar_gray_white = 0x7f070038;
		public static final int bottom_text_color_normal = 0x7f070068;
		public static final int bthumbnail_background = 0x7f0700ac;
		public static final int bthumbnail_border = 0x7f0700ae;
		public static final int bthumbnail_font = 0x7f0700af;
		public static final int bthumbnail_placeholder = 0x7f0700ad;
		public static final int btn_black_normal = 0x7f070057;
		public static final int btn_blue_normal = 0x7f070066;
		public static final int btn_blue_pressed = 0x7f070067;
		public static final int btn_gray_normal = 0x7f070059;
		public static final int btn_gray_pressed = 0x7f070063;
		public static final int btn_gray_pressed_status = 0x7f070062;
		public static final int button_text_color = 0x7f07003d;
		public static final int cancel_background = 0x7f07002d;
		public static final int cancel_text_color = 0x7f07002f;
		public static final int client_name_colors = 0x7f070032;
		public static final int clientname_colors = 0x7f070033;
		public static final int collect_checked_color = 0x7f070027;
		public static final int collect_default_color = 0x7f070028;
		public static final int colorPrimary = 0x7f070005;
		public static final int colorPrimaryDark = 0x7f070004;
		public static final int default_edittext_line = 0x7f070011;
		public static final int default_edittext_line_primary = 0x7f070012;
		public static final int default_edittext_textColor = 0x7f070013;
		public static final int default_textView_textColor = 0x7f070015;
		public static final int define_background = 0x7f07002c;
		public static final int define_text_color = 0x7f07002e;
		public static final int deliver_main_bottom_color = 0x7f07001b;
		public static final int deliver_main_top_color = 0x7f07001a;
		public static final int dialog_content_text_color = 0x7f07002b;
		public static final int dialog_item = 0x7f070031;
		public static final int dialog_title_text_color = 0x7f07002a;
		public static final int divider = 0x7f07001e;
		public static final int error_stroke_color = 0x7f070044;
		public static final int fbutton_color_alizarin = 0x7f070079;
		public static final int fbutton_color_amethyst = 0x7f070071;
		public static final int fbutton_color_asbestos = 0x7f07007e;
		public static final int fbutton_color_belize_hole = 0x7f070070;
		public static final int fbutton_color_carrot = 0x7f070077;
		public static final int fbutton_color_clouds = 0x7f07007b;
		public static final int fbutton_color_concrete = 0x7f07007d;
		public static final int fbutton_color_emerald = 0x7f07006d;
		public static final int fbutton_color_green_sea = 0x7f07006c;
		public static final int fbutton_color_midnight_blue = 0x7f070074;
		public static final int fbutton_color_nephritis = 0x7f07006e;
		public static final int fbutton_color_orange = 0x7f070076;
		public static final int fbutton_color_peter_river = 0x7f07006f;
		public static final int fbutton_color_pomegranate = 0x7f07007a;
		public static final int fbutton_color_pumpkin = 0x7f070078;
		public static final int fbutton_color_silver = 0x7f07007c;
		public static final int fbutton_color_sun_flower = 0x7f070075;
		public static final int fbutton_color_transparent = 0x7f07007f;
		public static final int fbutton_color_turquoise = 0x7f07006b;
		public static final int fbutton_color_wet_asphalt = 0x7f070073;
		public static final int fbutton_color_wisteria = 0x7f070072;
		public static final int fbutton_default_color = 0x7f070069;
		public static final int fbutton_default_shadow_color = 0x7f07006a;
		public static final int float_transparent = 0x7f07003b;
		public static final int font_default_black = 0x7f070061;
		public static final int frame = 0x7f07001d;
		public static final int gray = 0x7f070009;
		public static final int gray_1 = 0x7f070060;
		public static final int gray_btn_bg_color = 0x7f07003e;
		public static final int gray_btn_bg_pressed_color = 0x7f07003f;
		public static final int gray_normal = 0x7f070054;
		public static final int gray_pressed = 0x7f07005c;
		public static final int graycc = 0x7f070064;
		public static final int graye6 = 0x7f070056;
		public static final int green = 0x7f070052;
		public static final int grey_white = 0x7f07005b;
		public static final int half_trans = 0x7f070000;
		public static final int high_black = 0x7f070051;
		public static final int item_line = 0x7f070018;
		public static final int item_text_color = 0x7f070019;
		public static final int item_time_color = 0x7f070023;
		public static final int lightwhite = 0x7f07000a;
		public static final int low_black = 0x7f07005a;
		public static final int main_background = 0x7f070001;
		public static final int material_blue_grey_80 = 0x7f070049;
		public static final int material_blue_grey_90 = 0x7f07004a;
		public static final int material_blue_grey_95 = 0x7f07004b;
		public static final int material_deep_teal_20 = 0x7f07004c;
		public static final int material_deep_teal_50 = 0x7f07004d;
		public static final int message_unread = 0x7f070065;
		public static final int middle_black = 0x7f070050;
		public static final int middle_grey = 0x7f070053;
		public static final int name_color = 0x7f070024;
		public static final int orange = 0x7f07001f;
		public static final int orangeYellowPressed = 0x7f07005d;
		public static final int orange_yellow = 0x7f070055;
		public static final int other_color = 0x7f070025;
		public static final int red = 0x7f07000b;
		public static final int red_btn_bg_color = 0x7f070042;
		public static final int red_btn_bg_pressed_color = 0x7f070043;
		public static final int restaurant_tab_color = 0x7f070020;
		public static final int restaurant_tab_line_color = 0x7f070021;
		public static final int rippelColor = 0x7f0700b0;
		public static final int spinner_check_item_background = 0x7f070017;
		public static final int stroke_grey = 0x7f07004f;
		public static final int success_stroke_color = 0x7f070045;
		public static final int sweet_dialog_bg_color = 0x7f07003c;
		public static final int tab_bg = 0x7f070030;
		public static final int tab_text_default_color = 0x7f07000f;
		public static final int tab_text_selector_color = 0x7f070010;
		public static final int text_color = 0x7f070048;
		public static final int text_hint_color = 0x7f070014;
		public static final int time_color = 0x7f070026;
		public static final int title = 0x7f07001c;
		public static final int top_bar_normal_bg = 0x7f07005f;
		public static final int trans = 0x7f070008;
		public static final int trans_success_stroke_color = 0x7f070046;
		public static final int trans_white = 0x7f070006;
		public static final int translucent_background = 0x7f070016;
		public static final int transparent = 0x7f070058;
		public static final int user_center_bg = 0x7f07005e;
		public static final int warning_stroke_color = 0x7f070047;
		public static final int week_default = 0x7f070029;
		public static final int white = 0x7f07000c;
		public static final int white_hit = 0x7f07000d;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f080000;
		public static final int activity_vertical_margin = 0x7f080001;
		public static final int alert_width = 0x7f080013;
		public static final int base_margin = 0x7f080009;
		public static final int bbuton_rounded_corner_radius = 0x7f080029;
		public static final int bthumbnail_rounded_corner_radius = 0x7f08002a;
		public static final int call_button_padding_left = 0x7f08001e;
		public static final int call_button_padding_right = 0x7f08001f;
		public static final int call_button_padding_vertical = 0x7f08001d;
		public static final int check_item_height = 0x7f08000e;
		public static final int common_circle_width = 0x7f080014;
		public static final int default_editText_textSize = 0x7f08000b;
		public static final int default_item_height = 0x7f080008;
		public static final int default_mini_padding = 0x7f080003;
		public static final int default_padding = 0x7f080002;
		public static final int default_textView_textSize = 0x7f08000a;
		public static final int default_text_size = 0x7f080006;
		public static final int default_view_height = 0x7f080004;
		public static final int default_view_medium_height = 0x7f080007;
		public static final int default_view_text_size = 0x7f080005;
		public static final int dialog_button_height = 0x7f080011;
		public static final int dialog_button_width = 0x7f080012;
		public static final int dialog_content_text_size = 0x7f080010;
		public static final int dialog_title_text_size = 0x7f08000f;
		public static final int fbutton_default_conner_radius = 0x7f080023;
		public static final int fbutton_default_padding_bottom = 0x7f080027;
		public static final int fbutton_default_padding_left = 0x7f080024;
		public static final int fbutton_default_padding_right = 0x7f080025;
		public static final int fbutton_default_padding_top = 0x7f080026;
		public static final int fbutton_default_shadow_height = 0x7f080028;
		public static final int field_margin_right = 0x7f08001c;
		public static final int field_textsize = 0x7f08001b;
		public static final int header_footer_internal_padding = 0x7f080031;
		public static final int header_footer_left_right_padding = 0x7f08002f;
		public static final int header_footer_top_bottom_padding = 0x7f080030;
		public static final int height_row_weixin = 0x7f080018;
		public static final int height_top_bar = 0x7f080016;
		public static final int image_thumbnail_size = 0x7f080021;
		public static final int image_thumbnail_spacing = 0x7f080022;
		public static final int indicator_corner_radius = 0x7f080033;
		public static final int indicator_internal_padding = 0x7f080034;
		public static final int indicator_right_padding = 0x7f080032;
		public static final int margin_chat_activity = 0x7f08001a;
		public static final int padding_large = 0x7f08002e;
		public static final int padding_medium = 0x7f08002d;
		public static final int padding_micro = 0x7f08002b;
		public static final int padding_search_bar = 0x7f080017;
		public static final int padding_small = 0x7f08002c;
		public static final int progress_circle_radius = 0x7f080015;
		public static final int sidebar_text_size = 0x7f080020;
		public static final int size_avatar = 0x7f080019;
		public static final int tab_text_size = 0x7f08000d;
		public static final int tab_view_height = 0x7f08000c;
	}
	public static final class drawable {
		public static final int avatar_default = 0x7f020001;
		public static final int background_tab = 0x7f020004;
		public static final int bbuton_danger = 0x7f02000a;
		public static final int bbuton_danger_rounded = 0x7f02000b;
		public static final int bbuton_default = 0x7f02000c;
		public static final int bbuton_default_rounded = 0x7f02000d;
		public static final int bbuton_info = 0x7f02000e;
		public static final int bbuton_info_rounded = 0x7f02000f;
		public static final int bbuton_inverse = 0x7f020010;
		public static final int bbuton_inverse_rounded = 0x7f020011;
		public static final int bbuton_primary = 0x7f020012;
		public static final int bbuton_primary_rounded = 0x7f020013;
		public static final int bbuton_success = 0x7f020014;
		public static final int bbuton_success_rounded = 0x7f020015;
		public static final int bbuton_warning = 0x7f020016;
		public static final int bbuton_warning_rounded = 0x7f020017;
		public static final int bg_blue_normal = 0x7f020019;
		public static final int bg_orangle_normal = 0x7f02001a;
		public static final int bg_orangle_pressed = 0x7f02001b;
		public static final int bg_orangle_unenable = 0x7f02001c;
		public static final int blue_button_background = 0x7f02001e;
		public static final int blue_button_default = 0x7f02001f;
		public static final int blue_button_focus = 0x7f020020;
		public static final int bthumbnail_container_rounded = 0x7f020022;
		public static final int bthumbnail_container_square = 0x7f020023;
		public static final int bthumbnail_placeholder_default = 0x7f020024;
		public static final int btn_style_alert_dialog_background = 0x7f02003e;
		public static final int btn_style_alert_dialog_button = 0x7f02003f;
		public static final int btn_style_alert_dialog_button_normal = 0x7f020040;
		public static final int btn_style_alert_dialog_button_pressed = 0x7f020041;
		public static final int btn_style_alert_dialog_cancel = 0x7f020042;
		public static final int btn_style_alert_dialog_cancel_normal = 0x7f020043;
		public static final int btn_style_alert_dialog_special = 0x7f020044;
		public static final int btn_style_alert_dialog_special_normal = 0x7f020045;
		public static final int btn_style_alert_dialog_special_pressed = 0x7f020046;
		public static final int clip_loading = 0x7f020078;
		public static final int default_indicator_arrow = 0x7f020081;
		public static final int default_indicator_rotate = 0x7f020082;
		public static final int dialog_background = 0x7f020084;
		public static final int edittext_background = 0x7f020091;
		public static final int edittext_background_danger = 0x7f020092;
		public static final int edittext_background_rounded = 0x7f020093;
		public static final int edittext_background_rounded_danger = 0x7f020094;
		public static final int edittext_background_rounded_success = 0x7f020095;
		public static final int edittext_background_rounded_warning = 0x7f020096;
		public static final int edittext_background_success = 0x7f020097;
		public static final int edittext_background_warning = 0x7f020098;
		public static final int error_center_x = 0x7f0200bd;
		public static final int error_circle = 0x7f0200be;
		public static final int gray_button_background = 0x7f0200bf;
		public static final int hint_logo = 0x7f0200c6;
		public static final int ic_launcher = 0x7f0200e2;
		public static final int indicator_bg_bottom = 0x7f0200f6;
		public static final int indicator_bg_top = 0x7f0200f7;
		public static final int lib_btn_back = 0x7f0200ff;
		public static final int lib_btn_blue = 0x7f020100;
		public static final int lib_btn_orange_2 = 0x7f020101;
		public static final int lib_ki_vertical_line = 0x7f020102;
		public static final int lib_pull_down_arrow = 0x7f020103;
		public static final int lib_tab_bg = 0x7f020104;
		public static final int list_transparent_selector = 0x7f020105;
		public static final int loading1 = 0x7f020106;
		public static final int loading2 = 0x7f020107;
		public static final int loading3 = 0x7f020108;
		public static final int loading_bg = 0x7f020109;
		public static final int loading_mask = 0x7f02010a;
		public static final int loading_outer = 0x7f02010b;
		public static final int loading_progress = 0x7f02010c;
		public static final int main_background = 0x7f020110;
		public static final int num_bg = 0x7f020127;
		public static final int orange_button_bg = 0x7f020128;
		public static final int progressbar_bg = 0x7f02012e;
		public static final int red_button_background = 0x7f020147;
		public static final int rotate = 0x7f02014a;
		public static final int rotate_loading_logo = 0x7f02014b;
		public static final int roundrect = 0x7f02014c;
		public static final int seek_thumb_normal = 0x7f020154;
		public static final int seek_thumb_pressed = 0x7f020155;
		public static final int spinner_bg = 0x7f020166;
		public static final int spinner_selectable_background = 0x7f020167;
		public static final int success_bow = 0x7f020173;
		public static final int success_circle = 0x7f020174;
		public static final int test_btn_select_style = 0x7f020178;
		public static final int thumbnail_circle = 0x7f020179;
		public static final int thumbnail_circle_container = 0x7f02017a;
		public static final int thumbnail_circle_minimal = 0x7f02017b;
		public static final int warning_circle = 0x7f020187;
		public static final int warning_sigh = 0x7f020188;
	}
	public static final class id {
		public static final int action_settings = 0x7f060230;
		public static final int take_photo = 0x7f060231;
		public static final int pick_photo = 0x7f060232;
		public static final int cancel = 0x7f060233;
		public static final int pop_layout = 0x7f060234;
		public static final int auth = 0x7f0600d0;
		public static final int bar = 0x7f0601ea;
		public static final int both = 0x7f060008;
		public static final int cancel_button = 0x7f0600cc;
		public static final int confirm_button = 0x7f0600cd;
		public static final int container = 0x7f0600d6;
		public static final int content_text = 0x7f0600cb;
		public static final int current_date = 0x7f06018b;
		public static final int custom_image = 0x7f0600c0;
		public static final int default_loading = 0x7f0601eb;
		public static final int dimensionsLabel = 0x7f0600d8;
		public static final int disabled = 0x7f060005;
		public static final int doubleRipple = 0x7f06000f;
		public static final int error_frame = 0x7f0600c1;
		public static final int error_x = 0x7f0600c2;
		public static final int fill = 0x7f060001;
		public static final int fl_inner = 0x7f06019c;
		public static final int flip = 0x7f06000d;
		public static final int frame_scroll = 0x7f06018e;
		public static final int framelayout = 0x7f06014a;
		public static final int friday = 0x7f060016;
		public static final int grid_keshi = 0x7f06004f;
		public static final int grid_time = 0x7f06018d;
		public static final int gridview = 0x7f06001c;
		public static final int head_arrowImageView = 0x7f060185;
		public static final int head_contentLayout = 0x7f060184;
		public static final int head_lastUpdatedTextView = 0x7f060188;
		public static final int head_progressBar = 0x7f060186;
		public static final int head_tipsTextView = 0x7f060187;
		public static final int image = 0x7f060091;
		public static final int image_view = 0x7f060149;
		public static final int iv_progress = 0x7f0600f3;
		public static final int kebiao_table = 0x7f06018c;
		public static final int keshi_datelabel = 0x7f060048;
		public static final int layout = 0x7f0600d2;
		public static final int lblLeft = 0x7f0600d3;
		public static final int lblMiddle = 0x7f0600d4;
		public static final int lblRight = 0x7f0600d5;
		public static final int length_long = 0x7f060019;
		public static final int length_short = 0x7f060018;
		public static final int lib_name = 0x7f0601c1;
		public static final int line_kebiao_table_blow = 0x7f06018f;
		public static final int line_keshi_grid_below_detail = 0x7f06004e;
		public static final int load_more = 0x7f06018a;
		public static final int loading = 0x7f0600bf;
		public static final int loading_lt = 0x7f060051;
		public static final int ltr = 0x7f06001a;
		public static final int manualOnly = 0x7f060009;
		public static final int mask_left = 0x7f0600c5;
		public static final int mask_right = 0x7f0600c4;
		public static final int monday = 0x7f060012;
		public static final int passwd = 0x7f0600cf;
		public static final int placeholder = 0x7f0600d7;
		public static final int play_view = 0x7f06014d;
		public static final int progressWheel = 0x7f0600c9;
		public static final int progress_dialog = 0x7f0600c8;
		public static final int pullDownFromTop = 0x7f06000a;
		public static final int pullFromEnd = 0x7f060007;
		public static final int pullFromStart = 0x7f060006;
		public static final int pullUpFromBottom = 0x7f06000b;
		public static final int pull_to_refresh_image = 0x7f06019b;
		public static final int pull_to_refresh_progress = 0x7f060189;
		public static final int pull_to_refresh_sub_text = 0x7f06019d;
		public static final int pull_to_refresh_text = 0x7f06019a;
		public static final int rectangle = 0x7f060010;
		public static final int rotate = 0x7f06000c;
		public static final int rtl = 0x7f06001b;
		public static final int saturday = 0x7f060017;
		public static final int scrollview = 0x7f06001e;
		public static final int simpleRipple = 0x7f06000e;
		public static final int stroke = 0x7f060000;
		public static final int success_frame = 0x7f0600c3;
		public static final int success_tick = 0x7f0600c6;
		public static final int sunday = 0x7f060011;
		public static final int thursday = 0x7f060015;
		public static final int title_layout = 0x7f060020;
		public static final int title_text = 0x7f0600ca;
		public static final int tuesday = 0x7f060013;
		public static final int user_name = 0x7f0600ce;
		public static final int view_null_panel = 0x7f0601e9;
		public static final int view_null_tip = 0x7f0601ec;
		public static final int viewflow = 0x7f06014b;
		public static final int viewflowindic = 0x7f06014c;
		public static final int warning_frame = 0x7f0600c7;
		public static final int webview = 0x7f06001d;
		public static final int wednesday = 0x7f060014;
		public static final int x = 0x7f060002;
		public static final int y = 0x7f060003;
		public static final int z = 0x7f060004;
	}
	public static final class layout {
		public static final int activity_loading_dialog = 0x7f030007;
		public static final int activity_main = 0x7f030009;
		public static final int alert_dialog = 0x7f030014;
		public static final int auth_layout = 0x7f030015;
		public static final int bootstrap_button = 0x7f030017;
		public static final int bootstrap_thumbnail = 0x7f030018;
		public static final int bootstrap_thumbnail_circle = 0x7f030019;
		public static final int custom_loading = 0x7f030020;
		public static final int index_image_item = 0x7f030038;
		public static final int index_image_paly_layout = 0x7f030039;
		public static final int index_layout = 0x7f03003a;
		public static final int list_head = 0x7f03004a;
		public static final int listfooter_more = 0x7f03004b;
		public static final int lib_view_back = 0x7f030047;
		public static final int main_tab_schedule = 0x7f03004c;
		public static final int my_alert_dialog = 0x7f03004d;
		public static final int placeholder = 0x7f030052;
		public static final int pull_to_refresh_header = 0x7f030054;
		public static final int pull_to_refresh_header_horizontal = 0x7f030055;
		public static final int pull_to_refresh_header_vertical = 0x7f030056;
		public static final int spinner_item_layout = 0x7f030062;
		public static final int view_null_panel = 0x7f030070;
	}
	public static final class menu {
		public static final int main = 0x7f0b0000;
	}
	public static final class string {
		public static final int action_settings = 0x7f090001;
		public static final int app_name = 0x7f090000;
		public static final int dialog_cancel = 0x7f09000b;
		public static final int dialog_default_title = 0x7f090009;
		public static final int dialog_loading = 0x7f09000c;
		public static final int dialog_ok = 0x7f09000a;
		public static final int hello_world = 0x7f090002;
		public static final int image = 0x7f090003;
		public static final int input_name = 0x7f090004;
		public static final int input_passwd = 0x7f090005;
		public static final int load_more = 0x7f090006;
		public static final int more_data = 0x7f090007;
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f090018;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f09001a;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f090019;
		public static final int pull_to_refresh_pull_label = 0x7f090015;
		public static final int pull_to_refresh_refresh_lasttime = 0x7f090008;
		public static final int pull_to_refresh_refreshing_label = 0x7f090017;
		public static final int pull_to_refresh_release_label = 0x7f090016;
		public static final int reg_fail = 0x7f090014;
		public static final int reg_info_wait = 0x7f090010;
		public static final int reg_mobile_have_exists = 0x7f09000d;
		public static final int reg_success = 0x7f090011;
		public static final int reg_vcode_error = 0x7f090012;
		public static final int reg_vcode_send_error = 0x7f09000f;
		public static final int reg_vcode_send_success = 0x7f09000e;
		public static final int reg_vcode_timeout = 0x7f090013;
		public static final int view_null_tip = 0x7f09001b;
		public static final int view_null_tip_loading = 0x7f09001c;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f0a0000;
		public static final int AppTheme = 0x7f0a0001;
		public static final int alert_dialog = 0x7f0a0002;
		public static final int dialog_blue_button = 0x7f0a0003;
		public static final int loadingDialog = 0x7f0a0004;
	}
	public static final class styleable {
		public static final int[] ArcProgress = {
			0x7f010095, 0x7f010096, 0x7f010097, 0x7f010098,
			0x7f010099, 0x7f01009a, 0x7f01009b, 0x7f01009c,
			0x7f01009d, 0x7f01009e, 0x7f01009f, 0x7f0100a0,
			0x7f0100a1
		};
		public static final int ArcProgress_arc_angle = 1;
		public static final int ArcProgress_arc_bottom_text = 11;
		public static final int ArcProgress_arc_bottom_text_size = 12;
		public static final int ArcProgress_arc_finished_color = 5;
		public static final int ArcProgress_arc_max = 3;
		public static final int ArcProgress_arc_progress = 0;
		public static final int ArcProgress_arc_stroke_width = 2;
		public static final int ArcProgress_arc_suffix_text = 8;
		public static final int ArcProgress_arc_suffix_text_padding = 10;
		public static final int ArcProgress_arc_suffix_text_size = 9;
		public static final int ArcProgress_arc_text_color = 7;
		public static final int ArcProgress_arc_text_size = 6;
		public static final int ArcProgress_arc_unfinished_color = 4;
		public static final int[] BootstrapButton = {
			0x0101000e, 0x01010095, 0x010100f4, 0x0101014f,
			0x01010181, 0x7f010023, 0x7f010024, 0x7f010025,
			0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029
		};
		public static final int BootstrapButton_android_enabled = 0;
		public static final int BootstrapButton_android_layout_weight = 4;
		public static final int BootstrapButton_android_layout_width = 2;
		public static final int BootstrapButton_android_text = 3;
		public static final int BootstrapButton_android_textSize = 1;
		public static final int BootstrapButton_bb_icon_left = 6;
		public static final int BootstrapButton_bb_icon_right = 7;
		public static final int BootstrapButton_bb_roundedCorners = 8;
		public static final int BootstrapButton_bb_size = 10;
		public static final int BootstrapButton_bb_text_alignment = 9;
		public static final int BootstrapButton_bb_text_gravity = 11;
		public static final int BootstrapButton_bb_type = 5;
		public static final int[] BootstrapCircleThumbnail = {
			0x0101014f, 0x7f010032, 0x7f010033, 0x7f010034
		};
		public static final int BootstrapCircleThumbnail_android_text = 0;
		public static final int BootstrapCircleThumbnail_bct_image = 1;
		public static final int BootstrapCircleThumbnail_bct_minimal = 3;
		public static final int BootstrapCircleThumbnail_bct_size = 2;
		public static final int[] BootstrapEditText = {
			0x0101000e, 0x01010095, 0x0101014f, 0x01010150,
			0x7f01002b, 0x7f01002c
		};
		public static final int BootstrapEditText_android_enabled = 0;
		public static final int BootstrapEditText_android_hint = 3;
		public static final int BootstrapEditText_android_text = 2;
		public static final int BootstrapEditText_android_textSize = 1;
		public static final int BootstrapEditText_be_roundedCorners = 4;
		public static final int BootstrapEditText_be_state = 5;
		public static final int[] BootstrapThumbnail = {
			0x0101014f, 0x7f01002d, 0x7f01002e, 0x7f01002f,
			0x7f010030, 0x7f010031
		};
		public static final int BootstrapThumbnail_android_text = 0;
		public static final int BootstrapThumbnail_bt_height = 4;
		public static final int BootstrapThumbnail_bt_image = 2;
		public static final int BootstrapThumbnail_bt_inside_padding = 5;
		public static final int BootstrapThumbnail_bt_roundedCorners = 1;
		public static final int BootstrapThumbnail_bt_width = 3;
		public static final int[] CircleFlowIndicator = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
			0x7f010008
		};
		public static final int CircleFlowIndicator_activeColor = 0;
		public static final int CircleFlowIndicator_activeRadius = 8;
		public static final int CircleFlowIndicator_activeType = 6;
		public static final int CircleFlowIndicator_circleSeparation = 7;
		public static final int CircleFlowIndicator_fadeOut = 4;
		public static final int CircleFlowIndicator_inactiveColor = 1;
		public static final int CircleFlowIndicator_inactiveType = 5;
		public static final int CircleFlowIndicator_m_centered = 3;
		public static final int CircleFlowIndicator_radius = 2;
		public static final int[] CircleImageView = {
			0x7f010009, 0x7f01000a
		};
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_width = 0;
		public static final int[] CircleProgress = {
			0x7f01007f, 0x7f010080, 0x7f010081, 0x7f010082,
			0x7f010083, 0x7f010084, 0x7f010085, 0x7f010086
		};
		public static final int CircleProgress_circle_finished_color = 3;
		public static final int CircleProgress_circle_max = 1;
		public static final int CircleProgress_circle_prefix_text = 6;
		public static final int CircleProgress_circle_progress = 0;
		public static final int CircleProgress_circle_suffix_text = 7;
		public static final int CircleProgress_circle_text_color = 5;
		public static final int CircleProgress_circle_text_size = 4;
		public static final int CircleProgress_circle_unfinished_color = 2;
		public static final int[] CircleShapeImageView = {
			0x7f010021, 0x7f010022
		};
		public static final int CircleShapeImageView_roundHeight = 1;
		public static final int CircleShapeImageView_roundWidth = 0;
		public static final int[] DonutProgress = {
			0x7f010087, 0x7f010088, 0x7f010089, 0x7f01008a,
			0x7f01008b, 0x7f01008c, 0x7f01008d, 0x7f01008e,
			0x7f01008f, 0x7f010090, 0x7f010091, 0x7f010092,
			0x7f010093, 0x7f010094
		};
		public static final int DonutProgress_donut_background_color = 10;
		public static final int DonutProgress_donut_finished_color = 3;
		public static final int DonutProgress_donut_finished_stroke_width = 4;
		public static final int DonutProgress_donut_inner_bottom_text = 11;
		public static final int DonutProgress_donut_inner_bottom_text_color = 13;
		public static final int DonutProgress_donut_inner_bottom_text_size = 12;
		public static final int DonutProgress_donut_max = 1;
		public static final int DonutProgress_donut_prefix_text = 8;
		public static final int DonutProgress_donut_progress = 0;
		public static final int DonutProgress_donut_suffix_text = 9;
		public static final int DonutProgress_donut_text_color = 7;
		public static final int DonutProgress_donut_text_size = 6;
		public static final int DonutProgress_donut_unfinished_color = 2;
		public static final int DonutProgress_donut_unfinished_stroke_width = 5;
		public static final int[] FButton = {
			0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f,
			0x7f010020
		};
		public static final int FButton_buttonColor = 1;
		public static final int FButton_cornerRadius = 4;
		public static final int FButton_shadowColor = 2;
		public static final int FButton_shadowEnabled = 0;
		public static final int FButton_shadowHeight = 3;
		public static final int[] FlowLayout = {
			0x010100af, 0x010100c4, 0x7f0100a5, 0x7f0100a6,
			0x7f0100a7
		};
		public static final int FlowLayout_android_gravity = 0;
		public static final int FlowLayout_android_orientation = 1;
		public static final int FlowLayout_debugDraw = 3;
		public static final int FlowLayout_layoutDirection = 2;
		public static final int FlowLayout_weightDefault = 4;
		public static final int[] FlowLayout_LayoutParams = {
			0x010100b3, 0x7f0100a8, 0x7f0100a9
		};
		public static final int FlowLayout_LayoutParams_android_layout_gravity = 0;
		public static final int FlowLayout_LayoutParams_layout_newLine = 1;
		public static final int FlowLayout_LayoutParams_layout_weight = 2;
		public static final int[] FontAwesomeText = {
			0x7f01002a
		};
		public static final int FontAwesomeText_fa_icon = 0;
		public static final int[] PagerSlidingTabStrip = {
			0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038,
			0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c,
			0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040,
			0x7f0100aa, 0x7f0100ab, 0x7f0100ac, 0x7f0100ad,
			0x7f0100ae, 0x7f0100af, 0x7f0100b0, 0x7f0100b1,
			0x7f0100b2, 0x7f0100b3, 0x7f0100b4
		};
		public static final int PagerSlidingTabStrip_dividerColor = 2;
		public static final int PagerSlidingTabStrip_dividerpadding = 11;
		public static final int PagerSlidingTabStrip_indicatorColor = 0;
		public static final int PagerSlidingTabStrip_indicatorHeight = 3;
		public static final int PagerSlidingTabStrip_scrollOffset = 6;
		public static final int PagerSlidingTabStrip_shouldExpand = 8;
		public static final int PagerSlidingTabStrip_tabBackground = 7;
		public static final int PagerSlidingTabStrip_tabPaddingLeftRight = 5;
		public static final int PagerSlidingTabStrip_tabTextSize = 10;
		public static final int PagerSlidingTabStrip_textallCaps = 9;
		public static final int PagerSlidingTabStrip_underlineColor = 1;
		public static final int PagerSlidingTabStrip_underlineHeight = 4;
		public static final int[] PictureItemView = {
			0x7f01000c
		};
		public static final int PictureItemView_item_name = 0;
		public static final int[] ProgressWheel = {
			0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
			0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
			0x7f01001a, 0x7f01001b
		};
		public static final int ProgressWheel_matProg_barColor = 1;
		public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
		public static final int ProgressWheel_matProg_barWidth = 8;
		public static final int ProgressWheel_matProg_circleRadius = 6;
		public static final int ProgressWheel_matProg_fillRadius = 7;
		public static final int ProgressWheel_matProg_linearProgress = 9;
		public static final int ProgressWheel_matProg_progressIndeterminate = 0;
		public static final int ProgressWheel_matProg_rimColor = 2;
		public static final int ProgressWheel_matProg_rimWidth = 3;
		public static final int ProgressWheel_matProg_spinSpeed = 4;
		public static final int[] PullToRefresh = {
			0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044,
			0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048,
			0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c,
			0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050,
			0x7f010051, 0x7f010052, 0x7f010053, 0x7f0100b5
		};
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int[] RangeBar = {
			0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077,
			0x7f010078, 0x7f010079, 0x7f01007a, 0x7f01007b,
			0x7f01007c, 0x7f01007d, 0x7f01007e
		};
		public static final int RangeBar_barColor = 3;
		public static final int RangeBar_barWeight = 2;
		public static final int RangeBar_connectingLineColor = 5;
		public static final int RangeBar_connectingLineWeight = 4;
		public static final int RangeBar_thumbColorNormal = 9;
		public static final int RangeBar_thumbColorPressed = 10;
		public static final int RangeBar_thumbImageNormal = 7;
		public static final int RangeBar_thumbImagePressed = 8;
		public static final int RangeBar_thumbRadius = 6;
		public static final int RangeBar_tickCount = 0;
		public static final int RangeBar_tickHeight = 1;
		public static final int[] RippleView = {
			0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057,
			0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b,
			0x7f01005c, 0x7f01005d
		};
		public static final int RippleView_rv_alpha = 0;
		public static final int RippleView_rv_centered = 5;
		public static final int RippleView_rv_color = 4;
		public static final int RippleView_rv_framerate = 1;
		public static final int RippleView_rv_rippleDuration = 2;
		public static final int RippleView_rv_ripplePadding = 7;
		public static final int RippleView_rv_type = 6;
		public static final int RippleView_rv_zoom = 8;
		public static final int RippleView_rv_zoomDuration = 3;
		public static final int RippleView_rv_zoomScale = 9;
		public static final int[] Rotate3dAnimation = {
			0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
			0x7f010011
		};
		public static final int Rotate3dAnimation_fromDeg = 1;
		public static final int Rotate3dAnimation_pivotX = 3;
		public static final int Rotate3dAnimation_pivotY = 4;
		public static final int Rotate3dAnimation_rollType = 0;
		public static final int Rotate3dAnimation_toDeg = 2;
		public static final int[] Themes = {
			0x7f0100a2, 0x7f0100a3, 0x7f0100a4
		};
		public static final int Themes_arcProgressStyle = 2;
		public static final int Themes_circleProgressStyle = 0;
		public static final int Themes_donutProgressStyle = 1;
		public static final int[] ViewFlow = {
			0x7f01000b
		};
		public static final int ViewFlow_sidebuffer = 0;
		public static final int[] WeekView = {
			0x7f01005e, 0x7f01005f, 0x7f010060, 0x7f010061,
			0x7f010062, 0x7f010063, 0x7f010064, 0x7f010065,
			0x7f010066, 0x7f010067, 0x7f010068, 0x7f010069,
			0x7f01006a, 0x7f01006b, 0x7f01006c, 0x7f01006d,
			0x7f01006e, 0x7f01006f, 0x7f010070, 0x7f010071,
			0x7f010072, 0x7f010073
		};
		public static final int WeekView_columnGap = 6;
		public static final int WeekView_dayBackgroundColor = 10;
		public static final int WeekView_dayNameLength = 18;
		public static final int WeekView_eventMarginVertical = 20;
		public static final int WeekView_eventPadding = 16;
		public static final int WeekView_eventTextColor = 15;
		public static final int WeekView_eventTextSize = 3;
		public static final int WeekView_firstDayOfWeek = 0;
		public static final int WeekView_headerColumnBackground = 17;
		public static final int WeekView_headerColumnPadding = 4;
		public static final int WeekView_headerColumnTextColor = 7;
		public static final int WeekView_headerRowBackgroundColor = 9;
		public static final int WeekView_headerRowPadding = 5;
		public static final int WeekView_hourHeight = 1;
		public static final int WeekView_hourSeparatorColor = 11;
		public static final int WeekView_hourSeparatorHeight = 14;
		public static final int WeekView_noOfVisibleDays = 8;
		public static final int WeekView_overlappingEventGap = 19;
		public static final int WeekView_textSize = 2;
		public static final int WeekView_todayBackgroundColor = 12;
		public static final int WeekView_todayHeaderTextColor = 13;
		public static final int WeekView_xScrollingSpeed = 21;
	}
}
