/*
 * Defines a flat table of named int constants, with no methods, no state and no behaviour, so that
 * other code can refer to a view or item by name instead of by number. Each value is exactly one
 * greater than the value declared before it. The 756 fields run from 2131296256 for ALT to
 * 2131297011 for zui_toolbar, so no two names share a value. Because every field is static, final
 * and set from a literal, Java copies the number into each class that reads it. Those classes only
 * see a changed value once they are recompiled as well. Nothing here needs to be called or set up
 * in any order.
 */
package app.resources;

/**
 * Final, so it cannot be subclassed, and every member is static, so code reads a value as
 * ViewIds.NAME without making an instance. All fields are compile-time constants, so any of them
 * can serve as a case label in a switch statement. Two labels with the same value would not
 * compile, which the one-step spacing of the values rules out.
 */
public final class ViewIds {
    /**
     * The ten upper-case names, ALT through SYM, hold the ten lowest values. Subtracting ALT from
     * any field gives its zero-based position in this list. For example, aboutFragment minus ALT
     * is 2131296266 minus 2131296256, which is 10, so it is the eleventh field. Across the whole
     * class the result ranges from 0 to 755, and that range fits an array of 756 slots.
     */
    public static final int ALT = 2131296256;

    public static final int CTRL = 2131296257;

    public static final int FUNCTION = 2131296258;

    public static final int META = 2131296259;

    public static final int NO_DEBUG = 2131296260;

    public static final int SHIFT = 2131296261;

    public static final int SHOW_ALL = 2131296262;

    public static final int SHOW_PATH = 2131296263;

    public static final int SHOW_PROGRESS = 2131296264;

    /**
     * SYM ends the upper-case run at 2131296265. The next field, aboutFragment, takes 2131296266
     * with no gap, so a test of ALT <= v <= SYM picks out exactly these ten names.
     */
    public static final int SYM = 2131296265;

    /**
     * The name aboutFragment also forms the target part of action_menuFragment_to_aboutFragment
     * further down. The two are separate fields with different values, 2131296266 and 2131296323,
     * so passing one where the other is expected matches nothing.
     */
    public static final int aboutFragment = 2131296266;

    public static final int accelerate = 2131296267;

    public static final int accessibility_action_clickable_span = 2131296268;

    /**
     * This field starts a series of 32 fields, suffixes 0 to 31, whose values follow the text
     * order of the suffix rather than its number. After _1 comes _10, then _11, and so on. So _0
     * plus 2 is 2131296271, which is _10 and not _2. Code that needs the field for index n must
     * list the names in index order rather than add n to _0.
     */
    public static final int accessibility_custom_action_0 = 2131296269;

    public static final int accessibility_custom_action_1 = 2131296270;

    public static final int accessibility_custom_action_10 = 2131296271;

    public static final int accessibility_custom_action_11 = 2131296272;

    public static final int accessibility_custom_action_12 = 2131296273;

    public static final int accessibility_custom_action_13 = 2131296274;

    public static final int accessibility_custom_action_14 = 2131296275;

    public static final int accessibility_custom_action_15 = 2131296276;

    public static final int accessibility_custom_action_16 = 2131296277;

    public static final int accessibility_custom_action_17 = 2131296278;

    public static final int accessibility_custom_action_18 = 2131296279;

    public static final int accessibility_custom_action_19 = 2131296280;

    /**
     * Suffix 2 sits twelve above _0, at 2131296281, after all ten of _1 and _10 through _19. This
     * is the worked case showing that index and offset differ inside this series.
     */
    public static final int accessibility_custom_action_2 = 2131296281;

    public static final int accessibility_custom_action_20 = 2131296282;

    public static final int accessibility_custom_action_21 = 2131296283;

    public static final int accessibility_custom_action_22 = 2131296284;

    public static final int accessibility_custom_action_23 = 2131296285;

    public static final int accessibility_custom_action_24 = 2131296286;

    public static final int accessibility_custom_action_25 = 2131296287;

    public static final int accessibility_custom_action_26 = 2131296288;

    public static final int accessibility_custom_action_27 = 2131296289;

    public static final int accessibility_custom_action_28 = 2131296290;

    public static final int accessibility_custom_action_29 = 2131296291;

    public static final int accessibility_custom_action_3 = 2131296292;

    public static final int accessibility_custom_action_30 = 2131296293;

    public static final int accessibility_custom_action_31 = 2131296294;

    public static final int accessibility_custom_action_4 = 2131296295;

    public static final int accessibility_custom_action_5 = 2131296296;

    public static final int accessibility_custom_action_6 = 2131296297;

    public static final int accessibility_custom_action_7 = 2131296298;

    public static final int accessibility_custom_action_8 = 2131296299;

    /**
     * Suffix 9 closes the series at 2131296300, which is 31 above _0. The 32 values form one
     * unbroken block, so the check _0 <= v <= _9 tells whether v belongs to the series, even
     * though it does not give the index.
     */
    public static final int accessibility_custom_action_9 = 2131296300;

    /**
     * Here action0, then actionIconImageView and actionTextView, come before every action_ name.
     * Their values are one apart in that order, so a new field placed between them would shift
     * each later value by one.
     */
    public static final int action0 = 2131296301;

    public static final int actionIconImageView = 2131296302;

    public static final int actionTextView = 2131296303;

    public static final int action_bar = 2131296304;

    public static final int action_bar_activity_content = 2131296305;

    public static final int action_bar_container = 2131296306;

    public static final int action_bar_root = 2131296307;

    public static final int action_bar_spinner = 2131296308;

    public static final int action_bar_subtitle = 2131296309;

    public static final int action_bar_title = 2131296310;

    public static final int action_container = 2131296311;

    public static final int action_context_bar = 2131296312;

    public static final int action_divider = 2131296313;

    public static final int action_edit = 2131296314;

    public static final int action_fullscreen = 2131296315;

    /**
     * The five action_global_ fields hold 2131296316 to 2131296320 in a row. Each suffix also
     * exists as a field of its own: alertsFragment at 2131296365, analyticsFragment at 2131296370,
     * liveCounterFragment at 2131296621, menuFragment at 2131296635 and startFragment at
     * 2131296876. An action field and its same-named target never compare equal.
     */
    public static final int action_global_alertsFragment = 2131296316;

