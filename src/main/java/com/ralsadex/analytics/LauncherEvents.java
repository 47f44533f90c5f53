/*
 * Defines the string keys that the analytics code sends as event names and parameter names,
 * grouped by launcher feature, most with a Chinese note beside them. In this package only
 * ReportTimerListener uses them: it sends ACCOUNT_INFO as the event key, with ACCOUNT_ID and
 * ACCOUNT_USE_DAY as parameter names. The rest match the key argument that ReportManager.onEvent,
 * reportEvent and reportKeyValue take. Most values are "launcher_" followed by the constant name
 * in lower case, but the lock-screen ad keys, the first three weather keys, the hidden-app icon
 * key and the account keys drop that prefix. The class holds no state and needs no call order.
 */
package com.ralsadex.analytics;

/**
 * Holds only constants, with no methods or instances. Each one is a compile-time constant, so Java
 * copies its value into the class files of code that uses it, and a changed value reaches a caller
 * only after that caller is recompiled. The string, not the Java name, is what reaches the
 * reporting calls, so renaming a constant keeps the reported key while editing a value starts
 * reporting under a new key.
 */
public class LauncherEvents {
    /**
     * In this first group every value is exactly "launcher_" plus the lower-cased constant name,
     * e.g. FOLDER_APPS_ADD_PLUS becomes "launcher_folder_apps_add_plus".
     */
    public final static String SCREEN_EDIT_CLICK = "launcher_screen_edit_click";//1点击桌面进入编辑模式屏幕缩指事件发送
    public final static String SCREEN_EDIT_LONGPRESS = "launcher_screen_edit_longpress"; //2长按进入编辑模式屏幕缩指事件发送
    public final static String ICON_EDIT_DESK = "launcher_icon_edit_desk"; //2.1 桌面应用拖动
    public final static String ICON_EDIT_DRAWER = "launcher_icon_edit_drawer"; //2.2抽屉应用拖动
    public final static String ICON_DESK_NUM = "launcher_icon_desk_num";//3桌面应用数量
    public final static String ICON_DESK_MOVE = "launcher_icon_desk_move";//4桌面应用移动
    public final static String FOLDER_CLICK = "launcher_folder_click";//5桌面文件夹点击
    public final static String FOLDER_NUM= "launcher_folder_num";//5.1桌面文件夹数量
    public final static String FOLDER_NAME_EDIT = "launcher_folder_name_edit";//5.2点击文件夹标题名称事件编辑
    public final static String FOLDER_APPS_ADD_PLUS = "launcher_folder_apps_add_plus";//5.3文件夹图标"+"点击
    public final static String FOLDER_APPS_ADD_PLUS_ITEM = "launcher_folder_apps_add_plus_item";//5.4列表添加应用点击
    public final static String FOLDER_APPS_ADD_MOVE = "launcher_folder_apps_add_move";//5.5文件夹添加应用移动
    public final static String FOLDER_APPS_REMOVE = "launcher_folder_apps_remove";//5.6文件夹移除应用移动
    public final static String FOLDER_DELETE_DIALOG = "launcher_folder_delete_dialog";//5.7文件夹只剩一个应用时触发确认弹窗
    public final static String FOLDER_RELEASE = "launcher_folder_release";//5.8文件夹只剩一个应用时释放应用到桌面
    public final static String FOLDER_ICON_MOVE_TO_DESK = "launcher_folder_icon_move_to_desk";//5.9文件夹中的应用移动到桌面
    public final static String FOLDER_ITEM_CLICK = "launcher_folder_item_click";//5.10文件夹中点击应用
    public final static String SEARCH_CLICK = "launcher_search_click";//6顶部搜索栏点击事件
    public final static String SEARCH_SLIDE = "launcher_search_slide";//7左右滑动屏幕事件发送
    public final static String SCREEN_NUMBER = "launcher_screen_number";//7.1桌面屏幕数量
    public final static String ICON_CLICK_COUNT = "launcher_icon_click_count";//7.2应用点击次数
    public final static String ICON_NUM = "launcher_icon_num";//7.3 应用数量
    public final static String WIDGET_NUM = "launcher_widget_num";//7.4 桌面widget数量
    public final static String DRAWER_SHOW = "launcher_drawer_show";//8 滑动打开抽屉事件发送
    public final static String SEARCH_WORD = "launcher_search_word";//9抽屉搜索词

