/*
 * Holds the integer identifiers for the app's views. Each constant packs three fields into one
 * int: the top byte 0x7f, then the type byte 0x0d, then a 16-bit entry index in the low half. No
 * methods, state or call order are involved. Other code only reads these values, typically passing
 * one to a view lookup or matching it in a switch. Names differ by case, underscores and digit
 * suffixes, so similar-looking names often carry unrelated values.
 */
package com.melbelor.airdetetor;

/**
 * Final, with only static constants, so it is never subclassed and needs no instance. Every field
 * is a compile-time constant expression. Java therefore copies each value straight into the
 * classes that read it, and those classes must be recompiled to see a changed value. For the same
 * reason, the fields can serve as case labels in a switch.
 */
public final class R$id {
	/**
	 * Sorts ahead of the lowercase names because uppercase letters come first in ASCII, with 'G'
	 * at 0x47 and 'a' at 0x61. Its value breaks down as 0x7f000000 (2130706432) plus 0x000d0000
	 * (851968) plus entry 0x01ba (442), which totals 2131558842. Because the top byte 0x7f is
	 * below 0x80, the int stays positive.
	 */
	public static final int GridView1=0x7f0d01ba;
	public static final int aboutusitem_setting=0x7f0d008f;
	/**
	 * action_refresh and action_share hold consecutive entries 0x0266 and 0x0267, near the top of
	 * the range used here. Their alphabetical position near the start of the list says nothing
	 * about their numeric position.
	 */
	public static final int action_refresh=0x7f0d0266;
	public static final int action_share=0x7f0d0267;
	public static final int address=0x7f0d00b0;
	public static final int address_historyitem=0x7f0d016e;
	public static final int address_im_botttom=0x7f0d00c9;
	public static final int address_layout=0x7f0d0159;
	public static final int address_listview=0x7f0d00b5;
	/**
	 * air_grade (0x00eb) and air_grade1 (0x0262) are unrelated numbers despite the digit suffix.
	 * Code must name the exact constant it wants and never derive one identifier from another by
	 * adding an offset.
	 */
	public static final int air_grade=0x7f0d00eb;
	public static final int air_grade1=0x7f0d0262;
	public static final int air_grade_iv=0x7f0d00bd;
	public static final int air_grade_tv=0x7f0d00bc;
	public static final int air_tv=0x7f0d01b2;
	public static final int appraiseview1=0x7f0d001b;
	public static final int arrow=0x7f0d0108;
	public static final int arrow_tohide=0x7f0d025c;
	public static final int autoscrollview_relativelayout=0x7f0d013d;
	/**
	 * back, close and drawer take the low consecutive entries 0x0005, 0x0006 and 0x0007. Numeric
	 * order follows a different grouping from the alphabetical order of the source, so the
	 * position of a line tells nothing about its value.
	 */
	public static final int back=0x7f0d0005;
	public static final int backImage=0x7f0d01d5;
	public static final int backImage2=0x7f0d01d6;
	public static final int back_iv=0x7f0d0150;
	public static final int back_time=0x7f0d0106;
	public static final int bad=0x7f0d00da;
	public static final int baiduyundetail_bottom_laout=0x7f0d013a;
	public static final int baiduyunmap=0x7f0d0139;
	public static final int base_line=0x7f0d0208;
	public static final int battery_icon=0x7f0d012a;
	public static final int battery_layout=0x7f0d0129;
	public static final int battery_txt=0x7f0d012b;
	public static final int bgline=0x7f0d0033;
	public static final int ble_barry_icon=0x7f0d019f;
	public static final int ble_barry_txt=0x7f0d01a0;
	public static final int body_head=0x7f0d00cc;
	public static final int body_name=0x7f0d00cd;
	public static final int body_share=0x7f0d00cf;
	public static final int body_shuoshuo=0x7f0d00d1;
	public static final int body_time=0x7f0d00ce;
	public static final int body_view=0x7f0d017d;
	public static final int body_view1=0x7f0d00ff;
	/**
	 * both (0x000b), disabled (0x000c) and manualOnly (0x000d) form a run of low entries. The
	 * pull-direction names further down continue that run from 0x000e.
	 */
	public static final int both=0x7f0d000b;
	public static final int bottem_tab_view=0x7f0d004d;
	public static final int bottem_view=0x7f0d0228;
	public static final int bottom=0x7f0d0017;
	public static final int bottom_layout_login=0x7f0d0067;
	public static final int bottom_view=0x7f0d0249;
	public static final int bottombar_view=0x7f0d01d9;
	public static final int bottonlayout_surface=0x7f0d01a2;
	/**
	 * Names starting with bt_ are scattered across the whole range, for example 0x0126 here,
	 * 0x002b for bt_getidentify and 0x01a8 for bt_surfaceview. A shared prefix implies no shared
	 * numeric block.
	 */
	public static final int bt_cancle_dialog=0x7f0d0126;
	public static final int bt_connect_manager=0x7f0d012c;
	public static final int bt_forget_login=0x7f0d0047;
	public static final int bt_getcash=0x7f0d006b;
	public static final int bt_getidentify=0x7f0d002b;
	public static final int bt_getidentify_find=0x7f0d002d;
	public static final int bt_layout_imgpick=0x7f0d003b;
	public static final int bt_login_login=0x7f0d0046;
	public static final int bt_login_public=0x7f0d006a;
	public static final int bt_logout_userinforactivity=0x7f0d00a5;
	public static final int bt_mall=0x7f0d0143;
	public static final int bt_mall_public=0x7f0d019d;
	public static final int bt_public=0x7f0d001c;
	public static final int bt_public_record=0x7f0d016c;
	public static final int bt_regist_find=0x7f0d0031;
	public static final int bt_regist_login=0x7f0d0048;
	public static final int bt_regist_regist=0x7f0d007a;
	public static final int bt_send_reset=0x7f0d0080;
	public static final int bt_suretogetpic=0x7f0d003c;
	public static final int bt_surfaceview=0x7f0d01a8;
	public static final int bt_tohistory=0x7f0d020f;
	public static final int btlayout_mall=0x7f0d0020;
	public static final int btn_layout=0x7f0d0081;
	/**
	 * business_name (0x01bd) and busness_name (0x00d3) differ only by the missing 'i', yet they
	 * resolve to different views. Picking the wrong spelling compiles cleanly and then targets the
	 * other view, or no view at all in the current layout.
	 */
	public static final int business_address=0x7f0d01be;
	public static final int business_name=0x7f0d01bd;
	public static final int business_type=0x7f0d01bf;
	public static final int busness_distance=0x7f0d00ec;
	/**
	 * The 1-suffixed busness_ names mirror the unsuffixed ones with separate values. For example,
	 * busness_distance is 0x00ec while busness_distance1 is 0x0265, a gap of 377 entries.
	 */
	public static final int busness_distance1=0x7f0d0265;
	public static final int busness_head=0x7f0d00d2;
	public static final int busness_head1=0x7f0d025e;
	public static final int busness_name=0x7f0d00d3;
	public static final int busness_name1=0x7f0d025f;
	public static final int busness_pic=0x7f0d00ed;
	public static final int busness_price=0x7f0d00ea;
	public static final int busness_price1=0x7f0d0261;
	public static final int busness_region=0x7f0d00d5;
	public static final int busness_region1=0x7f0d0263;
	public static final int busness_stars=0x7f0d00d4;
	public static final int busness_stars1=0x7f0d0260;
	public static final int busness_type=0x7f0d00d6;
	public static final int busness_type1=0x7f0d0264;
	public static final int button=0x7f0d00b4;
	public static final int button1=0x7f0d0086;
	public static final int cacheitem_setting=0x7f0d008d;
	public static final int camera=0x7f0d00e8;
	public static final int camera_img=0x7f0d0215;
	public static final int carmer_surface_view=0x7f0d00f4;
	/**
	 * center (0x0004) sits among the low entries, next to vertical (0x0003) and back (0x0005).
	 */
	public static final int center=0x7f0d0004;
	public static final int choose_img=0x7f0d0185;
	public static final int circle=0x7f0d0009;
	public static final int city=0x7f0d017c;
	public static final int city_address=0x7f0d00b8;
	public static final int city_img_userinforactivity=0x7f0d00a0;
	public static final int classify_item_container=0x7f0d00f9;
	public static final int clear=0x7f0d00b3;
	public static final int clear_iv=0x7f0d01fa;
	public static final int close=0x7f0d0006;
	public static final int close_imag=0x7f0d0131;
	public static final int close_iv=0x7f0d01af;
	public static final int co2_view=0x7f0d020b;
	public static final int code_icon=0x7f0d0044;
	public static final int color_msg_layout=0x7f0d0166;