    public static final int action_global_analyticsFragment = 2131296317;

    public static final int action_global_liveCounterFragment = 2131296318;

    public static final int action_global_menuFragment = 2131296319;

    public static final int action_global_startFragment = 2131296320;

    public static final int action_image = 2131296321;

    /**
     * The source and target named here both appear as their own fields: liveCounterFragment at
     * 2131296621 and fullscreenActivity at 2131296533. This action field itself holds 2131296322.
     */
    public static final int action_liveCounterFragment_to_fullscreenActivity = 2131296322;

    /**
     * The three action_menuFragment_to_ fields sit together at 2131296323 to 2131296325. Each
     * target also has its own field: aboutFragment, premiumFragment at 2131296707 and
     * settingsFragment at 2131296848.
     */
    public static final int action_menuFragment_to_aboutFragment = 2131296323;

    public static final int action_menuFragment_to_premiumFragment = 2131296324;

    public static final int action_menuFragment_to_settingsFragment = 2131296325;

    public static final int action_menu_divider = 2131296326;

    public static final int action_menu_presenter = 2131296327;

    public static final int action_mode_bar = 2131296328;

    public static final int action_mode_bar_stub = 2131296329;

    public static final int action_mode_close_button = 2131296330;

    public static final int action_save = 2131296331;

    public static final int action_save_channel = 2131296332;

    public static final int action_search = 2131296333;

    /**
     * Both action_searchFragment_to_channelActivity and action_startFragment_to_channelActivity
     * end in channelActivity, which holds 2131296435. The two action fields are still distinct, at
     * 2131296334 and 2131296337, so a check for one does not match the other.
     */
    public static final int action_searchFragment_to_channelActivity = 2131296334;

    /**
     * The settingsFragment and backupFragment parts of this name match fields holding 2131296848
     * and 2131296395. The action field itself holds 2131296335.
     */
    public static final int action_settingsFragment_to_backupFragment = 2131296335;

    public static final int action_share = 2131296336;

    public static final int action_startFragment_to_channelActivity = 2131296337;

    public static final int action_startFragment_to_editChannelsFragment = 2131296338;

    public static final int action_startFragment_to_searchFragment = 2131296339;

    public static final int action_text = 2131296340;

    public static final int actions = 2131296341;

    public static final int activity_chooser_view_content = 2131296342;

    /**
     * This starts 15 activity_request fields in one unbroken block, from 2131296343 here to
     * 2131296357 at activity_request_toolbar_custom_title. Adding one more name that sorts inside
     * the block would move every later field in the class up by one.
     */
    public static final int activity_request = 2131296343;

    public static final int activity_request_appbar = 2131296344;

    public static final int activity_request_compat_toolbar_shadow = 2131296345;

    public static final int activity_request_conversation = 2131296346;

    public static final int activity_request_conversation_disabled = 2131296347;

    public static final int activity_request_loading = 2131296348;

    public static final int activity_request_message_composer = 2131296349;

    public static final int activity_request_progressbar = 2131296350;

    public static final int activity_request_recycler_view = 2131296351;

    public static final int activity_request_root = 2131296352;

    public static final int activity_request_toolbar = 2131296353;

    public static final int activity_request_toolbar_avatar_holder = 2131296354;

    public static final int activity_request_toolbar_container = 2131296355;

    public static final int activity_request_toolbar_custom_sub_title = 2131296356;

    public static final int activity_request_toolbar_custom_title = 2131296357;

    /**
     * adView comes before add because upper-case V has a lower character code than lower-case d.
     * That ordering is what gives adView 2131296358 and add 2131296359.
     */
    public static final int adView = 2131296358;

    public static final int add = 2131296359;

    public static final int addAlertButtonContainer = 2131296360;

    public static final int addAlertIconImageView = 2131296361;

    /**
     * adjust_height and adjust_width are adjacent, at 2131296362 and 2131296363. They are two
     * separate values, so a check for one will not match the other.
     */
    public static final int adjust_height = 2131296362;

    public static final int adjust_width = 2131296363;

    public static final int alertTitle = 2131296364;

    public static final int alertsFragment = 2131296365;

    public static final int aligned = 2131296366;

    public static final int all = 2131296367;

    public static final int alphabet = 2131296368;

    public static final int always = 2131296369;

    public static final int analyticsFragment = 2131296370;

    public static final int animateToEnd = 2131296371;

    public static final int animateToStart = 2131296372;

    public static final int anticipate = 2131296373;

    public static final int appCompatImageView = 2131296374;

    public static final int appInfoContainer = 2131296375;

    public static final int appNameTextView = 2131296376;

    public static final int appVersionTextView = 2131296377;

    /**
     * The four article_ fields hold 2131296378 to 2131296381 together. The attachments_indicator_
     * trio that follows holds 2131296384 to 2131296386, with asConfigured and async between the
     * two groups.
     */
    public static final int article_attachment_row_filename_text = 2131296378;

    public static final int article_attachment_row_filesize_text = 2131296379;

    public static final int article_title = 2131296380;

    public static final int article_voting_container = 2131296381;

    public static final int asConfigured = 2131296382;

    public static final int async = 2131296383;

    public static final int attachments_indicator_bottom_border = 2131296384;

    public static final int attachments_indicator_counter = 2131296385;

    public static final int attachments_indicator_icon = 2131296386;

    public static final int auto = 2131296387;

    public static final int autoComplete = 2131296388;

    public static final int autoCompleteToEnd = 2131296389;

    public static final int autoCompleteToStart = 2131296390;

    public static final int avatar = 2131296391;

    public static final int avatarContainer = 2131296392;

    public static final int avatarImageView = 2131296393;

    public static final int backgroundImageView = 2131296394;

    public static final int backupFragment = 2131296395;

    public static final int banner = 2131296396;

    public static final int bar = 2131296397;

    public static final int barrier = 2131296398;

    public static final int baseline = 2131296399;

    public static final int beginning = 2131296400;

    /**
     * The six belvedere_ fields form the block 2131296401 to 2131296406. Three are
     * belvedere_dialog_ fields and two are belvedere_fam_item_ fields, all in text order.
     */
    public static final int belvedere_dialog_listview = 2131296401;