    /**
     * The numbers in the notes restart at 1 in each group, so a note's number identifies an item
     * only within its own group.
     */
    public final static String SCREEN_EDIT_CONDENSATION = "launcher_screen_edit_condensation";//1进入编辑模式界面关闭事件发送
    public final static String SCREEN_EDIT_EFFECTS_CLICK = "launcher_screen_edit_effects_click";//2进入特效编辑界面点击
    public final static String SCREEN_EDIT_WALLPAPERS_CLICK = "launcher_screen_edit_wallpapers_click";//3进入背景编辑界面点击
    public final static String SCREEN_EDIT_WIDGET_CLICK = "launcher_screen_edit_widget_click";//4进入组件编辑界面点击
    public final static String SCREEN_EDIT_SETTING_CLICK = "launcher_screen_edit_setting_click";//5进入设置编辑界面点击

    /**
     * Keys come in pairs, one _CLICK and one _USER for each of CLASSIC, TORSIONAL, SPHERICAL,
     * COLUMNAR and CUBIC, numbered 1-5 and 6-10 in the notes.
     */
    public final static String EFFECTS_CLASSIC_CLICK = "launcher_effects_classic_click";//1特效的经典效果点击事件
    public final static String EFFECTS_TORSIONAL_CLICK = "launcher_effects_torsional_click";//2特效的扭转效果点击事件
    public final static String EFFECTS_SPHERICAL_CLICK = "launcher_effects_spherical_click";//3特效的球面事件点击事件
    public final static String EFFECTS_COLUMNAR_CLICK = "launcher_effects_columnar_click";//4特效的圆柱事件点击事件
    public final static String EFFECTS_CUBIC_CLICK = "launcher_effects_cubic_click";//5特效的拉方事件点击事件
    public final static String EFFECTS_CLASSIC_USER = "launcher_effects_classic_user";//6经典特效使用情况
    public final static String EFFECTS_TORSIONAL_USER = "launcher_effects_torsional_user";//7扭转特效使用情况
    public final static String EFFECTS_SPHERICAL_USER = "launcher_effects_spherical_user";//8球面特效使用情况
    public final static String EFFECTS_COLUMNAR_USER = "launcher_effects_columnar_user";//9圆柱特效使用情况
    public final static String EFFECTS_CUBIC_USER = "launcher_effects_cubic_user";//10拉方特效使用情况
    /**
     * Continues the effects numbering at 11 even though its name starts with SCREEN_.
     */
    public final static String SCREEN_DEMO_RETRY_CLICK = "launcher_screen_demo_retry_click";//11特效示例点击请求失败后点击刷新按钮
    /**
     * Has no note; its value follows the launcher_ pattern and shares the QUICKTOUCH suffix with
     * the quick-touch keys below.
     */
    public final static String SCREEN_SETTING_APPDRAW_QUICKTOUCH = "launcher_screen_setting_appdraw_quicktouch";

    /**
     * The sub-items 1.1 to 1.4 each get a key of their own rather than a parameter on
     * SCREEN_SETTING_QUICKTOUCH.
     */
    public final static String SCREEN_SETTING_QUICKTOUCH = "launcher_screen_setting_quicktouch"; //1快捷手势事件
    public final static String PHONE_QUICKTOUCH = "launcher_phone_quicktouch"; //1.1识屏打电话报点
    public final static String CONTACTS_QUICKTOUCH = "launcher_contacts_quicktouch"; //1.2识屏打开联系人报点
    public final static String MMS_QUICKTOUCH = "launcher_mms_quicktouch"; //1.3识屏打开短信报点
    public final static String CAMERA_QUICKTOUCH = "launcher_camera_quicktouch"; //1.4识屏开关闪光灯报点
    public final static String SCREEN_CLEAN_CLICK = "launcher_screen_clean_click"; //2 桌面长按右滑声速
    public final static String SCREEN_CLEAN_CLICK_COUNT = "launcher_screen_clean_click_count"; //3 桌面长按右滑声速点击次数

    public final static String WALLPAPER_DEFAULT = "launcher_wallpaper_default";
    public final static String WALLPAPER_RECOMMEND = "launcher_wallpaper_recommend";

