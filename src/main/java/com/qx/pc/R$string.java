/*
 * Maps string names to int identifiers as public static final constants, one per name, with no
 * state or methods. Callers read a field and pass the number wherever an identifier is expected.
 * Every field is a compile-time constant, so javac copies its value into each class that refers to
 * it. Editing a value here therefore takes effect only after those classes are recompiled. Names
 * are listed alphabetically, with uppercase first, but the numbers follow a different order, so a
 * field's position does not give its value.
 */
package com.qx.pc;

/**
 * The values below are all distinct and leave no gaps from 0x7f070000 through 0x7f07005e, so there
 * are 95 names for 95 numbers.
 */
public final class R$string {
    /**
     * The UM-prefixed names fill the block 0x7f070014 through 0x7f070021, which comes after the
     * abc_ block and status_bar_notification_info_overflow even though these names sort first
     * here.
     */
    public static final int UMAppUpdate=0x7f070014;
    public static final int UMBreak_Network=0x7f070015;
    public static final int UMDialog_InstallAPK=0x7f070016;
    public static final int UMGprsCondition=0x7f070017;
    public static final int UMIgnore=0x7f070018;
    public static final int UMNewVersion=0x7f070019;
    public static final int UMNotNow=0x7f07001a;
    public static final int UMTargetSize=0x7f07001b;
    public static final int UMToast_IsUpdating=0x7f07001c;
    public static final int UMUpdateCheck=0x7f07001d;
    public static final int UMUpdateContent=0x7f07001e;
    public static final int UMUpdateNow=0x7f07001f;
    public static final int UMUpdateSize=0x7f070020;
    public static final int UMUpdateTitle=0x7f070021;
    /**
     * The abc_ names take the lowest numbers in listing order: abc_action_bar_home_description is
     * entry 0 and abc_toolbar_collapse_description is entry 0x12, which is 18.
     */
    public static final int abc_action_bar_home_description=0x7f070000;
    public static final int abc_action_bar_home_description_format=0x7f070001;
    public static final int abc_action_bar_home_subtitle_description_format=0x7f070002;
    public static final int abc_action_bar_up_description=0x7f070003;
    public static final int abc_action_menu_overflow_description=0x7f070004;
    public static final int abc_action_mode_done=0x7f070005;
    public static final int abc_activity_chooser_view_see_all=0x7f070006;
    public static final int abc_activitychooserview_choose_application=0x7f070007;
    public static final int abc_capital_off=0x7f070008;
    public static final int abc_capital_on=0x7f070009;
    public static final int abc_search_hint=0x7f07000a;
    public static final int abc_searchview_description_clear=0x7f07000b;
    public static final int abc_searchview_description_query=0x7f07000c;
    public static final int abc_searchview_description_search=0x7f07000d;
    public static final int abc_searchview_description_submit=0x7f07000e;
    public static final int abc_searchview_description_voice=0x7f07000f;
    public static final int abc_shareactionprovider_share_with=0x7f070010;
    public static final int abc_shareactionprovider_share_with_application=0x7f070011;
    public static final int abc_toolbar_collapse_description=0x7f070012;
    /**
     * From here the lowercase names continue at 0x7f070022 in listing order, each one greater than
     * the last, so about through slogan_one covers 0x22 through 0x5a, 57 values.
     */
    public static final int about=0x7f070022;
    public static final int account=0x7f070023;
    public static final int account_hint=0x7f070024;
    public static final int activity_login_register=0x7f070025;
    public static final int app_name=0x7f070026;
    public static final int avater=0x7f070027;
    public static final int belong_kindergarten=0x7f070028;
    public static final int btn_back=0x7f070029;
    public static final int btn_confirm=0x7f07002a;
    public static final int btn_off=0x7f07002b;
    public static final int cancel=0x7f07002c;
    public static final int choose_grade=0x7f07002d;
    public static final int choose_grade_content=0x7f07002e;
    public static final int clear_cache=0x7f07002f;
    public static final int click_return=0x7f070030;
    public static final int company_name=0x7f070031;
    public static final int company_tel=0x7f070032;
    public static final int disinternet=0x7f070033;
    public static final int ensure=0x7f070034;
    public static final int ensure_loginout=0x7f070035;
    public static final int find_back_password=0x7f070036;
    public static final int grade=0x7f070037;
    public static final int login=0x7f070038;
    public static final int login_account_geshi_err=0x7f070039;
    public static final int login_account_notnull=0x7f07003a;
    public static final int login_another_place=0x7f07003b;
    public static final int login_err_account=0x7f07003c;
    public static final int login_err_fail=0x7f07003d;
    public static final int login_err_net=0x7f07003e;
    public static final int login_err_server=0x7f07003f;
    public static final int login_loading=0x7f070040;
    public static final int login_timeout=0x7f070041;
    public static final int login_timeout_server=0x7f070042;
    public static final int loginout=0x7f070043;
    public static final int me=0x7f070044;
    public static final int new_psw=0x7f070045;
    public static final int nick_name=0x7f070046;
    public static final int no_play_record=0x7f070047;
    public static final int no_scan1=0x7f070048;
    public static final int no_scan2=0x7f070049;
    public static final int official_website=0x7f07004a;
    public static final int old_psw=0x7f07004b;
    public static final int password=0x7f07004c;
    public static final int password_hint=0x7f07004d;
    public static final int personal_info=0x7f07004e;
    public static final int psw_change=0x7f07004f;
    public static final int putscreenToRefresh=0x7f070050;
    public static final int recently=0x7f070051;
    public static final int resource=0x7f070052;
    public static final int scan=0x7f070053;
    public static final int select_SD_lack=0x7f070054;
    public static final int select_camera=0x7f070055;
    public static final int select_camera_lack=0x7f070056;
    public static final int select_cancel=0x7f070057;
    public static final int select_photo_get=0x7f070058;
    public static final int select_saveImage=0x7f070059;
    public static final int slogan_one=0x7f07005a;
    /**
     * This name sorts among the later names yet holds 0x7f070013, the slot between the abc_ and UM
     * blocks, so a name's place in the listing does not predict its number.
     */
    public static final int status_bar_notification_info_overflow=0x7f070013;
    /**
     * The last four names resume at 0x7f07005b, one past slogan_one.
     */
    public static final int update_loading=0x7f07005b;
    public static final int update_version=0x7f07005c;
    public static final int version_code=0x7f07005d;
    /**
     * This is the highest value in the class: 0x5e is 94, so entries 0 through 94 give exactly the
     * 95 fields declared here.
     */
    public static final int version_update=0x7f07005e;
}