    public static final int belvedere_dialog_row_image = 2131296402;

    public static final int belvedere_dialog_row_text = 2131296403;

    public static final int belvedere_fam_item_documents = 2131296404;

    public static final int belvedere_fam_item_google_photos = 2131296405;

    public static final int belvedere_selectable_view_checkbox = 2131296406;

    public static final int blocking = 2131296407;

    public static final int bottom = 2131296408;

    public static final int bottomLine = 2131296409;

    public static final int bottom_sheet = 2131296410;

    public static final int bounce = 2131296411;

    /**
     * The five browser_actions_ fields are 2131296412 to 2131296416. The header text comes first
     * and browser_actions_menu_view comes last.
     */
    public static final int browser_actions_header_text = 2131296412;

    public static final int browser_actions_menu_item_icon = 2131296413;

    public static final int browser_actions_menu_item_text = 2131296414;

    public static final int browser_actions_menu_items = 2131296415;

    public static final int browser_actions_menu_view = 2131296416;

    public static final int buildTextView = 2131296417;

    public static final int button = 2131296418;

    public static final int buttonBack = 2131296419;

    public static final int buttonClear = 2131296420;

    public static final int buttonPanel = 2131296421;

    public static final int buttonVoice = 2131296422;

    public static final int calendar_days_header = 2131296423;

    /**
     * cancelButton at 2131296424, cancel_action at 2131296425 and cancel_button at 2131296426 are
     * three different values. Names that differ only by case or underscore are never
     * interchangeable here.
     */
    public static final int cancelButton = 2131296424;

    public static final int cancel_action = 2131296425;

    public static final int cancel_button = 2131296426;

    public static final int card = 2131296427;

    public static final int cardView = 2131296428;

    public static final int category_title = 2131296429;

    public static final int center = 2131296430;

    public static final int center_horizontal = 2131296431;

    public static final int center_vertical = 2131296432;

    public static final int chain = 2131296433;

    public static final int chains = 2131296434;

    public static final int channelActivity = 2131296435;

    public static final int channelIdTextView = 2131296436;

    public static final int channelNameTextView = 2131296437;

    /**
     * checkbox holds 2131296438 and checked holds 2131296439. Its opposite, unchecked, is far away
     * at 2131296954, 515 higher, so no arithmetic links the pair.
     */
    public static final int checkbox = 2131296438;

    public static final int checked = 2131296439;

    public static final int chip = 2131296440;

    public static final int chip_group = 2131296441;

    public static final int chronometer = 2131296442;

    public static final int clear_text = 2131296443;

    public static final int clip_horizontal = 2131296444;

    public static final int clip_vertical = 2131296445;

    public static final int collapseActionView = 2131296446;

    public static final int confirm_button = 2131296447;

    public static final int contact_us_button = 2131296448;

    public static final int container = 2131296449;

    public static final int content = 2131296450;

    public static final int contentContainer = 2131296451;

    public static final int contentGroup = 2131296452;

    public static final int contentPanel = 2131296453;

    public static final int content_layout = 2131296454;

    public static final int coordinator = 2131296455;

    public static final int cos = 2131296456;

    public static final int custom = 2131296457;

    public static final int customPanel = 2131296458;

    public static final int cut = 2131296459;

    public static final int dark = 2131296460;

    public static final int dateTextView = 2131296461;

    public static final int date_picker_actions = 2131296462;

    public static final int decelerate = 2131296463;

    public static final int decelerateAndComplete = 2131296464;

    public static final int decor_content_parent = 2131296465;

    public static final int default_activity_button = 2131296466;

    public static final int deleteButton = 2131296467;

    public static final int deltaRelative = 2131296468;

    public static final int description = 2131296469;

    public static final int descriptionCardView = 2131296470;

    public static final int descriptionHeadingTextView = 2131296471;

    public static final int descriptionTextView = 2131296472;

    /**
     * The five design_ fields hold 2131296473 to 2131296477. design_menu_item_action_area_stub
     * comes right after design_menu_item_action_area, one above it.
     */
    public static final int design_bottom_sheet = 2131296473;

    public static final int design_menu_item_action_area = 2131296474;

    public static final int design_menu_item_action_area_stub = 2131296475;

    public static final int design_menu_item_text = 2131296476;

    public static final int design_navigation_view = 2131296477;

    public static final int detailCardsContainer = 2131296478;

    public static final int dialog_button = 2131296479;

    public static final int dimensions = 2131296480;

    public static final int direct = 2131296481;

    public static final int disableHome = 2131296482;

    public static final int disclaimerTextView = 2131296483;

    public static final int dismiss_area = 2131296484;

    public static final int dot = 2131296485;

    /**
     * downvote_button_frame is exactly one above downvote_button, at 2131296487 against
     * 2131296486. The same holds for upvote_button and upvote_button_frame, at 2131296958 and
     * 2131296959. This offset lasts only while no new name sorts between each pair.
     */
    public static final int downvote_button = 2131296486;

    public static final int downvote_button_frame = 2131296487;

    /**
     * The four drag direction fields run 2131296488 to 2131296491 in the order Down, Left, Right,
     * Up. This is the text order of the suffixes, not a clockwise or other spatial order.
     */
    public static final int dragDown = 2131296488;

    public static final int dragLeft = 2131296489;

    public static final int dragRight = 2131296490;

    public static final int dragUp = 2131296491;

    public static final int dropdown_menu = 2131296492;

    /**
     * easeIn, easeInOut and easeOut take 2131296493, 2131296494 and 2131296495. The longer name
     * easeInOut sits between its two shorter neighbours.
     */
    public static final int easeIn = 2131296493;

    public static final int easeInOut = 2131296494;

    public static final int easeOut = 2131296495;

    public static final int editButtonContainer = 2131296496;

    public static final int editChannelsFragment = 2131296497;

    public static final int editImageView = 2131296498;

    public static final int edit_query = 2131296499;

    public static final int end = 2131296500;

    public static final int end_padder = 2131296501;

    public static final int enterAlways = 2131296502;

    public static final int enterAlwaysCollapsed = 2131296503;

    public static final int errorGroup = 2131296504;