    public final static String SETTINGS_DEFAULT_CLICK = "launcher_settings_default_click"; //1桌面设为默认应用
    public final static String SETTINGS_AUTO_OFF_CLICK = "launcher_settings_auto_off_click"; //2桌面屏幕关闭时间
    public final static String SETTINGS_FEEDBACK_CLICK = "launcher_settings_feedback_click"; //3桌面用户反馈
    public final static String SETTINGS_FEEDBACK_SUBMIT_CLICK = "launcher_settings_feedback_submit_click"; //3.1用户反馈提交
    public final static String SETTINGS_FEEDBACK_SUBMIT_SUCCESS = "launcher_settings_feedback_submit_success"; //3.2用户反馈提交成功
    public final static String SETTINGS_UPDATE_CLICK = "launcher_settings_update_click"; //4检查更新
    public final static String SETTINGS_RATE_CLICK = "launcher_settings_rate_click"; //5给个好评

    public final static String SETTINGS_FACEBOOK_CLICK = "launcher_settings_facebook_click"; //6facebook分享
    public final static String SETTINGS_GOOGLE_CLICK = "launcher_settings_google_click"; //7google在线分享
    public final static String SETTINGS_SERVICE_CLICK = "launcher_settings_service_click"; //8桌面用户协议
    public final static String SETTINGS_PRIVACY_CLICK = "launcher_settings_privacy_click"; //9桌面隐私权政策

    public final static String ICON_DESK_UNINSTALL = "launcher_icon_desk_uninstall"; //1桌面应用卸载
    public final static String ICON_DRAWER_UNINSTALL = "launcher_icon_drawer_uninstall"; //2 应用抽屉中应用卸载
    public final static String ICON_DRAWER_RECENT_CLICK = "launcher_icon_drawer_recent_click"; //3 抽屉中的“最近使用”的应用被点击
    public final static String ICON_DRAWER_INFO = "launcher_icon_drawer_info"; //3 抽屉弹出功能栏具体的应用中的信息
    public final static String DRAWER_APP_WALL_CLICK = "launcher_drawer_app_wall_click"; //4 应用墙被点击
    public final static String DRAWER_SEARCH_CLICK = "launcher_drawer_search_click"; //5 搜索栏被点击
    public final static String DRAWER_SEARCH_RESULT_CLICK = "launcher_drawer_search_result_click"; //6 联想显示结果被点击

    //设为默认充电屏加的内容
    public final static String NOTIFICATION_SETDEFAULT_CLICK = "launcher_notification_setdefault_click"; //1 通知栏点击设为默认的报告
    public final static String NOTIFICATION_SETDEFAULT_SHOW = "launcher_notification_setdefault_show"; //2 通知栏设为默认的显示报告
    public final static String NOTIFICATION_SETDEFAULT_SUCCESS = "launcher_notification_setdefault_success"; //3 用户成功设置charging locker（成功的跳转至设置页面并选择）报告
    public final static String IS_DEFAULT = "launcher_is_default"; //4 用户是否设置默认充电屏
    public final static String NOTIFY_THEMESTORE = "launcher_notify_themestore"; //5  用户通知栏点击热门主题
    public final static String FIREBASE_NOTIFY = "launcher_firebase_notify"; //5  Firebase通知栏日志
    public final static String FIREBASE_NOTIFY_CLICK = "launcher_firebase_notify_click"; //5 Firebase通知栏点击日志

    public final static String DESK_SLIDE = "launcher_desk_slide"; //1桌面左右滑
    public final static String DESK_SLIDE_CLICK_ICON = "launcher_desk_slide_click_icon"; //2在桌面滑动中点击桌面应用
    public final static String DESK_ICON_CLICK = "launcher_desk_icon_click"; //3点击桌面应用

