/*
 * Collects static final strings and ints for the power-saving code: package and process names,
 * intent action strings, extra and preference keys, mode names, time and size conversion factors,
 * percentages and small numeric codes. Nothing here executes. As compile-time constants, the
 * values are inlined into every class that reads them, so a changed value takes effect there only
 * after those classes are recompiled.
 */
package com.sytadex.go.launcherex.powersave.constants;

/**
 * 
 * <br>类描述:定义本版本需要使用的常量
 */
public class PowerSaveConstants {
	
	/**
	 * SystemUId
	 */
	public static final String PACKAGE_ANDROID = "android";
	public static final String PACKAGE_SYSTEM = "system";
	public static final String PACKAGE_GAPPS = "com.google.process.gapps";
	public static final String PACKAGE_ALARM_CLOCK = "com.android.alarmclock";
	public static final String PACKAGE_PHONE = "com.android.phone";
	/**
	 * PACKAGE_LAUNCHER holds the same text as PACKAGE_LAUNCHER_GO and PACKAGE_LAUNCHER_GO_COPY,
	 * and PACKAGE_SCREEN_LOCK the same as PACKAGE_SCREEN_LOCK_ALT, so equals treats them as one
	 * package and changing only one splits them.
	 */
	public static final String PACKAGE_LAUNCHER = "com.sytadex.go.launcherex";
	public static final String PACKAGE_SCREEN_LOCK = "com.jiubang.goscreenlock";
	public static final String PACKAGE_POWER_MASTER = "com.sytadex.go.launcherex.gowidget.gopowermaster";
	
	/**
	 * Used as a lookup key, so renaming the text makes anything stored under the old text
	 * unreachable.
	 */
	public static final String KEY_IS_CONFIG_SIGN = "is_config_sign";
	
	/**
	 * 设备信息改变事件
	 */
	public static final String ACTION_BATTERY_CHANGED = "com.evlarix.powersave.contants.ACTION_BATTERY_CHANGED";
	/**
	 * 模式
	 */
	public static final String EXTRA_MODE = "extra_mode";
	/**
	 * 预计时间
	 */
	public static final String EXTRA_TOTAL_TIME = "extra_total_time";
	/**
	 * 当前电量
	 */
	public static final String EXTRA_LEVEL = "extra_level";
	/**
	 * 充电状态
	 */
	public static final String EXTRA_LOGICAL_STATE = "extra_logical_state";
	
	/**
	 * 待机状态或者 特殊状态
	 */
	public static final String ACTION_PENDING_EXCESSIVE = "com.evlarix.powersave.contants.ACTION_PENDING_EXCESSIVE";
	
	/**
	 * 关闭闹钟
	 */
	public static final String ACTION_FORCE_STOP_RINGTONE = "com.evlarix.powersave.constants.ACTION_FORCE_STOP_RINGTONE";
			
	
	/**
	 * wifi关闭配置文件
	 */
	public static final String KEY_WIFI_INTELLIGENT_FILE = "wifi_intelligent_file";
	/**
	 * 手机网络状态
	 */
	public static final String KEY_MOBILE_STATISTICAL_STATE = "mobile_statistical_state";
	
	public static final int HOURS_LIMIT = 24;
	/**
	 * 255 is the top of the unsigned byte range 0 to 255; a signed byte -1 masked with it gives
	 * 255.
	 */
	public static final int MAX_BYTE_VALUE = 255;
	
	/**
	 * 阈值 用来判断是否触发电池不足，超低电阀值, 正常情况为100
	 */
	public static final int PERCENT_THRESHOLD = 125;
	
	/**
	 * 主包名
	 */
	public static final String PACKAGE_LAUNCHER_GO = "com.sytadex.go.launcherex";
	/**
	 * 副包名
	 */
	public static final String PACKAGE_LAUNCHER_GO_COPY = "com.sytadex.go.launcherex";
	/**
	 * 接口标识
	 */
	public static final String KEY_LAUNCHER_SIGN = "com.sytadex.go.launcherex.key";
	/**
	 * 锁屏程序包名
	 */
	public static final String PACKAGE_SCREEN_LOCK_ALT = "com.jiubang.goscreenlock";
	/**
	 * Widget包名
	 */
	public static final String PACKAGE_LAUNCHER_WIDGET = "com.sytadex.go.launcherex.gowidget";
	/**
	 * 传递val=1时进入应用内打开
	 */
	public static final int LEVEL_ONE = 1;
	/**
	 * 传递val=2时弹出一键省电成功页
	 */
	public static final int FLAG_TWO = 2;
	/**
	 * 传递val=4进入智能省电
	 */
	public static final int FLAG_FOUR = 4;
	/**
	 * 传递val=5时进入历史记录
	 */
	public static final int FLAG_FIVE = 5;
	/**
	 * 传递val=6时进入历史记录
	 */
	public static final int FLAG_SIX = 6;
	/**
	 * 传递val=7时进入一键省电的权限对话框
	 */
	public static final int FLAG_SEVEN = 7;
	/**
	 * 传递val=8时进入智能省电的权限对话框
	 */
	public static final int FLAG_EIGHT = 8;
	/**
	 * 签名标识
	 */
	public static final String HASH_KEY = "YOUR_SIGNATURE_KEY";
	
	
	
	
	