    public static final int errorTextView = 2131296505;

    public static final int estReveneueHeaderTextView = 2131296506;

    public static final int estRevenueCardView = 2131296507;

    public static final int estRevenueTextView = 2131296508;

    public static final int exitFullscreenImageView = 2131296509;

    public static final int exitUntilCollapsed = 2131296510;

    public static final int expand_activities_button = 2131296511;

    public static final int expanded_menu = 2131296512;

    public static final int facebookItem = 2131296513;

    public static final int fade = 2131296514;

    public static final int fakeShadow = 2131296515;

    /**
     * fastadapter_item and fastadapter_item_adapter are adjacent, at 2131296516 and 2131296517.
     * The longer name follows the shorter one because it extends it.
     */
    public static final int fastadapter_item = 2131296516;

    public static final int fastadapter_item_adapter = 2131296517;

    public static final int file_picker_btn = 2131296518;

    public static final int fill = 2131296519;

    public static final int fill_horizontal = 2131296520;

    public static final int fill_vertical = 2131296521;

    public static final int filled = 2131296522;

    public static final int filter_chip = 2131296523;

    public static final int fitToContents = 2131296524;

    public static final int fixed = 2131296525;

    public static final int flip = 2131296526;

    public static final int floating_action_menu = 2131296527;

    public static final int floating_action_menu_fab = 2131296528;

    public static final int forever = 2131296529;

    public static final int fragment_container = 2131296530;

    public static final int fragment_help_menu_contact = 2131296531;

    public static final int fragment_help_menu_search = 2131296532;

    public static final int fullscreenActivity = 2131296533;

    public static final int ghost_view = 2131296534;

    public static final int glide_custom_view_target_tag = 2131296535;

    /**
     * goalEditText, goalTextInputLayout and goalTextView hold 2131296536 to 2131296538. All three
     * share the goal prefix and no other field falls between them.
     */
    public static final int goalEditText = 2131296536;

    public static final int goalTextInputLayout = 2131296537;

    public static final int goalTextView = 2131296538;

    public static final int gone = 2131296539;

    public static final int graph = 2131296540;

    public static final int graph_wrap = 2131296541;

    public static final int group_divider = 2131296542;

    public static final int groups = 2131296543;

    public static final int growthTextView = 2131296544;

    public static final int handle = 2131296545;

    public static final int headerTextView = 2131296546;

    public static final int headingTextView = 2131296547;

    public static final int help_center_article_list = 2131296548;

    public static final int help_section_action_button = 2131296549;

    public static final int help_section_loading_progress = 2131296550;

    public static final int hideable = 2131296551;

    public static final int home = 2131296552;

    public static final int homeAsUp = 2131296553;

    public static final int icon = 2131296554;

    public static final int iconImageView = 2131296555;

    public static final int icon_frame = 2131296556;

    public static final int icon_group = 2131296557;

    public static final int icon_only = 2131296558;

    public static final int ifRoom = 2131296559;

    public static final int ignore = 2131296560;

    public static final int image = 2131296561;

    public static final int imageView = 2131296562;

    public static final int image_list = 2131296563;

    public static final int image_stream_compat_shadow = 2131296564;

    public static final int image_stream_toolbar = 2131296565;

    public static final int image_stream_toolbar_container = 2131296566;

    public static final int info = 2131296567;

    public static final int infoCardView = 2131296568;

    public static final int infoHeaderTextView = 2131296569;

    public static final int inner_circle = 2131296570;

    public static final int input_box_attachments_indicator = 2131296571;

    public static final int input_box_input_text = 2131296572;

    public static final int input_box_send_btn = 2131296573;

    public static final int invisible = 2131296574;

    public static final int italic = 2131296575;

    /**
     * itemImageView is 2131296576, and itemImageView1 to itemImageView4 follow at 2131296577 to
     * 2131296580. So itemImageView plus n gives the field for suffix n when n is 1 to 4.
     */
    public static final int itemImageView = 2131296576;

    public static final int itemImageView1 = 2131296577;

    public static final int itemImageView2 = 2131296578;

    public static final int itemImageView3 = 2131296579;

    public static final int itemImageView4 = 2131296580;

    /**
     * itemTextView follows the same rule as the image series. It holds 2131296581, and
     * itemTextView plus 4 is 2131296585, which is itemTextView4. The two series meet without a
     * gap, so itemImageView plus 5 lands on itemTextView.
     */
    public static final int itemTextView = 2131296581;

    public static final int itemTextView1 = 2131296582;

    public static final int itemTextView2 = 2131296583;

    public static final int itemTextView3 = 2131296584;

    public static final int itemTextView4 = 2131296585;

    /**
     * The item_ fields run 2131296586 to 2131296598, thirteen values.
     * item_touch_helper_previous_elevation sits among them at 2131296597, so a range test over
     * this block also matches that field.
     */
    public static final int item_ad = 2131296586;

    public static final int item_alert = 2131296587;

    public static final int item_channel_reorder = 2131296588;

    public static final int item_header = 2131296589;

    public static final int item_placeholder = 2131296590;

    public static final int item_promoted_channel = 2131296591;

    public static final int item_recommended_channel = 2131296592;

    public static final int item_saved_channel = 2131296593;

    public static final int item_saved_channels_loader = 2131296594;

    public static final int item_search_result_channel = 2131296595;

    public static final int item_subscribers_history = 2131296596;

    public static final int item_touch_helper_previous_elevation = 2131296597;

    public static final int item_views_history = 2131296598;

    public static final int jumpToEnd = 2131296599;

    public static final int jumpToStart = 2131296600;

    public static final int labeled = 2131296601;

    public static final int largeLabel = 2131296602;

    public static final int layout = 2131296603;

    public static final int left = 2131296604;

    public static final int light = 2131296605;

    /**
     * There is no line2 field. line1 is 2131296606 and line3 is 2131296607, so line1 plus 1 gives
     * line3.
     */
    public static final int line1 = 2131296606;

    public static final int line3 = 2131296607;

    public static final int lineChartView = 2131296608;

    public static final int linear = 2131296609;

    public static final int listMode = 2131296610;