    //抽屉
    public final static String DRAWER_SEARCH_BAR_ONFOCUS = "launcher_drawer_search_bar_onfocus"; //1抽屉中点击搜索栏
    public final static String HIDDEN_TWO_FINGER_UPGLIDE = "launcher_hidden_two_finger_upglide"; //2两指向上滑
    public final static String HIDDEN_SETTINGS_CLICK = "launcher_hidden_settings_click"; //3打开软件隐藏中心页更多中设置
    public final static String HIDDEN_PLUS_CLICK = "launcher_hidden_plus_click"; //4打开软件隐藏中心页“+”
    public final static String HIDDEN_PASS_CLICK = "launcher_hidden_pass_click"; //5隐藏软件中如果没有设置密码跳转到设置密码界面的打开
    public final static String HIDDEN_APPS_CLICK = "launcher_hidden_apps_click"; //6在软件隐藏中心页面中点击隐藏的软件
    public final static String HIDDEN_VIA_PASS = "launcher_hidden_via_pass"; //7直接从抽屉中点开隐藏的软件
    public final static String HIDDEN_APPS_INFO = "launcher_hidden_apps_info"; //8在软件隐藏中心页面点击已隐藏的软件"i"
    public final static String DRAWER_SLIDE = "launcher_drawer_slide"; //9从桌面页面滑到应用抽屉
    public final static String DRAWER_SLIDE_CLICK = "launcher_drawer_slide_click"; //10在从桌面页面滑动应用抽屉中点击应用抽屉（应用，主题，设置）
    /**
     * APP_USEAGE, DRAWER_USEAGE, ICON_DRAWER_RECENT_USEAGE and DRAWER_A_Z_USEAGE spell "useage" in
     * both the name and the value, so a search for "usage" finds none of them.
     */
    public final static String APP_USEAGE = "launcher_app_useage"; //11用户使用的应用
    public final static String DRAWER_USEAGE = "launcher_drawer_useage"; //12抽屉中应用使用情况统计
    public final static String ICON_DRAWER_RECENT_USEAGE = "launcher_icon_drawer_recent_useage"; //13抽屉最近使用的图标使用
    public final static String DRAWER_A_Z_USEAGE = "launcher_drawer_a_z_useage"; //14抽屉中A-Z使用
    public final static String DRAWER_ICON_MOVE_TO_DESK = "launcher_drawer_icon_move_to_desk"; //15 长按抽屉中的应用移动到桌面
    public final static String DRAWER_THEME_STORE = "launcher_drawer_theme_store"; //16抽屉中点击主题
    public final static String DRAWER_STYLE_LIST = "launcher_drawer_style_list"; //17抽屉应用的显示样式：点击列表显示方式
    public final static String DRAWER_STYLE_GRID = "launcher_drawer_style_grid"; //18抽屉应用的显示样式：点击网格显示方式

    /**
     * Unlike the surrounding action keys, these three values end without a suffix such as _click
     * or _show.
     */
    public final static String DEFAULT = "launcher_default"; //桌面是否默认
    public final static String MODEL_NUMBER = "launcher_model_number"; //桌面手机型号
    public final static String UPDATE_SDK_ENABLE = "launcher_update_sdk_enable"; //桌面是否启用了在线升级

    public final static String BACKUP_ONETOUCH_ICON_LAYOUT = "launcher_backup_onetouch_icon_layout";//安装应用后,一键恢复后桌面图标排版报点
    public final static String BACKUP_ONETOUCH_ICON_LAYOUT_BEFORE = "launcher_backup_onetouch_icon_layout_before";//安装应用前,一键恢复后桌面图标排版报点

    public final static String GUIDE_BUTTON_CLICK = "launcher_guide_button_click";//进入教程页面中点击完成按钮
    public final static String GUIDE_ENTER_PANEL_END = "launcher_guide_enter_panel_end";//进入主面板后发送

    public final static String CHANNEL = "launcher_channel";//渠道号
    /**
     * The constant is spelled CANNOT_GET_APP_BITMAP but the value is
     * "launcher_can_not_get_app_bitmap", so a text search for one does not find the other.
     */
    public final static String CANNOT_GET_APP_BITMAP = "launcher_can_not_get_app_bitmap";//拉到的新应用图标获取失败

    //广告报点start --------------------------
    public final static String AD_OPEN = "launcher_ad_open"; //广告被打开
    public final static String AD_CLICK = "launcher_ad_click"; //广告被点击
    public final static String AD_FAIL = "launcher_ad_fail"; //广告加载失败
    public final static String AD_LOADED = "launcher_ad_loaded"; //广告成功加载次数
    public final static String AD_SHOW = "launcher_ad_show"; //广告显示
    public final static String AD_FACEBOOK_NULL_AD = "launcher_ad_facebook_null_ad"; // facebook广告返回对象为空 广告条目对象为空
    //广告报点end --------------------------
    public final static String CLEAN_CLICK_INTERVAL = "launcher_clean_click_interval";  //清理点击报点间隔时间

    /**
     * Stands outside the marked ad group although its note also concerns ads.
     */
    public final static String HIBOOST_QUEST_AD = "launcher_hiboost_quest_ad"; //桌面请求广告的报点
    