	/**
	 * comment (0x00d8), comment_text (0x00db), comment_tv (0x00de) and comment_view (0x017e) each
	 * carry a distinct value. The suffix alone decides which view a lookup addresses.
	 */
	public static final int comment=0x7f0d00d8;
	public static final int comment_iv=0x7f0d0186;
	public static final int comment_linerlayout=0x7f0d0216;
	public static final int comment_linerlayout2=0x7f0d0217;
	public static final int comment_listview=0x7f0d0101;
	public static final int comment_text=0x7f0d00db;
	public static final int comment_tv=0x7f0d00de;
	public static final int comment_view=0x7f0d017e;
	public static final int comment_view1=0x7f0d0100;
	public static final int commentback_layout=0x7f0d0062;
	public static final int commentback_notcieview=0x7f0d0063;
	public static final int community_button=0x7f0d0054;
	public static final int community_button_iv=0x7f0d0055;
	public static final int community_button_tv=0x7f0d0056;
	public static final int container=0x7f0d005e;
	public static final int content=0x7f0d005b;
	public static final int count_text=0x7f0d0184;
	public static final int coupon=0x7f0d014c;
	public static final int crollview=0x7f0d01bc;
	public static final int cursor=0x7f0d0176;
	public static final int customicon=0x7f0d0087;
	public static final int date_redbag=0x7f0d01ee;
	public static final int degree=0x7f0d0110;
	public static final int describe_tv=0x7f0d0248;
	public static final int detail_setting_textview=0x7f0d0206;
	public static final int detail_txt_redbag=0x7f0d01f3;
	public static final int details_address=0x7f0d015b;
	public static final int details_body_view=0x7f0d00e0;
	public static final int details_comment_view=0x7f0d00e1;
	public static final int details_title_view=0x7f0d0158;
	public static final int detector_count_tv=0x7f0d0116;
	public static final int detector_data_info1=0x7f0d0117;
	public static final int detector_data_info4=0x7f0d0118;
	public static final int detector_data_view=0x7f0d015e;
	/**
	 * device (0x00cb) and the device_ names are not contiguous. device_model_contain is 0x0022
	 * while device_listview_button is 0x012f.
	 */
	public static final int device=0x7f0d00cb;
	public static final int device_img_manager=0x7f0d0127;
	public static final int device_listview=0x7f0d0125;
	public static final int device_listview_button=0x7f0d012f;
	public static final int device_listview_img=0x7f0d012d;
	public static final int device_listview_name=0x7f0d012e;
	public static final int device_model_contain=0x7f0d0022;
	public static final int device_nickname=0x7f0d0142;
	public static final int device_nickname_manager=0x7f0d0128;
	public static final int device_nickname_mypage=0x7f0d0199;
	public static final int devicemanager_mypage=0x7f0d0149;
	public static final int devider=0x7f0d005a;
	public static final int devider1=0x7f0d00e5;
	public static final int devider_view=0x7f0d015d;
	public static final int ding_iv=0x7f0d0162;
	public static final int disabled=0x7f0d000c;
	public static final int discovery=0x7f0d0172;
	public static final int distamce_im=0x7f0d01ab;
	public static final int distamce_tap=0x7f0d01aa;
	public static final int divder=0x7f0d021a;
	public static final int divider=0x7f0d0229;
	public static final int divider2=0x7f0d0223;
	public static final int divider_top=0x7f0d01e6;
    /**
     * The different leading whitespace on this line has no effect; only the name and the value
     * matter to Java.
     */
    public static final int drawed_redbag=0x7f0d01ec;
    