    /**
     * The ten list_item_ fields hold 2131296611 to 2131296620. The five list_item_file_ fields
     * hold 2131296612 to 2131296616 within that span.
     */
    public static final int list_item = 2131296611;

    public static final int list_item_file_container = 2131296612;

    public static final int list_item_file_holder = 2131296613;

    public static final int list_item_file_icon = 2131296614;

    public static final int list_item_file_label = 2131296615;

    public static final int list_item_file_title = 2131296616;

    public static final int list_item_image = 2131296617;

    public static final int list_item_selectable = 2131296618;

    public static final int list_item_static_click_area = 2131296619;

    public static final int list_item_static_image = 2131296620;

    public static final int liveCounterFragment = 2131296621;

    public static final int loading_view = 2131296622;

    public static final int logoCardView = 2131296623;

    public static final int logoImageView = 2131296624;

    public static final int mainAppBarLayout = 2131296625;

    public static final int mainContainer = 2131296626;

    public static final int mainNavigation = 2131296627;

    public static final int mainToolbar = 2131296628;

    public static final int markerDotImage = 2131296629;

    public static final int masked = 2131296630;

    public static final int master_switch_container = 2131296631;

    public static final int materialCardView = 2131296632;

    public static final int materialize_root = 2131296633;

    public static final int media_actions = 2131296634;

    public static final int menuFragment = 2131296635;

    public static final int message = 2131296636;

    public static final int message_composer_attachments_indicator = 2131296637;

    public static final int message_composer_input_text = 2131296638;

    public static final int message_composer_send_btn = 2131296639;

    public static final int middle = 2131296640;

    public static final int milestoneChart = 2131296641;

    public static final int milestoneTextView = 2131296642;

    public static final int mini = 2131296643;

    /**
     * The six month_ fields are 2131296644 to 2131296649. month_next at 2131296647 and
     * month_previous at 2131296649 are two apart because month_pager sorts between them.
     */
    public static final int month_bar = 2131296644;

    public static final int month_drop_select = 2131296645;

    public static final int month_grid = 2131296646;

    public static final int month_next = 2131296647;

    public static final int month_pager = 2131296648;

    public static final int month_previous = 2131296649;

    /**
     * The four mostSubs fields and the four mostViews fields together fill 2131296650 to
     * 2131296657. mostSubsDescriptionTextview comes before mostSubscribersCardView because a
     * lower-case D sorts before a lower-case c? No: because D, upper case, sorts before the
     * lower-case c of Subscribers.
     */
    public static final int mostSubsDescriptionTextview = 2131296650;

    public static final int mostSubscribersCardView = 2131296651;

    public static final int mostSubscribersHeaderTextView = 2131296652;

    public static final int mostSubscribersTextView = 2131296653;

    public static final int mostViewsCardView = 2131296654;

    public static final int mostViewsDescriptionTextview = 2131296655;

    public static final int mostViewsHeaderTextView = 2131296656;

    public static final int mostViewsTextView = 2131296657;

    /**
     * The seven mtrl_ fields hold 2131296658 to 2131296664. mtrl_calendar_frame comes first and
     * mtrl_picker_title_text comes last.
     */
    public static final int mtrl_calendar_frame = 2131296658;

    public static final int mtrl_card_checked_layer_id = 2131296659;

    public static final int mtrl_child_content_container = 2131296660;

    public static final int mtrl_internal_children_alpha_tag = 2131296661;

    public static final int mtrl_picker_header = 2131296662;

    public static final int mtrl_picker_header_text = 2131296663;

    public static final int mtrl_picker_title_text = 2131296664;

    public static final int multiply = 2131296665;

    public static final int name = 2131296666;

    public static final int nameTextView = 2131296667;

    public static final int nav_controller_view_tag = 2131296668;

    public static final int navigationHostFragment = 2131296669;

    public static final int navigation_channel = 2131296670;

    public static final int navigation_header_container = 2131296671;

    public static final int navigation_main = 2131296672;

    public static final int never = 2131296673;

    public static final int nextMilestoneContainer = 2131296674;

    public static final int nextMilestoneTextView = 2131296675;

    public static final int noScroll = 2131296676;

    public static final int none = 2131296677;

    public static final int normal = 2131296678;

    public static final int notification_background = 2131296679;

    public static final int notification_main_column = 2131296680;

    public static final int notification_main_column_container = 2131296681;

    public static final int number = 2131296682;

    /**
     * off holds 2131296683 and on holds 2131296684. A boolean cannot stand in for either, since
     * neither value is 0 or 1.
     */
    public static final int off = 2131296683;

    public static final int on = 2131296684;

    public static final int outline = 2131296685;

    public static final int packed = 2131296686;

    public static final int padding = 2131296687;

    public static final int parallax = 2131296688;

    public static final int parent = 2131296689;

    public static final int parentPanel = 2131296690;

    public static final int parentRelative = 2131296691;

    public static final int parent_matrix = 2131296692;

    public static final int password_toggle = 2131296693;

    public static final int path = 2131296694;

    public static final int pathRelative = 2131296695;

    public static final int peekHeight = 2131296696;

    public static final int percent = 2131296697;

    public static final int pin = 2131296698;

    public static final int piracy_checker_description = 2131296699;

    public static final int playStoreItem = 2131296700;

    public static final int position = 2131296701;

    public static final int postLayout = 2131296702;

    public static final int pref_content_frame = 2131296703;

    public static final int pref_master_switch_view = 2131296704;

    public static final int pref_separator = 2131296705;

    public static final int premiumDescriptionTextView = 2131296706;

    public static final int premiumFragment = 2131296707;

    public static final int premiumHeadingTextView = 2131296708;

    public static final int priceTextView = 2131296709;

    /**
     * progressBar at 2131296710, progress_bar at 2131296713 and zui_progressBar at 2131297007 are
     * three distinct values. A lookup by any one of them finds only the view given that exact
     * name.
     */
    public static final int progressBar = 2131296710;

    public static final int progressCardView = 2131296711;

    public static final int progressView = 2131296712;

    public static final int progress_bar = 2131296713;

    public static final int progress_circular = 2131296714;

    public static final int progress_horizontal = 2131296715;

    public static final int progress_item_id = 2131296716;

    public static final int promotedTextView = 2131296717;