    //锁屏广告报点start --------------------------
    public final static String LOCK_AD_OPEN = "lock_ad_open";
    public final static String LOCK_AD_CLICK = "lock_ad_click";
    public final static String LOCK_AD_FAIL = "lock_ad_fail";
    public final static String LOCK_AD_LOADED = "lock_ad_loaded";
    public final static String LOCK_AD_SHOW = "lock_ad_show";
    public final static String LOCK_AD_CLOSE = "lock_ad_close";
    public final static String LOCK_AD_EXPIRE = "lock_ad_expire"; // 判断广告是否过期，上报广告已加载时间，过期时间
    /**
     * Sits with the lock-screen ad keys but keeps the "launcher_" prefix in its value.
     */
    public final static String LOCK_SCREEN_AD_SETTING_CLOSE_TIMES = "launcher_lock_screen_ad_setting_close_times"; // 点击锁屏设置中权限设置项中锁屏广告开关的报点
    //锁屏广告报点end --------------------------
    public final static String CLICK_WEATHER_WIDGET="click_weather_widget";//和天气交互报点 点击天气widget进入应用
    public final static String CLICK_WEATHER_FAKE_ICON="click_weather_fake_icon";//和天气交互报点 点击天气fake icon进入天气app
    public final static String DELETE_WEATHER_FAKE_ICON="delete_weather_fake_icon";//和天气交互报点 删除桌面上的天气假应用

    /**
     * 通知栏天气相关的埋点
     */
    public final static String NOTIFICATION_WEATHER_SHOW="launcher_notification_weather_show";//和天气交互报点 常驻通知栏显示天气消息
    public final static String NOTIFICATION_WEATHER_CLICK="launcher_notification_weather_click";//和天气交互报点 常驻通知栏点击天气通知栏
    public final static String NOTIFICATION_WEATHER_CANCEL="launcher_notification_weather_cancel";//和天气交互报点 常驻通知栏取消天气通知栏

    public final static String NOTIFICATION_SEARCH_SHOW="launcher_notification_search_show";//和搜索交互报点 常驻通知栏显示搜图消息
    public final static String NOTIFICATION_SEARCH_CLICK="launcher_notification_search_click";//和搜索交互报点 常驻通知栏点击搜图通知栏

    /**
     * Like the weather icon keys, this value has no "launcher_" prefix.
     */
    public final static String CLICK_HIDDEN_APP_FAKE_ICON="click_hidden_app_fake_icon";//进入隐藏应用中心页,点击fake icon


    /**
     * SETTING_GESTURE is the general key and the seven after it each name one gesture;
     * SETTING_GESTURE_SHOW counts displays instead.
     */
    public final static String SETTING_GESTURE = "launcher_setting_gesture";//桌面设置中手势
    public final static String SETTING_GESTURE_PINCH_IN = "launcher_setting_gesture_pinch_in";//桌面设置中手势捏合
    public final static String SETTING_GESTURE_PINCH_OUT = "launcher_setting_gesture_pinch_out";//桌面设置中手势张合
    public final static String SETTING_GESTURE_SWIPE_UP = "launcher_setting_gesture_swipe_up";//桌面设置中单指向上翻
    public final static String SETTING_GESTURE_SWIPE_DOWN = "launcher_setting_gesture_swipe_down";//桌面设置中单指向下翻
    public final static String SETTING_GESTURE_DOUBLE_CLICK = "launcher_setting_gesture_double_click";//桌面设置中双击
    public final static String SETTING_GESTURE_SWIPE_UP_TWO = "launcher_setting_gesture_swipe_up_two";//桌面设置中双指向上翻
    public final static String SETTING_GESTURE_SWIPE_DOWN_TWO = "launcher_setting_gesture_swipe_down_two";//桌面设置中双指向下翻
    public final static String SETTING_GESTURE_SHOW = "launcher_setting_gesture_show";//桌面设置中手势显示次数
    public final static String SETTING_AUTO_SET_DEFAULT_LAUNCHER = "launcher_setting_auto_set_default_launcher";//自动设置桌面默认

    /**
     * In ReportTimerListener.reportAccountInfo, ACCOUNT_INFO is the event key. ACCOUNT_ID holds a
     * value read from FirebaseInstanceId, and ACCOUNT_USE_DAY holds the alarm state's count as
     * decimal text.
     */
    public final static String ACCOUNT_INFO = "account_info";
    public final static String ACCOUNT_ID = "account_id";
    public final static String ACCOUNT_USE_DAY = "account_use_day";

}
