package com.sytadex.go.launcherex.powersave.constants;

/**
 * 类描述:各模块的耗电速率
 */
public class ConsumptionRates {

	/**
	 * 待机状态下，平均电池消耗速度
	 */
	public static final double RATE_STANDBY = 0.008;
	/**
	 * WIFI耗电速率
	 */
	public static final double RATE_WIFI = 0.0027;
	/**
	 * 蓝牙的
	 */
	public static final double RATE_BLUETOOTH = 0.008;
	/**
	 * gprs的
	 */
	public static final double RATE_GPRS = 0.00096;
	/**
	 * gps的
	 */
	public static final double RATE_GPS = 0.0027;
	/**
	 * 同步的
	 */
	public static final double RATE_SYNC = 0.000135;
	/**
	 * 亮度
	 */
	public static final double RATE_BRIGHTNESS = 0.008;
	/**
	 * cpu
	 */
	public static final double RATE_CPU = 0.008;
	/**
	 * 屏幕，整个屏幕的灯光，普通模式下的速度
	 */
	public static final double RATE_SCREEN = 0.024;
	/**
	 * 预测时间所取的样本数
	 */
	public static final int DEFAULT_SAMPLE_COUNT = 20;
	
}
