/*
 * Holds lookup tables for reading custom view attributes. Each int[] lists attribute resource ids
 * in ascending order. Each int constant named after an array gives the position of one attribute
 * inside that array. A view passes an array to Context.obtainStyledAttributes and then reads
 * values from the returned TypedArray at the matching index constants, so an array and its
 * constants have to change together. The class has no methods and no state beyond these public
 * static fields.
 */
package com.melbelor.airdetetor;

/**
 * Final and made only of static fields, so it is used purely through its fields and never
 * instantiated or subclassed.
 */
public final class R$styleable
{
    /**
     * Six ids for the indicator attributes. The index constants below are declared in name order,
     * not slot order: vpiOrientation is 0 and picks 2130771972, while vpiGravity is 5 and picks
     * 2130771977.
     */
    public static final int[] AbsViewPagerIndicator = { 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977 };
    public static final int AbsViewPagerIndicator_vpiGravity = 5;
    public static final int AbsViewPagerIndicator_vpiInternalPadding = 4;
    public static final int AbsViewPagerIndicator_vpiItemHeight = 3;
    public static final int AbsViewPagerIndicator_vpiItemWidth = 2;
    public static final int AbsViewPagerIndicator_vpiOrientation = 0;
    public static final int AbsViewPagerIndicator_vpiSnap = 1;
    /**
     * A two-entry array needs only indices 0 and 1. av_color reads slot 0 (2130771978) and
     * av_action reads slot 1 (2130771979).
     */
    public static final int[] ActionView = { 2130771978, 2130771979 };
    public static final int ActionView_av_action = 1;
    public static final int ActionView_av_color = 0;
    public static final int[] AppraiseView = { 2130771980, 2130771981 };
    public static final int AppraiseView_itemcount = 1;
    public static final int AppraiseView_titleAppraise = 0;
    /**
     * A single-element array, so showcolor must stay 0, the only index inside it.
     */
    public static final int[] BatteryView = { 2130771982 };
    public static final int BatteryView_showcolor = 0;
    /**
     * The declaration order again differs from slot order. border_width is slot 0 (2130771983),
     * border_color slot 1 and border_overlay slot 2 (2130771985).
     */
    public static final int[] CircleImageView = { 2130771983, 2130771984, 2130771985 };
    public static final int CircleImageView_border_color = 1;
    public static final int CircleImageView_border_overlay = 2;
    public static final int CircleImageView_border_width = 0;
    /**
     * Seven consecutive ids: ci_width takes slot 0 (2130771986) and ci_drawable_unselected slot 6
     * (2130771992).
     */
    public static final int[] CircleIndicator = { 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992 };
    public static final int CircleIndicator_ci_animator = 3;
    public static final int CircleIndicator_ci_animator_reverse = 4;
    public static final int CircleIndicator_ci_drawable = 5;
    public static final int CircleIndicator_ci_drawable_unselected = 6;
    public static final int CircleIndicator_ci_height = 1;
    public static final int CircleIndicator_ci_margin = 2;
    public static final int CircleIndicator_ci_width = 0;
    /**
     * Mixes android_-named entries with others. The android_ ids are numerically smaller, so they
     * fill the first slots to keep the array ascending: android_orientation is 0 (16842948) and
     * android_background is 1 (16842964).
     */
    public static final int[] CirclePageIndicator = { 16842948, 16842964, 2130771968, 2130771970, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997 };
    public static final int CirclePageIndicator_android_background = 1;
    public static final int CirclePageIndicator_android_orientation = 0;
    public static final int CirclePageIndicator_centered = 2;
    public static final int CirclePageIndicator_fillColor = 4;
    public static final int CirclePageIndicator_pageColor = 5;
    public static final int CirclePageIndicator_radius = 6;
    public static final int CirclePageIndicator_snap = 7;
    public static final int CirclePageIndicator_strokeColor = 8;
    /**
     * strokeWidth reads slot 3, id 2130771970, which LinePageIndicator_strokeWidth also finds at
     * its own slot 3. The same id is one attribute shared by both arrays, but index constants
     * belong to one array each.
     */
    public static final int CirclePageIndicator_strokeWidth = 3;
    /**
     * Twenty-four consecutive ids, so each index below maps to 2130771998 plus its value; for
     * example, roundingBorderColor 23 gives 2130772021.
     */
    public static final int[] GenericDraweeView = {
            2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007,
            2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017,
            2130772018, 2130772019, 2130772020, 2130772021
    };
    public static final int GenericDraweeView_actualImageScaleType = 11;
    public static final int GenericDraweeView_backgroundImage = 12;
    public static final int GenericDraweeView_fadeDuration = 0;
    public static final int GenericDraweeView_failureImage = 6;
    public static final int GenericDraweeView_failureImageScaleType = 7;
    public static final int GenericDraweeView_overlayImage = 13;
    public static final int GenericDraweeView_placeholderImage = 2;
    public static final int GenericDraweeView_placeholderImageScaleType = 3;
    public static final int GenericDraweeView_pressedStateOverlayImage = 14;
    public static final int GenericDraweeView_progressBarAutoRotateInterval = 10;
    public static final int GenericDraweeView_progressBarImage = 8;
    public static final int GenericDraweeView_progressBarImageScaleType = 9;
    public static final int GenericDraweeView_retryImage = 4;
    public static final int GenericDraweeView_retryImageScaleType = 5;
    public static final int GenericDraweeView_roundAsCircle = 15;
    public static final int GenericDraweeView_roundBottomLeft = 20;
    public static final int GenericDraweeView_roundBottomRight = 19;
    public static final int GenericDraweeView_roundTopLeft = 17;
    public static final int GenericDraweeView_roundTopRight = 18;
    public static final int GenericDraweeView_roundWithOverlayColor = 21;
    public static final int GenericDraweeView_roundedCornerRadius = 16;
    public static final int GenericDraweeView_roundingBorderColor = 23;
    public static final int GenericDraweeView_roundingBorderWidth = 22;
    public static final int GenericDraweeView_viewAspectRatio = 1;
    /**
     * Slot 0 holds 16842964, which CirclePageIndicator keeps at slot 1. Using one array's index
     * constant with another array's TypedArray would therefore read a different attribute.
     */
    public static final int[] LinePageIndicator = { 16842964, 2130771968, 2130771969, 2130771970, 2130771971, 2130772022, 2130772023 };
    public static final int LinePageIndicator_android_background = 0;
    public static final int LinePageIndicator_centered = 1;
    public static final int LinePageIndicator_gapWidth = 6;
    public static final int LinePageIndicator_lineWidth = 5;
    /**
     * selectedColor reads slot 2, id 2130771969. TitlePageIndicator finds the same id at slot 3
     * and UnderlinePageIndicator at slot 1. centered likewise reads 2130771968 at slot 1 here but
     * at slot 2 in CirclePageIndicator.
     */
    public static final int LinePageIndicator_selectedColor = 2;
    public static final int LinePageIndicator_strokeWidth = 3;
    public static final int LinePageIndicator_unselectedColor = 4;
    /**
     * Holds only android_-named ids, and they are not consecutive: entries is slot 0 (16842930)
     * and divider is slot 1 (16843049).
     */
    public static final int[] ListView = { 16842930, 16843049, 16843050, 16843310, 16843311, 16843458, 16843459 };
    public static final int ListView_android_divider = 1;
    public static final int ListView_android_dividerHeight = 2;
    public static final int ListView_android_entries = 0;
    public static final int ListView_android_footerDividersEnabled = 4;
    public static final int ListView_android_headerDividersEnabled = 3;
    public static final int ListView_android_overScrollFooter = 6;
    public static final int ListView_android_overScrollHeader = 5;
    /**
     * Consecutive ids from 2130772024: hasIcons is 0 and textColor is 4, giving 2130772028.
     */
    public static final int[] MaterialTabHost = { 2130772024, 2130772025, 2130772026, 2130772027, 2130772028 };
    public static final int MaterialTabHost_accentColor = 2;
    public static final int MaterialTabHost_hasIcons = 0;
    public static final int MaterialTabHost_iconColor = 3;
    public static final int MaterialTabHost_materialTabsPrimaryColor = 1;
    public static final int MaterialTabHost_textColor = 4;
    /**
     * titlelistitem takes slot 0 (2130772029) and showdot slot 3 (2130772032).
     */
    public static final int[] MyPageListItem = { 2130772029, 2130772030, 2130772031, 2130772032 };
    public static final int MyPageListItem_iconlistitem = 1;
    public static final int MyPageListItem_showdot = 3;
    public static final int MyPageListItem_titlecolorlistitem = 2;
    public static final int MyPageListItem_titlelistitem = 0;
    /**
     * These ids (2130772033 to 2130772035) differ from the slideswitch ids further down, so
     * isOpen1 and isOpen are separate attributes despite their similar names.
     */
    public static final int[] MySwitchButton = { 2130772033, 2130772034, 2130772035 };
    public static final int MySwitchButton_isOpen1 = 1;
    public static final int MySwitchButton_shape21 = 2;
    public static final int MySwitchButton_themeColor21 = 0;
    public static final int[] MyToggleView = { 2130772036, 2130772037, 2130772038 };
    public static final int MyToggleView_backlinecolor = 1;
    public static final int MyToggleView_buttoncolor = 0;
    public static final int MyToggleView_gearsnum = 2;
    /**
     * Nineteen consecutive ids from 2130772039: ptrRefreshableViewBackground is 0 and
     * ptrDrawableBottom 18 gives 2130772057.
     */
    public static final int[] PullToRefresh = {
            2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048,
            2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057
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
    public static final int[] SelectView = { 2130772058, 2130772059, 2130772060, 2130772061, 2130772062 };
    public static final int SelectView_lable = 1;
    public static final int SelectView_lable1 = 2;
    public static final int SelectView_lable2 = 3;
    public static final int SelectView_lable3 = 4;
    public static final int SelectView_thressType = 0;
    /**
     * One android_ id comes first, then seven consecutive ids. The four corner radii take slots 1
     * to 4 in the order left top, right top, left bottom, right bottom, and sriv_oval 7 gives
     * 2130772069.
     */
    public static final int[] SelectableRoundedImageView = {
            16843037, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067,
            2130772068, 2130772069
    };
    public static final int SelectableRoundedImageView_android_scaleType = 0;
    public static final int SelectableRoundedImageView_sriv_border_color = 6;
    public static final int SelectableRoundedImageView_sriv_border_width = 5;
    public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 3;
    public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 1;
    public static final int SelectableRoundedImageView_sriv_oval = 7;
    public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 4;
    public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 2;
    public static final int[] SettingItem = { 2130772070, 2130772071 };
    public static final int SettingItem_item_front_src = 0;
    public static final int SettingItem_item_main_text = 1;
    /**
     * Eleven ids, so valid indices run 0 to 10. button_text at 10 gives 2130772082 and item_icon
     * at 0 gives 2130772072.
     */
    public static final int[] SettingPageItem = {
            2130772072, 2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078, 2130772079, 2130772080, 2130772081,
            2130772082
    };
    public static final int SettingPageItem_button_text = 10;
    public static final int SettingPageItem_item_base_line = 9;
    public static final int SettingPageItem_item_btn_color = 6;
    public static final int SettingPageItem_item_btn_show = 8;
    public static final int SettingPageItem_item_btn_text = 5;
    public static final int SettingPageItem_item_clickable = 7;
    public static final int SettingPageItem_item_detail_color = 4;
    public static final int SettingPageItem_item_detail_txt = 3;
    public static final int SettingPageItem_item_icon = 0;
    public static final int SettingPageItem_item_main_title = 1;
    public static final int SettingPageItem_item_title_color = 2;
    /**
     * ima_src reads slot 0 (2130772083) and tv_textsize slot 2 (2130772085).
     */
    public static final int[] SettingView = { 2130772083, 2130772084, 2130772085 };
    public static final int SettingView_ima_src = 0;
    public static final int SettingView_tv_text = 1;
    public static final int SettingView_tv_textsize = 2;
    /**
     * tiTextSize is slot 0 (2130772086) and tiIndicatorColor is slot 7 (2130772093).
     */
    public static final int[] TextIndicator = { 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093 };
    public static final int TextIndicator_tiEdgeHeight = 6;
    public static final int TextIndicator_tiIndicatorColor = 7;
    public static final int TextIndicator_tiIndicatorEdge = 4;
    public static final int TextIndicator_tiIndicatorHeight = 3;
    public static final int TextIndicator_tiIndicatorTopMargin = 5;
    public static final int TextIndicator_tiTextColor = 1;
    public static final int TextIndicator_tiTextPadding = 2;
    public static final int TextIndicator_tiTextSize = 0;
    /**
     * itemsum takes slot 0 (2130772094) and contentwidth slot 3 (2130772097).
     */
    public static final int[] TinyItem = { 2130772094, 2130772095, 2130772096, 2130772097 };
    public static final int TinyItem_contentwidth = 3;
    public static final int TinyItem_itembgcolor = 1;
    public static final int TinyItem_itemsum = 0;
    public static final int TinyItem_itemtextcolor = 2;
    /**
     * Three android_ ids fill slots 0 to 2. The shared selectedColor id 2130771969 sits at slot 3.
     * From slot 4 onward the ids run consecutively from 2130772098, so topPadding 14 gives
     * 2130772098 plus 10, which is 2130772108.
     */
    public static final int[] TitlePageIndicator = {
            16842901, 16842904, 16842964, 2130771969, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103,
            2130772104, 2130772105, 2130772106, 2130772107, 2130772108
    };
    public static final int TitlePageIndicator_android_background = 2;
    public static final int TitlePageIndicator_android_textColor = 1;
    public static final int TitlePageIndicator_android_textSize = 0;
    public static final int TitlePageIndicator_clipPadding = 4;
    public static final int TitlePageIndicator_footerColor = 5;
    public static final int TitlePageIndicator_footerIndicatorHeight = 8;
    public static final int TitlePageIndicator_footerIndicatorStyle = 7;
    public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
    public static final int TitlePageIndicator_footerLineHeight = 6;
    public static final int TitlePageIndicator_footerPadding = 10;
    public static final int TitlePageIndicator_linePosition = 11;
    public static final int TitlePageIndicator_selectedBold = 12;
    public static final int TitlePageIndicator_selectedColor = 3;
    public static final int TitlePageIndicator_titlePadding = 13;
    public static final int TitlePageIndicator_topPadding = 14;
    /**
     * title_text is slot 0 (2130772109) and title_back_show slot 4 (2130772113).
     */
    public static final int[] TopLayout = {
            2130772109, 2130772110, 2130772111, 2130772112, 2130772113
    };
    public static final int TopLayout_title_back_show = 4;
    public static final int TopLayout_title_button_text = 2;
    public static final int TopLayout_title_image_src = 3;
    public static final int TopLayout_title_text = 0;
    public static final int TopLayout_title_text_size = 1;
    /**
     * android_background is slot 0 and the shared selectedColor is slot 1. The fade attributes
     * follow consecutively: fades 2 is 2130772114 and fadeLength 4 is 2130772116.
     */
    public static final int[] UnderlinePageIndicator = { 16842964, 2130771969, 2130772114, 2130772115, 2130772116 };
    public static final int UnderlinePageIndicator_android_background = 0;
    public static final int UnderlinePageIndicator_fadeDelay = 3;
    public static final int UnderlinePageIndicator_fadeLength = 4;
    public static final int UnderlinePageIndicator_fades = 2;
    public static final int UnderlinePageIndicator_selectedColor = 1;
    /**
     * The style attributes sit in slot order Circle, Icon, Line, Title, Tab, Underline. Tab is
     * therefore 4 and Title is 3, although Tab is declared first below.
     */
    public static final int[] ViewPagerIndicator = { 2130772117, 2130772118, 2130772119, 2130772120, 2130772121, 2130772122 };
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
    public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
    public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
    public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
    /**
     * dotsize is slot 0 (2130772123) and mainsrc slot 1 (2130772124).
     */
    public static final int[] ViewWithdot = { 2130772123, 2130772124 };
    public static final int ViewWithdot_dotsize = 0;
    public static final int ViewWithdot_mainsrc = 1;
    /**
     * All ids are android_-named with gaps between them (16843006 is followed by 16843008), so an
     * index cannot be found by offset from the first id. listSelector 0 gives 16843003,
     * transcriptMode 4 gives 16843008 and smoothScrollbar 7 gives 16843313.
     */
    public static final int[] ZrcAbsListView = { 16843003, 16843004, 16843005, 16843006, 16843008, 16843009, 16843051, 16843313 };
    public static final int ZrcAbsListView_android_cacheColorHint = 5;
    public static final int ZrcAbsListView_android_choiceMode = 6;
    public static final int ZrcAbsListView_android_drawSelectorOnTop = 1;
    public static final int ZrcAbsListView_android_listSelector = 0;
    public static final int ZrcAbsListView_android_scrollingCache = 3;
    public static final int ZrcAbsListView_android_smoothScrollbar = 7;
    public static final int ZrcAbsListView_android_stackFromBottom = 2;
    public static final int ZrcAbsListView_android_transcriptMode = 4;
    /**
     * themeColor is slot 0 (2130772125), then isLeft 1, isRight 2, isMiddle 3 and shape 4
     * (2130772129).
     */
    public static final int[] selectslideswitch = { 2130772125, 2130772126, 2130772127, 2130772128, 2130772129 };
    public static final int selectslideswitch_isLeft = 1;
    public static final int selectslideswitch_isMiddle = 3;
    public static final int selectslideswitch_isRight = 2;
    public static final int selectslideswitch_shape = 4;
    public static final int selectslideswitch_themeColor = 0;
    /**
     * Continues the id sequence right after selectslideswitch: themeColor2 is slot 0 (2130772130),
     * isOpen 1 and shape2 2 (2130772132).
     */
    public static final int[] slideswitch = { 2130772130, 2130772131, 2130772132 };
    public static final int slideswitch_isOpen = 1;
    public static final int slideswitch_shape2 = 2;
    public static final int slideswitch_themeColor2 = 0;
}