    public static final int radio = 2131296718;

    public static final int ratio = 2131296719;

    /**
     * prirerenItem holds 2131296720, one above ratio and one below
     * recommendedChannelsRecyclerView. Its value comes from its place in the list, like every
     * other field.
     */
    public static final int prirerenItem = 2131296720;

    public static final int recommendedChannelsRecyclerView = 2131296721;

    public static final int recommendedHeadingTextView = 2131296722;

    public static final int rectangles = 2131296723;

    /**
     * recyclerView is 2131296724 and recycler_view is 2131296725. request_list_recycler and
     * subscribersHistoryRecyclerView are further separate values.
     */
    public static final int recyclerView = 2131296724;

    public static final int recycler_view = 2131296725;

    public static final int refreshButton = 2131296726;

    public static final int refreshProgressBar = 2131296727;

    /**
     * This starts the largest block: 71 request_ fields running without a gap from 2131296728 here
     * to 2131296798 at request_zendesk_logo. So a range check between those two values picks out
     * exactly these 71 names.
     */
    public static final int request_actionview_attachment_count = 2131296728;

    public static final int request_actionview_badge_container = 2131296729;

    public static final int request_actionview_compat_shadow = 2131296730;

    public static final int request_agent_attachment_card = 2131296731;

    public static final int request_agent_attachment_generic_agent_name = 2131296732;

    public static final int request_agent_attachment_generic_container = 2131296733;

    public static final int request_agent_attachment_generic_icon = 2131296734;

    public static final int request_agent_attachment_generic_name = 2131296735;

    public static final int request_agent_attachment_generic_type = 2131296736;

    public static final int request_agent_attachment_name = 2131296737;

    public static final int request_agent_message_attachment_image = 2131296738;

    public static final int request_agent_message_bubble = 2131296739;

    public static final int request_agent_message_container = 2131296740;

    public static final int request_agent_message_text = 2131296741;

    public static final int request_agent_name = 2131296742;

    public static final int request_attachment_carousel = 2131296743;

    public static final int request_attachment_carousel_file_app_name = 2131296744;

    public static final int request_attachment_carousel_file_icon = 2131296745;

    public static final int request_attachment_carousel_file_title = 2131296746;

    public static final int request_attachment_carousel_image = 2131296747;

    public static final int request_attachment_carousel_remove = 2131296748;

    public static final int request_attachment_file_carousel_container = 2131296749;

    public static final int request_attachment_image_carousel_container = 2131296750;

    public static final int request_conversations_disabled_menu_ic_add_attachments = 2131296751;

    public static final int request_conversations_disabled_menu_ic_send = 2131296752;

    public static final int request_conversations_disabled_scrollview = 2131296753;

    public static final int request_date_message_text = 2131296754;

    public static final int request_dialog_retry_delete = 2131296755;

    public static final int request_dialog_retry_retry = 2131296756;

    /**
     * request_email_layout is request_email_field plus 1, at 2131296758. The same one-step pairing
     * holds for request_message_field and its layout, at 2131296781 and 2131296782, and for
     * request_name_field and its layout, at 2131296783 and 2131296784.
     */
    public static final int request_email_field = 2131296757;

    public static final int request_email_layout = 2131296758;

    public static final int request_input_container = 2131296759;

    /**
     * The 21 request_list_ fields run 2131296760 to 2131296780.
     * request_list_swipe_refresh_layout_empty comes right after request_list_swipe_refresh_layout,
     * one above it.
     */
    public static final int request_list_compat_shadow = 2131296760;

    public static final int request_list_coordinator_layout = 2131296761;

    public static final int request_list_create_new_ticket_fab = 2131296762;

    public static final int request_list_description_empty = 2131296763;

    public static final int request_list_empty_start_conversation = 2131296764;

    public static final int request_list_item_avatar = 2131296765;

    public static final int request_list_item_body = 2131296766;

    public static final int request_list_item_status = 2131296767;

    public static final int request_list_item_subject = 2131296768;

    public static final int request_list_item_time = 2131296769;

    public static final int request_list_item_user = 2131296770;

    public static final int request_list_progressBar = 2131296771;

    public static final int request_list_recycler = 2131296772;

    public static final int request_list_scene_root = 2131296773;

    public static final int request_list_scrollview = 2131296774;

    public static final int request_list_swipe_refresh_layout = 2131296775;

    public static final int request_list_swipe_refresh_layout_empty = 2131296776;

    public static final int request_list_toolbar = 2131296777;

    public static final int request_list_view = 2131296778;

    public static final int request_list_zendesk_logo = 2131296779;

    public static final int request_list_zendesk_logo_empty = 2131296780;

    public static final int request_message_field = 2131296781;

    public static final int request_message_layout = 2131296782;

    public static final int request_name_field = 2131296783;

    public static final int request_name_layout = 2131296784;

    public static final int request_system_message_text = 2131296785;

    public static final int request_user_attachment_generic_container = 2131296786;

    public static final int request_user_attachment_generic_icon = 2131296787;

    public static final int request_user_attachment_generic_name = 2131296788;

    public static final int request_user_attachment_generic_status = 2131296789;

    public static final int request_user_attachment_generic_type = 2131296790;

    public static final int request_user_attachment_image_status = 2131296791;

    public static final int request_user_message_attachment_container = 2131296792;

    public static final int request_user_message_attachment_image = 2131296793;

    public static final int request_user_message_bubble = 2131296794;

    public static final int request_user_message_container = 2131296795;

    public static final int request_user_message_status = 2131296796;

    public static final int request_user_message_text = 2131296797;

    public static final int request_zendesk_logo = 2131296798;

    public static final int retryButton = 2131296799;

    public static final int reverseSawtooth = 2131296800;

    public static final int right = 2131296801;

    public static final int right_icon = 2131296802;

    public static final int right_side = 2131296803;

    public static final int rootContainer = 2131296804;

    public static final int rounded = 2131296805;

    /**
     * The three save_ fields hold 2131296806 to 2131296808. save_non_transition_alpha sits between
     * save_image_matrix and save_scale_type.
     */
    public static final int save_image_matrix = 2131296806;

    public static final int save_non_transition_alpha = 2131296807;

    public static final int save_scale_type = 2131296808;