	/**
	 * These states run 1, 0, -1, -2; STATE_ZERO, STATE_OFF, STATE_NONE and TYPE_NONE all equal 0,
	 * so a test for one also matches the others.
	 */
	public static final int STATE_ONE = 1;
	
	public static final int STATE_ZERO = 0;
	
	public static final int STATE_MINUS_ONE = -1;

	public static final int STATE_MINUS_TWO = -2;
	
	
	/**
	 * 续航时间
	 */
	public static final String KEY_ENDURANCE_TIME = "endurance_time";
	/**
	 * 充电断开后 由继续电量计算器返回的当前可用时间
	 */
	public static final String ACTION_ANSWER_AVAILABLE_TIME = "com.sytadex.go.launcherex.gowidget." +
			"powersave.constants.answer_available_time";
	
	/**
	 * 充电完成
	 */
	
	public static final int CODE_ONE = 1;
	
	/**
	 * Action strings match only as exact text, so sender and receiver must both use this very
	 * constant.
	 */
	public static final String ACTION_NOTIFY = "com.sytadex.go.launcherex.gowidget.powersave.notify";
	
	/**
	 * 获得进程列表
	 */
	public static final String ACTION_LIST_CALCULATION_FINISH = 
		"com.sytadex.go.launcherex.gowidget.powersave.contants.action_LIST_CALCULATION_FINISH";
	
	/**
	 * 进程杀死
	 */
	public static final String ACTION_KILL_PROCESS = 
		"com.sytadex.go.launcherex.gowidget.powersave.contants.action_kill_process";
	/**
	 * Differs from ACTION_KILL_PROCESS only by its _finish suffix, so a startsWith test on the
	 * shorter action matches both.
	 */
	public static final String ACTION_KILL_PROCESS_FINISH = 
		"com.sytadex.go.launcherex.gowidget.powersave.contants.action_kill_process_finish";
	/**
	 * 是否是来源与一键锁屏
	 */
	public static final String KEY_FROM_KILL_UTIL = "from_kill_util";
	/**
	 * 清除的包名
	 */
	public static final String KEY_KILL_APPS_PACKAGE_NAMES = "kill_apps_package_names";
	/**
	 * 内存列表大小，内存总量
	 */
	public static final String KEY_APP_SIZE = "app_size";
	/**
	 * 一键锁屏标识，还是设置的清楚进程
	 */
	public static final String KEY_KILL_FLAG = "kill_flag";
	/**
	 * 被清楚的程序的数量，以及被清楚的内存总量
	 */
	public static final String KEY_KILL_APP_SIZE = "kill_app_size";
	/**
	 * 一键锁屏的时间，进行判断一键锁屏的间隔时间
	 */
	public static final String KEY_ADD_TIME = "add_time";
	//---------------------系统--------------------------------//
	/**
	 * Android系统包名前缀
	 */
	public static final String PACKAGE_ANDROID_PREFIX = "com.android";
	
	public static final int LEVEL_SIX = 6;
	/**
	 * 百分比中满格的值
	 */
	public static final int PERCENT_FULL = 100;
	/**
	 * 百分比电量提示线
	 */
	public static final int PERCENT_LOW = 10;
	//公共常用来进行进行电池时间计算的常数，比如60等等
	/**
	 * 每分钟60秒
	 */
	public static final int SECONDS_PER_MINUTE = 60;
	/**
	 * 每小时60分钟
	 */
	public static final int MINUTES_PER_HOUR = 60;
	/**
	 * 每小时的秒数
	 */
	public static final int SECONDS_PER_HOUR = 3600;
	
	/**
	 * With SECONDS_PER_HOUR this turns hours into milliseconds: 2 hours is 2 * 3600 * 1000 =
	 * 7,200,000 ms; in int arithmetic anything above about 596 hours overflows, so such products
	 * need a long operand.
	 */
	public static final int MILLIS_PER_SECOND = 1000;
	
	/**
	 * Same value as PERCENT_FULL; in integer division 57 / 100 is 0, so turning a percent into a
	 * fraction needs a double operand.
	 */
	public static final int PERCENT_MAX_STEP = 100;
	
	/**
	 * Dividing twice converts bytes to megabytes: 5,242,880 / 1024 / 1024 = 5.
	 */
	public static final int BYTES_PER_KB = 1024;
	
	
	public static final int CODE_FORTY_SIX = 46;
	
	
	/**
	 * GO高温提醒
	 */
	public static final String KEY_HIGH_TEMP = "high_temp_key";
	
	public static final String PACKAGE_NEXT_LAUNCHER = "com.gtp.nextlauncher";

	public static final String PACKAGE_NEXT_WIDGET = "com.gtp.launchershell.widget";
	
	public static final String PACKAGE_NEXT_LIVE_WALLPAPER = "com.gtp.nextlauncher.liverpaper";

	public static final String PACKAGE_LAUNCHER_LAB = "com.gtp.launcherlab";

	public static final String KEY_LAST_CHARGE_END_TIME = "last_charge_end_time";
	