	public static final int draweeview=0x7f0d0181;
	public static final int drawer=0x7f0d0007;
	public static final int edit=0x7f0d00fb;
	public static final int edit_text=0x7f0d00b2;
	public static final int error_layout=0x7f0d0226;
	public static final int et_feedback_txt=0x7f0d0024;
	public static final int et_identifyingcode_find=0x7f0d002f;
	public static final int et_password1_find=0x7f0d007d;
	public static final int et_password2_find=0x7f0d007f;
	public static final int et_password_login=0x7f0d0045;
	public static final int et_password_public=0x7f0d0069;
	public static final int et_username_login=0x7f0d0042;
	public static final int et_username_public=0x7f0d0068;

	/**
	 * exp_view (0x0197) is one of the mid-range entries.
	 */
	public static final int exp_view=0x7f0d0197;
	public static final int feedbackitem_setting=0x7f0d0091;
	public static final int fill_view=0x7f0d01c4;
	public static final int fill_view2=0x7f0d01c5;
	public static final int find_containor=0x7f0d0027;
	public static final int fl_inner=0x7f0d01de;
	public static final int flip=0x7f0d0012;
	public static final int fnt_setting_btn=0x7f0d0207;
	public static final int folder_text=0x7f0d0183;
	public static final int formaldehyde_view=0x7f0d0256;
	public static final int forward_iv=0x7f0d014f;
	public static final int framelayout=0x7f0d01d4;
	public static final int friend=0x7f0d00c1;
	public static final int friend_circle_im=0x7f0d01c9;
	public static final int friend_layout=0x7f0d01c8;
	public static final int getimg_fromsdcard=0x7f0d009c;
	public static final int glass_iv=0x7f0d01f9;
	public static final int go_dzdp=0x7f0d0160;
	public static final int good=0x7f0d00d9;
	public static final int gps_follow_button=0x7f0d01f6;
	public static final int gps_locate_button=0x7f0d01f5;
	public static final int gps_radio_group=0x7f0d01f4;
	public static final int gps_rotate_button=0x7f0d01f7;
	public static final int grid_image=0x7f0d0155;
	public static final int grid_img=0x7f0d0156;
	public static final int grid_item_layout=0x7f0d0154;
	public static final int grid_view=0x7f0d01fb;
	public static final int gridview=0x7f0d0037;
	public static final int group_listview=0x7f0d003e;
	public static final int group_text=0x7f0d0039;
	public static final int head_toast_tv=0x7f0d0095;
	public static final int home_button=0x7f0d004e;
	public static final int home_button_iv=0x7f0d004f;
	public static final int home_button_tv=0x7f0d0050;
	public static final int horizontal=0x7f0d0002;
	public static final int hot=0x7f0d0173;
	/**
	 * hot_IV and new_IV keep an uppercase suffix while hot and nearby are lowercase. Java names
	 * are case-sensitive, so hot (0x0173) and hot_IV (0x010a) are separate constants.
	 */
	public static final int hot_IV=0x7f0d010a;
	public static final int hot_listview=0x7f0d0130;
	public static final int hui_iv=0x7f0d0163;
	public static final int huni_view=0x7f0d020d;
	public static final int icon=0x7f0d0190;
	public static final int identi_icon=0x7f0d0030;
	public static final int ima=0x7f0d0209;
	public static final int ima1=0x7f0d01e2;
	public static final int image1=0x7f0d0132;
	public static final int image2=0x7f0d0133;
	public static final int image3=0x7f0d0134;
	public static final int image4=0x7f0d0135;
	/**
	 * imageView (0x00c8), imageView2 (0x01dd), image_view (0x010d) and imageview (0x01f8) are four
	 * distinct constants. Only exact spelling and case select between them.
	 */
	public static final int imageView=0x7f0d00c8;
	public static final int imageView2=0x7f0d01dd;
	public static final int image_historyitem=0x7f0d0168;
	public static final int image_indicator=0x7f0d024d;
	public static final int image_view=0x7f0d010d;
	public static final int imagebtn_roadsearch_tab_driving=0x7f0d0083;
	public static final int imagebtn_roadsearch_tab_transit=0x7f0d0082;
	public static final int imagebtn_roadsearch_tab_walk=0x7f0d0084;
	public static final int imageview=0x7f0d01f8;
	public static final int indicator=0x7f0d022a;
	public static final int inforimg=0x7f0d0104;
	public static final int input_identifyingcode=0x7f0d0073;
	public static final int input_nickname=0x7f0d0076;
	public static final int input_password=0x7f0d0079;
	public static final int item_contain=0x7f0d0193;
	public static final int item_img=0x7f0d0192;
	public static final int item_setting_icon=0x7f0d0204;
	public static final int item_setting_title=0x7f0d0205;
	public static final int item_title_appraise=0x7f0d00c4;
	/**
	 * iv_oversee (0x0019) belongs to the low block of entries.
	 */
	public static final int iv_oversee=0x7f0d0019;
	public static final int jia_quan=0x7f0d0136;
	public static final int jia_quan_lever=0x7f0d0137;
	public static final int key=0x7f0d01e4;
	public static final int layout_viewager_content=0x7f0d024a;
	public static final int layout_viewpager_indicator=0x7f0d024c;
	/**
	 * left holds entry 0x0000, the smallest value here, which is 2131558400 as a decimal int.
	 * right follows at 0x0001 and horizontal at 0x0002.
	 */
	public static final int left=0x7f0d0000;
	public static final int left_image=0x7f0d00b1;
	public static final int left_tips=0x7f0d018b;
	public static final int left_tv=0x7f0d00f7;
	public static final int like=0x7f0d0224;
	public static final int like_button=0x7f0d0222;
	public static final int like_tv=0x7f0d022d;
	public static final int lin=0x7f0d01e0;
	/**
	 * linearLayout (0x008b) and linearlayout (0x01d1) differ only in the case of one letter. The
	 * numbered variants are spread out; linearLayout3 at 0x011d and linearLayout4 at 0x0120 fall
	 * between the taps_detector_data_info entries.
	 */
	public static final int linearLayout=0x7f0d008b;
	public static final int linearLayout1=0x7f0d00e3;
	public static final int linearLayout2=0x7f0d00e6;
	public static final int linearLayout3=0x7f0d011d;
	public static final int linearLayout4=0x7f0d0120;
	public static final int linearLayout_view=0x7f0d00fa;
	public static final int linearlayout=0x7f0d01d1;
	public static final int linelineline=0x7f0d0099;
	public static final int list_layout=0x7f0d003d;
	public static final int list_view=0x7f0d0093;
	/**
	 * listview (0x013c), list_view (0x0093) and listview_history (0x0034) are independent. The
	 * underscore alone separates the first two.
	 */
	public static final int listview=0x7f0d013c;
	public static final int listview_history=0x7f0d0034;
	public static final int little_title=0x7f0d022b;
	public static final int loading=0x7f0d0096;
	public static final int localimg_histtoryitem=0x7f0d016d;
	public static final int location_iv=0x7f0d008a;
	public static final int location_layout_txt=0x7f0d00ae;
	public static final int login_mypage_topview=0x7f0d019b;
	public static final int main_image=0x7f0d01ae;
	/**
	 * manualOnly keeps mixed case, like the pull direction names below, and holds low entry
	 * 0x000d.
	 */
	public static final int manualOnly=0x7f0d000d;
	public static final int map=0x7f0d0085;
	public static final int midelline=0x7f0d0077;
	public static final int mine_button=0x7f0d0057;
	public static final int mine_button_iv=0x7f0d0058;
	public static final int mine_button_tv=0x7f0d0059;
	public static final int my_evaluate=0x7f0d01c1;
	public static final int my_picture=0x7f0d01c6;
	public static final int my_picture_select=0x7f0d01c7;
	public static final int my_profile_tracker=0x7f0d0153;
	public static final int my_shop_name=0x7f0d01d0;
	public static final int my_web=0x7f0d0152;
	public static final int myaddressview=0x7f0d001a;
	public static final int myfeedback_mypage=0x7f0d014b;
	public static final int myimage_view=0x7f0d0182;
	public static final int mymsg_mypage=0x7f0d0147;
	public static final int myname_userinforactivity=0x7f0d009f;
	public static final int mypage_topview_dologin=0x7f0d0194;
	public static final int mypage_topview_notlogin=0x7f0d019a;
	public static final int myrecord_account=0x7f0d0145;
	public static final int myrecord_mypage=0x7f0d0148;
	public static final int myredbag_mypage=0x7f0d0146;
	public static final int mysetting_mypage=0x7f0d014a;
	public static final int mysurfaceview_publicactivity=0x7f0d0066;
	public static final int mytoggleview=0x7f0d00c7;
	public static final int mytopview_mypage=0x7f0d0144;
	/**
	 * name (0x00af) and the address field beside it (0x00b0) are adjacent entries. Other name-like
	 * fields such as user_name (0x01cf) are elsewhere.
	 */
	public static final int name=0x7f0d00af;
	public static final int name_address_linearlayout=0x7f0d01db;
	public static final int nearby=0x7f0d0174;
	public static final int new_IV=0x7f0d0109;
	public static final int next=0x7f0d0089;
	public static final int nick_icon=0x7f0d0075;
	public static final int no_data_text=0x7f0d0097;
	public static final int no_data_tips=0x7f0d01d3;
	public static final int no_scanresult=0x7f0d001e;
	public static final int nodata_txt=0x7f0d006d;
	public static final int nodata_txt1=0x7f0d006e;
	public static final int none=0x7f0d0014;
	public static final int note_textview=0x7f0d0123;
	public static final int notic_dot=0x7f0d005d;
	public static final int notice_layout=0x7f0d0060;
	public static final int notice_notcieview=0x7f0d0061;
	public static final int number=0x7f0d0164;
	public static final int number1=0x7f0d00e4;
	public static final int number2=0x7f0d00e7;
	public static final int number_tv=0x7f0d0187;
	public static final int pager=0x7f0d0036;
	public static final int pager_item_iv=0x7f0d00f5;
	public static final int pager_item_tv=0x7f0d00f6;
	public static final int pager_title=0x7f0d013f;
	public static final int password_icon=0x7f0d0078;
	public static final int phone_icon=0x7f0d002c;
	public static final int phonenum_find=0x7f0d002a;
	public static final int phonenum_regist=0x7f0d0071;
	public static final int pick_picture=0x7f0d01a7;
	public static final int plus=0x7f0d0008;
	/**
	 * pm2_5_textview, pm2_5_tv, pm2_5_view, pm2_5view and pm_2_5 are five separate constants:
	 * 0x025b, 0x00ef, 0x020a, 0x01d8 and 0x01b1. The placement of underscores decides which view
	 * is meant.
	 */
	public static final int pm2_5_textview=0x7f0d025b;
	public static final int pm2_5_tv=0x7f0d00ef;
	public static final int pm2_5_view=0x7f0d020a;
	public static final int pm2_5view=0x7f0d01d8;
	public static final int pm_2_5=0x7f0d01b1;
	public static final int pm_tv=0x7f0d00ee;
	public static final int pmmodule_historyitem=0x7f0d016b;
	public static final int pmtime_historyitem=0x7f0d016f;
	public static final int pmtitle_historyitem=0x7f0d0169;
	public static final int pmvalue_historyitem=0x7f0d016a;
	public static final int pop_layout=0x7f0d00be;
	public static final int praise_bad_img=0x7f0d01b7;
	public static final int praise_good_img=0x7f0d01b5;
	public static final int praise_layout=0x7f0d0064;
	public static final int praise_notcieview=0x7f0d0065;
	public static final int pre=0x7f0d0088;
	public static final int price_tv=0x7f0d01e8;
	public static final int process_animation=0x7f0d0220;
	public static final int process_txt=0x7f0d01b9;
	public static final int progress_bar=0x7f0d018d;
	public static final int progressview=0x7f0d01b8;
	public static final int provence_address=0x7f0d00b7;
	public static final int publish_button=0x7f0d005c;
	public static final int publish_counts=0x7f0d00d7;
	public static final int publish_tagsView=0x7f0d00df;
	/**
	 * The four pull names hold the consecutive entries 0x000e, 0x000f, 0x0010 and 0x0011. They
	 * form a contiguous block unlike most prefixed groups here.
	 */
	public static final int pullDownFromTop=0x7f0d000e;
	public static final int pullFromEnd=0x7f0d000f;
	public static final int pullFromStart=0x7f0d0010;
	public static final int pullUpFromBottom=0x7f0d0011;
	public static final int pull_refresh_image=0x7f0d01e3;
	public static final int pull_to_refresh_image=0x7f0d01df;
	public static final int pull_to_refresh_text=0x7f0d01e1;
	public static final int qq_login_textview=0x7f0d004b;
	public static final int qq_logon_imagebutton=0x7f0d0049;
	/**
	 * radio_sign (0x0210) comes just before radio_base (0x0211) in value, the reverse of their
	 * alphabetical order.
	 */
	public static final int radio_base=0x7f0d0211;
	public static final int radio_sign=0x7f0d0210;
	public static final int rain_message=0x7f0d0213;
	public static final int read=0x7f0d022c;
	public static final int real_time=0x7f0d015c;
	public static final int real_time_iv=0x7f0d00e9;
	public static final int reb_record_tv=0x7f0d01e9;
	public static final int record_listview=0x7f0d01d2;
	public static final int rect=0x7f0d000a;
	public static final int redbag_close_iv=0x7f0d01ea;
	public static final int redbag_im=0x7f0d01cd;
	public static final int redbag_listview=0x7f0d006c;
	public static final int redbag_textview=0x7f0d01cc;
	public static final int redbag_view=0x7f0d01da;
	public static final int refreash_view=0x7f0d020e;
	public static final int refresh_iv=0x7f0d014e;
	public static final int region_address=0x7f0d00b9;
	public static final int relative_layout=0x7f0d00c0;
	public static final int relative_layout1=0x7f0d014d;
	public static final int relative_layout2=0x7f0d0151;
	public static final int reload_tv=0x7f0d0227;
	public static final int remain_redbag=0x7f0d01ed;
	public static final int resetitem_setting=0x7f0d0092;
	public static final int reveal=0x7f0d018e;
	public static final int right=0x7f0d0001;
	public static final int right_tips=0x7f0d018c;
	public static final int right_tv=0x7f0d00f8;
	/**
	 * The rl_ names are spread from 0x0029 to 0x0257 with no common block. A maintainer adding a
	 * lookup must copy the full name rather than infer a value from its neighbours.
	 */
	public static final int rl_indicator=0x7f0d0257;
	public static final int rl_nickname_regist=0x7f0d0074;
	public static final int rl_phone=0x7f0d0041;
	public static final int rl_phone_forget=0x7f0d0029;
	public static final int rl_phone_regist=0x7f0d0070;
	public static final int rl_psw=0x7f0d0043;
	public static final int rl_psw1_reset=0x7f0d007c;
	public static final int rl_psw2_reset=0x7f0d007e;
	public static final int rl_psw_forget=0x7f0d002e;
	public static final int rl_psw_regist=0x7f0d0072;
	public static final int root_bottom=0x7f0d025d;
	public static final int rootview=0x7f0d003f;
	public static final int rotate=0x7f0d0013;
	public static final int scan_result_txt=0x7f0d001f;
	public static final int scroll_view=0x7f0d00fd;
	public static final int scrollview=0x7f0d0021;
	public static final int search_button=0x7f0d021b;
	public static final int search_by_bound=0x7f0d00a8;
	public static final int search_by_id=0x7f0d00a7;
	public static final int search_by_local=0x7f0d00aa;
	public static final int search_by_polygon=0x7f0d00a9;
	public static final int select_switch_view=0x7f0d0201;
	public static final int selector=0x7f0d018f;
	public static final int selectview_contents=0x7f0d01c3;
	public static final int send=0x7f0d00fc;
	public static final int setting_item_bg=0x7f0d0203;
	/**
	 * The sex_ names end in _userinforactivity, as do most user-info names.
	 * usercity_userinformationactivity spells the suffix out in full, so searching by one suffix
	 * misses the other.
	 */
	public static final int sex_img_userinforactivity=0x7f0d00a2;
	public static final int sex_nickname_userinforactivity=0x7f0d009e;
	public static final int sex_tv_userinforactivity=0x7f0d00a3;
	public static final int share_button=0x7f0d0221;
	public static final int shareitem_setting=0x7f0d0090;
	public static final int shop_button=0x7f0d0051;
	public static final int shop_button_iv=0x7f0d0052;
	public static final int shop_button_tv=0x7f0d0053;
	public static final int shop_info=0x7f0d0157;
	public static final int shop_item=0x7f0d00ad;
	public static final int shop_name=0x7f0d01dc;
	public static final int shopimg=0x7f0d01b3;
	public static final int simpledrawee=0x7f0d022e;
	public static final int simpledrawee2=0x7f0d0230;
	public static final int simpledraweeview_itme=0x7f0d0180;
	public static final int slide_swith_view=0x7f0d0202;
	public static final int sm_face=0x7f0d0214;
	public static final int spinner_addressview=0x7f0d00bb;
	public static final int squarepreview=0x7f0d01ad;
	public static final int street_address=0x7f0d00ba;
	public static final int subheading_textview=0x7f0d010c;
	public static final int surface_contain=0x7f0d01a1;
	public static final int surfaceview=0x7f0d01a3;
	public static final int tabHost=0x7f0d0035;
	/**
	 * tag_view_left1 through tag_view_left8 occupy consecutive entries 0x024e to 0x0255. Counting
	 * from tag_view_left1, the name for suffix n is at 0x024e + n - 1; for n = 8 that gives
	 * 0x0255. This holds only for this run. tag_view1 to tag_view3 sit elsewhere, at 0x00f1 to
	 * 0x00f3.
	 */
	public static final int tag_view1=0x7f0d00f1;
	public static final int tag_view2=0x7f0d00f2;
	public static final int tag_view3=0x7f0d00f3;
	public static final int tag_view_left1=0x7f0d024e;
	public static final int tag_view_left2=0x7f0d024f;
	public static final int tag_view_left3=0x7f0d0250;
	public static final int tag_view_left4=0x7f0d0251;
	public static final int tag_view_left5=0x7f0d0252;
	public static final int tag_view_left6=0x7f0d0253;
	public static final int tag_view_left7=0x7f0d0254;
	public static final int tag_view_left8=0x7f0d0255;
	public static final int tagsContainer=0x7f0d01d7;
	public static final int tagsView=0x7f0d00d0;
	/**
	 * The numbered taps_detector_data_info names are not a clean run. Entries 1 to 4 are 0x0119 to
	 * 0x011c, entries 5 and 6 are 0x011e and 0x011f, and entries 7 and 8 are 0x0121 and 0x0122.
	 * The gaps at 0x011d and 0x0120 belong to linearLayout3 and linearLayout4. Computing info n as
	 * info1 + n - 1 would give 0x011d for n = 5, which is linearLayout3's value.
	 */
	public static final int taps_detector_data_info1=0x7f0d0119;
	public static final int taps_detector_data_info2=0x7f0d011a;
	public static final int taps_detector_data_info3=0x7f0d011b;
	public static final int taps_detector_data_info4=0x7f0d011c;
	public static final int taps_detector_data_info5=0x7f0d011e;
	public static final int taps_detector_data_info6=0x7f0d011f;
	public static final int taps_detector_data_info7=0x7f0d0121;
	public static final int taps_detector_data_info8=0x7f0d0122;
	public static final int taps_icon=0x7f0d01fd;
	public static final int tb_sex_userinforactivity=0x7f0d00a4;
	public static final int temp_view=0x7f0d020c;
	public static final int text=0x7f0d00bf;
	/**
	 * textView, textView1 through textView3, text_view1, text_view2, textview and textview1 are
	 * separate constants. textView1 to textView3 are consecutive at 0x01fe to 0x0200, but
	 * textview1 is 0x015a.
	 */
	public static final int textView=0x7f0d01ef;
	public static final int textView1=0x7f0d01fe;
	public static final int textView2=0x7f0d01ff;
	public static final int textView3=0x7f0d0200;
	public static final int text_back=0x7f0d0105;
	public static final int text_bad_praise=0x7f0d01b6;
	public static final int text_comment_name2=0x7f0d0218;
	public static final int text_comment_text2=0x7f0d0219;
	public static final int text_count=0x7f0d01c2;
	public static final int text_good_praise=0x7f0d01b4;
	public static final int text_not=0x7f0d00dc;
	public static final int text_view1=0x7f0d022f;
	public static final int text_view2=0x7f0d0231;
	public static final int textcontainor=0x7f0d00c6;
	public static final int textlengh=0x7f0d0025;
	public static final int textview=0x7f0d01b0;
	public static final int textview1=0x7f0d015a;
	public static final int textview_pmtitle=0x7f0d025a;
	public static final int time=0x7f0d00ca;
	public static final int time_line=0x7f0d0167;
	public static final int time_line_layout=0x7f0d0165;
	public static final int tips=0x7f0d00f0;
	public static final int tips_count=0x7f0d0113;
	public static final int tips_degree=0x7f0d0114;
	public static final int tips_image_view=0x7f0d0111;
	public static final int tips_indicator=0x7f0d018a;
	public static final int tips_valuse=0x7f0d0112;
	/**
	 * title (0x01fc) sits right after taps_icon (0x01fd) minus one. title_view (0x017f) and
	 * title_view1 (0x00fe) are far apart.
	 */
	public static final int title=0x7f0d01fc;
	public static final int title_back=0x7f0d021c;
	public static final int title_bar=0x7f0d01bb;
	public static final int title_button=0x7f0d021f;
	public static final int title_imagebutton=0x7f0d021e;
	public static final int title_layout=0x7f0d0170;
	public static final int title_layout_detail=0x7f0d0141;
	public static final int title_redbag=0x7f0d01eb;
	public static final int title_tv=0x7f0d01e7;
	public static final int title_view=0x7f0d017f;
	public static final int title_view1=0x7f0d00fe;
	public static final int titlebar=0x7f0d00e2;
	public static final int titletxt=0x7f0d021d;
	public static final int toast_tv=0x7f0d0094;
	public static final int toastshow=0x7f0d0212;
	public static final int togglecontain=0x7f0d00c5;
	public static final int top=0x7f0d0018;
	public static final int top_title=0x7f0d01e5;
	public static final int top_view=0x7f0d0247;
	public static final int toplayout=0x7f0d013b;
	public static final int toplayout_baiduyuntu=0x7f0d0138;
	public static final int toplayout_devicemanager=0x7f0d001d;
	