    public static final int savedChannelsTextView = 2131296809;

    public static final int sawtooth = 2131296810;

    public static final int scale = 2131296811;

    public static final int screen = 2131296812;

    public static final int scroll = 2131296813;

    public static final int scrollIndicatorDown = 2131296814;

    public static final int scrollIndicatorUp = 2131296815;

    public static final int scrollView = 2131296816;

    public static final int scrollable = 2131296817;

    public static final int searchContainer = 2131296818;

    public static final int searchEditText = 2131296819;

    public static final int searchFragment = 2131296820;

    public static final int searchView = 2131296821;

    /**
     * The ten search_ fields hold 2131296822 to 2131296831. searchContainer, searchEditText,
     * searchFragment and searchView come before them because upper case sorts ahead of the
     * underscore.
     */
    public static final int search_badge = 2131296822;

    public static final int search_bar = 2131296823;

    public static final int search_button = 2131296824;

    public static final int search_close_btn = 2131296825;

    public static final int search_edit_frame = 2131296826;

    public static final int search_go_btn = 2131296827;

    public static final int search_mag_icon = 2131296828;

    public static final int search_plate = 2131296829;

    public static final int search_src_text = 2131296830;

    public static final int search_voice_btn = 2131296831;

    public static final int section_group = 2131296832;

    public static final int section_title = 2131296833;

    public static final int seekbar = 2131296834;

    public static final int seekbar_value = 2131296835;

    public static final int select_dialog_listview = 2131296836;

    public static final int selected = 2131296837;

    public static final int selectedValueCardView = 2131296838;

    public static final int selectedValueDate = 2131296839;

    public static final int selectedValueSubs = 2131296840;

    public static final int sendEmailItem = 2131296841;

    /**
     * seperator is 2131296842, and seperator1 to seperator4 follow at 2131296843 to 2131296846. So
     * seperator plus n gives the field for suffix n when n is 1 to 4.
     */
    public static final int seperator = 2131296842;

    public static final int seperator1 = 2131296843;

    public static final int seperator2 = 2131296844;

    public static final int seperator3 = 2131296845;

    public static final int seperator4 = 2131296846;

    public static final int setAlertButton = 2131296847;

    public static final int settingsFragment = 2131296848;

    public static final int shortcut = 2131296849;

    public static final int showCustom = 2131296850;

    public static final int showHome = 2131296851;

    public static final int showTitle = 2131296852;

    /**
     * sin holds 2131296853 but cos holds 2131296456, 397 lower. A code that expects them to be
     * neighbours would get the wrong field.
     */
    public static final int sin = 2131296853;

    public static final int single_line_item_id = 2131296854;

    public static final int skipCollapsed = 2131296855;

    public static final int slide = 2131296856;

    public static final int smallLabel = 2131296857;

    public static final int snackbar_action = 2131296858;

    public static final int snackbar_text = 2131296859;

    public static final int snap = 2131296860;

    public static final int snapMargins = 2131296861;

    public static final int spacer = 2131296862;

    public static final int spinner = 2131296863;

    public static final int spline = 2131296864;

    public static final int split_action_bar = 2131296865;

    public static final int spread = 2131296866;

    public static final int spread_inside = 2131296867;

    public static final int spring_dot = 2131296868;

    public static final int square = 2131296869;

    /**
     * src_atop, src_in and src_over hold 2131296870 to 2131296872 in text order of their suffixes.
     */
    public static final int src_atop = 2131296870;

    public static final int src_in = 2131296871;

    public static final int src_over = 2131296872;

    public static final int standard = 2131296873;

    public static final int starImageView = 2131296874;

    public static final int start = 2131296875;

    public static final int startFragment = 2131296876;

    public static final int startHorizontal = 2131296877;

    public static final int startVertical = 2131296878;

    public static final int staticLayout = 2131296879;

    public static final int staticPostLayout = 2131296880;

    public static final int status_bar_latest_event_content = 2131296881;

    public static final int stop = 2131296882;

    public static final int stretch = 2131296883;

    public static final int subGrowthCardView = 2131296884;

    public static final int subGrowthHeaderTextView = 2131296885;

    public static final int submenuarrow = 2131296886;

    public static final int submit_area = 2131296887;

    public static final int subsPercentageTextView = 2131296888;

    public static final int subscribeButton = 2131296889;

    public static final int subscriberCountTickerView = 2131296890;

    public static final int subscribersCardView = 2131296891;

    public static final int subscribersChart = 2131296892;

    public static final int subscribersDifferenceTextView = 2131296893;

    public static final int subscribersHistoryRecyclerView = 2131296894;

    public static final int subscribersLabel = 2131296895;

    public static final int subscribersNeededCardView = 2131296896;

    public static final int subscribersNeededLabel = 2131296897;

    public static final int subscribersNeededTextView = 2131296898;

    public static final int subscribersTextView = 2131296899;

    public static final int subtitle = 2131296900;

    public static final int suggestionsChipGroup = 2131296901;

    public static final int suggestionsHorizontalScrollView = 2131296902;

    public static final int suggestionsTextView = 2131296903;

    public static final int support_compat_shadow = 2131296904;

    public static final int support_toolbar = 2131296905;

    public static final int swipeRefreshLayout = 2131296906;

    public static final int switchWidget = 2131296907;

    public static final int tabMode = 2131296908;

    /**
     * The eight tag_ fields hold 2131296909 to 2131296916. tag_screen_reader_focusable and
     * tag_transition_group sit among the tag_accessibility_ and tag_unhandled_ names.
     */
    public static final int tag_accessibility_actions = 2131296909;

    public static final int tag_accessibility_clickable_spans = 2131296910;

    public static final int tag_accessibility_heading = 2131296911;

    public static final int tag_accessibility_pane_title = 2131296912;

    public static final int tag_screen_reader_focusable = 2131296913;

    public static final int tag_transition_group = 2131296914;

    public static final int tag_unhandled_key_event_manager = 2131296915;

    public static final int tag_unhandled_key_listeners = 2131296916;

    public static final int termTextView = 2131296917;

    public static final int text = 2131296918;

    public static final int text2 = 2131296919;

    public static final int textEnd = 2131296920;