	public static final String KEY_ONE_KEY_OPTIMIZE_TYPE = "one_key_optimize_type";
	
	
	/**
	 * FLAG_ONE, LEVEL_ONE, CODE_ONE, STATE_ONE and TYPE_ONE all equal 1, so one switch statement
	 * cannot list two of them as separate case labels.
	 */
	public static final int FLAG_ONE = 1;
	
	/**
	 * Action texts here vary in one segment (constants, contants, service); since they match only
	 * verbatim, each must be copied exactly rather than rebuilt from a pattern.
	 */
	public static final String ACTION_MODE_CHANGE_INTELLIGENT  = 
		"com.sytadex.go.launcherex.gowidget.powersave.constants.ACTION_MODE_CHANGE_INTELLIGENT";
	
	public static final String KEY_INTELLIGENT_WIFI = "intelligent_wifi_state";
	
	public static final String KEY_INTELLIGENT_GPRS = "intelligent_gprs_state";
	
	public static final String KEY_INTELLIGENT_SYNC = "intelligent_sync_state";
	
	public static final String KEY_INTELLIGENT_BT = "intelligent_bt_state";
	
	public static final String KEY_INTELLIGENT_OPTIMIZE = "intelligent_optimize_state";
	
	public static final String KEY_INTELLIGENT_CPU = "intelligent_cpu_state";
	
	
	/**
	 * Equal to STATE_MINUS_TWO; both hold -2.
	 */
	public static final int CODE_MINUS_TWO = -2;
	
	public static final String PACKAGE_GO_SMS = "com.jb.gosms";
	
	public static final String PACKAGE_CONTACT_PRO = "com.jbapps.contactpro";
	
	
	public static final int COUNT_THREE = 3;
	
	public static final int COUNT_FIVE = 5;
	
	
	/**
	 * 标识符，保存系统变化
	 */
	public static final String KEY_SYS_CONFIGURATION = "sys_configuration";
	
	
	public static final String KEY_SYS_SETTING_CONFIGURATION = "sys_setting_configuration";
	
	/**
	 * 动作标识，用来通知服务进行启动
	 */
	public static final String ACTION_RECORD_SERVICE = 
		"com.sytadex.go.launcherex.gowidget.powersave.service.action_record";

	/**
	 * 模式生效标记
	 */
	public static final String KEY_COMM_MODE = "comm_mode";
	
	/**
	 * 各开关模式的标识
	 */
	public static final String MODE_WIFI = "wifi";
	
	/**
	 * Mode names are lowercase without separators, such as autosync and batterylevel, and equals
	 * compares them case-sensitively.
	 */
	public static final String MODE_GPRS = "gprs";
	
	public static final String MODE_BRIGHTNESS = "brightness";
	
	public static final String MODE_BLUETOOTH = "bluetooth";
	
	public static final String MODE_AUTO_SYNC = "autosync";
	
	public static final String MODE_GPS = "gps";
	
	public static final String MODE_BATTERY_LEVEL = "batterylevel";
	
	
	
	public static final int COUNT_SEVEN = 7;
	
	/**
	 * Same value, 20, as ConsumptionRates.DEFAULT_SAMPLE_COUNT, but a separate constant, so
	 * changing one leaves the other unchanged.
	 */
	public static final int COUNT_TWENTY = 20;
	
	public static final int STATE_OFF = 0;
	
	public static final int STATE_NONE = 0;
	
	/**
	 * One second; DELAY_LONG_MILLIS below is 10 * 1000 = 10,000 ms.
	 */
	public static final int DELAY_MILLIS = 1000;
	
	
	/**
	 * 一键锁屏的进行状态
	 */
	public static final String KEY_STOP_ALL_PROCESS = "stop_all_process";
	
	/**
	 * 设置了省电模式，省电服务进行刷新
	 */
	public static final String ACTION_POWER_CONSUMPTION_START = 
		"com.sytadex.go.launcherex.gowidget.powersave.contants.power_consumption_start_action";
	
	/**
	 * 省电服务是否进行日历的展示
	 */
	public static final String KEY_NOTIFY_UI = "is_notify_ui";
	
	public static final int DELAY_LONG_MILLIS = 10*1000;
	
	public static final int COUNT_EIGHT = 8;
	
	
	/**
	 * Counted in seconds, unlike the DELAY_ constants in milliseconds; passed where milliseconds
	 * are expected it means 60 ms, not 60,000.
	 */
	public static final int TIMEOUT_SECONDS = 60;
	
	public static final int COUNT_TWENTY_ONE = 21;
	
	
	public static final int COUNT_FOUR = 4;
	//----------------------------通知状态标记---------------------//
	public static final int TYPE_NONE = 0;
	/**
	 * TYPE_ values are 0, 1, 2, 3 and 5, with no constant for 4.
	 */
	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;
	public static final int TYPE_THREE = 3;
	public static final int TYPE_FIVE = 5;
	//-----------------------------------------------------------//
	/**
	 * 得到当前电池的状态
	 */
	public static final String ACTION_REQUEST_BATTERY_STATE = "action_request_ask_battery_statue";
}