	/**
	 * The toplayout_ and topview_ prefixes mix freely; toplayout_dialog (0x0124) and
	 * topview_dialogactivity (0x0188) are distinct despite the shared subject word.
	 */
	public static final int toplayout_dialog=0x7f0d0124;
	public static final int toplayout_message=0x7f0d005f;
	public static final int toplayout_publishactivity=0x7f0d01ac;
	public static final int toplayout_setting=0x7f0d008c;
	public static final int toplayout_surface=0x7f0d019c;
	public static final int toplayout_yuntu=0x7f0d00a6;
	public static final int topview_dialogactivity=0x7f0d0188;
	public static final int topview_feedback=0x7f0d0023;
	public static final int topview_forget=0x7f0d0028;
	public static final int topview_history=0x7f0d0032;
	public static final int topview_login=0x7f0d0040;
	public static final int topview_regist=0x7f0d006f;
	public static final int topview_reset=0x7f0d007b;
	public static final int topview_userinfor=0x7f0d0098;
	public static final int tost_tv=0x7f0d00b6;
	public static final int total_text=0x7f0d003a;
	public static final int total_textview=0x7f0d010b;
	public static final int triangle=0x7f0d0015;
	public static final int true_camera=0x7f0d01a9;
	public static final int tuan_iv=0x7f0d0161;
	public static final int tv_appraise_surfaceview=0x7f0d01a6;
	public static final int tv_item=0x7f0d0191;
	public static final int tv_skip=0x7f0d0259;
	public static final int tv_title_surfaceview=0x7f0d01a4;
	public static final int tv_value_surfaceview=0x7f0d01a5;
	public static final int tv_version_code=0x7f0d0026;
	public static final int txt_mall_public=0x7f0d019e;
	/**
	 * The umeng_ names form a mostly contiguous block from 0x0232 to 0x0246. Within it, the order
	 * by value does not match the alphabetical order of the suffixes.
	 */
	public static final int umeng_common_icon_view=0x7f0d0232;
	public static final int umeng_common_notification=0x7f0d0236;
	public static final int umeng_common_notification_controller=0x7f0d0233;
	public static final int umeng_common_progress_bar=0x7f0d0239;
	public static final int umeng_common_progress_text=0x7f0d0238;
	public static final int umeng_common_rich_notification_cancel=0x7f0d0235;
	public static final int umeng_common_rich_notification_continue=0x7f0d0234;
	public static final int umeng_common_title=0x7f0d0237;
	public static final int umeng_fb_reply_content=0x7f0d023b;
	public static final int umeng_fb_reply_date=0x7f0d023c;
	public static final int umeng_fb_reply_item_view_line=0x7f0d023e;
	public static final int umeng_fb_reply_item_view_tag=0x7f0d023a;
	public static final int umeng_fb_resend=0x7f0d023d;
	public static final int umeng_update_content=0x7f0d0242;
	public static final int umeng_update_frame=0x7f0d023f;
	public static final int umeng_update_id_cancel=0x7f0d0245;
	public static final int umeng_update_id_check=0x7f0d0243;
	public static final int umeng_update_id_close=0x7f0d0241;
	public static final int umeng_update_id_ignore=0x7f0d0246;
	public static final int umeng_update_id_ok=0x7f0d0244;
	public static final int umeng_update_wifi_indicator=0x7f0d0240;
	public static final int underline=0x7f0d0016;
	public static final int user_head=0x7f0d00dd;
	public static final int user_info=0x7f0d01ce;
	public static final int user_name=0x7f0d01cf;
	/**
	 * The suffix here is spelled _userinformationactivity, while its neighbours use
	 * _userinforactivity. Both spellings must be used exactly as written.
	 */
	public static final int usercity_userinformationactivity=0x7f0d00a1;
	public static final int userimg_commentfragment=0x7f0d0102;
	public static final int userimg_layout=0x7f0d009a;
	public static final int userimg_mypage=0x7f0d0195;
	public static final int userimg_redbag=0x7f0d01f0;
	public static final int userimg_userinforactivity=0x7f0d009b;
	public static final int userlev_mypage=0x7f0d0198;
	public static final int username=0x7f0d0103;
	public static final int username_mypage=0x7f0d0196;
	public static final int username_redbag=0x7f0d01f1;
	public static final int username_userinforactivity=0x7f0d009d;
	public static final int usertotal_redbag=0x7f0d01f2;
	/**
	 * valuse and valuse_unit keep that spelling, as does tips_valuse. Code must match it exactly,
	 * or the lookup will not compile.
	 */
	public static final int valuse=0x7f0d010e;
	public static final int valuse_unit=0x7f0d010f;
	public static final int versionitem_setting=0x7f0d008e;
	public static final int vertical=0x7f0d0003;
	public static final int view=0x7f0d0115;
	public static final int view2=0x7f0d01c0;
	/**
	 * viewPager (0x024b), view_pager (0x013e) and viewpager (0x0189) are three distinct values.
	 * Confusing them points a lookup at a different view.
	 */
	public static final int viewPager=0x7f0d024b;
	public static final int view_divder=0x7f0d015f;
	public static final int view_indicator=0x7f0d0258;
	public static final int view_pager=0x7f0d013e;
	public static final int view_pager_index=0x7f0d0140;
	public static final int viewpager=0x7f0d0189;
	public static final int visi_layout=0x7f0d0038;
	public static final int vp=0x7f0d0177;
	/**
	 * The weather_ entries span 0x0178 to 0x017b, with weather_im apart at 0x0171.
	 */
	public static final int weather_draweeview=0x7f0d017a;
	public static final int weather_im=0x7f0d0171;
	public static final int weather_temperature=0x7f0d0179;
	public static final int weather_type=0x7f0d017b;
	public static final int weather_view=0x7f0d0178;
	public static final int web=0x7f0d0107;
	public static final int web_view=0x7f0d0225;
	public static final int wei_chat_im=0x7f0d01ca;
	public static final int weibo=0x7f0d00c3;
	public static final int weibo_im=0x7f0d01cb;
	public static final int weichat=0x7f0d00c2;
	public static final int wx_login_textview=0x7f0d004c;
	public static final int wx_logon_imagebutton=0x7f0d004a;
	public static final int yundetail_bottom_laout=0x7f0d00ac;
	public static final int yunmap=0x7f0d00ab;
	/**
	 * yunmap_im (0x0175) is the last name alphabetically but not numerically. Its relatives yunmap
	 * (0x00ab) and baiduyunmap (0x0139) are spread elsewhere in the range.
	 */
	public static final int yunmap_im=0x7f0d0175;
}