    public static final int textSpacerNoButtons = 2131296921;

    public static final int textSpacerNoTitle = 2131296922;

    public static final int textStart = 2131296923;

    public static final int textView = 2131296924;

    /**
     * text_input_end_icon and text_input_start_icon, at 2131296925 and 2131296926, come before
     * textinput_counter at 2131296927. The underscore sorts ahead of the lower-case i, so the two
     * spellings form separate runs.
     */
    public static final int text_input_end_icon = 2131296925;

    public static final int text_input_start_icon = 2131296926;

    public static final int textinput_counter = 2131296927;

    public static final int textinput_error = 2131296928;

    public static final int textinput_helper_text = 2131296929;

    /**
     * single_line_item_id at 2131296854, two_line_item_id at 2131296953 and three_line_item_id at
     * 2131296930 are not in count order. No offset turns a line count into one of these values.
     */
    public static final int three_line_item_id = 2131296930;

    public static final int time = 2131296931;

    public static final int title = 2131296932;

    public static final int titleDividerNoCustom = 2131296933;

    public static final int titleTextView = 2131296934;

    public static final int title_template = 2131296935;

    public static final int toggle = 2131296936;

    public static final int toggleSoundImageView = 2131296937;

    public static final int toolbar = 2131296938;

    public static final int top = 2131296939;

    public static final int topPanel = 2131296940;

    public static final int totalTextView = 2131296941;

    public static final int touch_outside = 2131296942;

    /**
     * transitionToEnd and transitionToStart hold 2131296943 and 2131296944. The five transition_
     * fields follow at 2131296945 to 2131296949.
     */
    public static final int transitionToEnd = 2131296943;

    public static final int transitionToStart = 2131296944;

    public static final int transition_current_scene = 2131296945;

    public static final int transition_layout_save = 2131296946;

    public static final int transition_position = 2131296947;

    public static final int transition_scene_layoutid_cache = 2131296948;

    public static final int transition_transform = 2131296949;

    public static final int translateItem = 2131296950;

    public static final int triangle = 2131296951;

    public static final int twitterItem = 2131296952;

    public static final int two_line_item_id = 2131296953;

    public static final int unchecked = 2131296954;

    public static final int uniform = 2131296955;

    public static final int unlabeled = 2131296956;

    public static final int up = 2131296957;

    public static final int upvote_button = 2131296958;

    public static final int upvote_button_frame = 2131296959;

    public static final int useLogo = 2131296960;

    public static final int videosCount = 2131296961;

    public static final int videosIconImageView = 2131296962;

    public static final int viewPager = 2131296963;

    public static final int viewPagerIndicator = 2131296964;

    /**
     * The six view_article_ fields hold 2131296965 to 2131296970. view_offset_helper follows right
     * after at 2131296971.
     */
    public static final int view_article_attachment_coordinator = 2131296965;

    public static final int view_article_attachment_list = 2131296966;

    public static final int view_article_compat_shadow = 2131296967;

    public static final int view_article_content_webview = 2131296968;

    public static final int view_article_progress = 2131296969;

    public static final int view_article_toolbar = 2131296970;

    public static final int view_offset_helper = 2131296971;

    public static final int viewsCount = 2131296972;

    public static final int viewsGrowthCardView = 2131296973;

    public static final int viewsGrowthHeaderTextView = 2131296974;

    public static final int viewsIconImageView = 2131296975;

    public static final int viewsPercentageTextView = 2131296976;

    public static final int viewsTextView = 2131296977;

    /**
     * visible at 2131296978, invisible at 2131296574 and gone at 2131296539 are three unrelated
     * values. None of them is 0, so none can stand in for a plain on/off flag.
     */
    public static final int visible = 2131296978;

    public static final int vote_was_this_helpful = 2131296979;

    public static final int wide = 2131296980;

    public static final int widgetSubsAmount = 2131296981;

    public static final int widgetSubsText = 2131296982;

    public static final int withText = 2131296983;

    public static final int worm_dot = 2131296984;

    public static final int wrap = 2131296985;

    public static final int wrap_content = 2131296986;

    public static final int zs_avatar_view_image_view = 2131296987;

    public static final int zs_avatar_view_text_view = 2131296988;

    /**
     * zs_request_toolbar_avatar_1 to _5 hold 2131296989 to 2131296993. So
     * zs_request_toolbar_avatar_1 plus n minus 1 gives avatar n when n is 1 to 5.
     */
    public static final int zs_request_toolbar_avatar_1 = 2131296989;

    public static final int zs_request_toolbar_avatar_2 = 2131296990;

    public static final int zs_request_toolbar_avatar_3 = 2131296991;

    public static final int zs_request_toolbar_avatar_4 = 2131296992;

    public static final int zs_request_toolbar_avatar_5 = 2131296993;

    public static final int zui_avatar_container = 2131296994;

    public static final int zui_avatar_image = 2131296995;

    public static final int zui_avatar_letter = 2131296996;

    public static final int zui_cell_caption_field = 2131296997;

    public static final int zui_cell_label_field = 2131296998;

    public static final int zui_cell_text_field = 2131296999;

    public static final int zui_cell_text_field_container = 2131297000;

    public static final int zui_conversation_view = 2131297001;

    /**
     * The zui_ avatar ordinals are not in counting order. zui_fifth_avatar is 2131297002, first is
     * 2131297003, fourth is 2131297004, second is 2131297009 and third is 2131297010. An index has
     * to be mapped by name, not by adding an offset.
     */
    public static final int zui_fifth_avatar = 2131297002;

    public static final int zui_first_avatar = 2131297003;

    public static final int zui_fourth_avatar = 2131297004;

    public static final int zui_input_box = 2131297005;

    public static final int zui_navbar = 2131297006;

    public static final int zui_progressBar = 2131297007;

    public static final int zui_recycler_cell = 2131297008;

    public static final int zui_second_avatar = 2131297009;

    public static final int zui_third_avatar = 2131297010;

    /**
     * zui_toolbar holds the highest value, 2131297011, so a field added after it would take
     * 2131297012. That leaves 16186636 values below Integer.MAX_VALUE before a further step would
     * overflow to a negative int.
     */
    public static final int zui_toolbar = 2131297011;
}
