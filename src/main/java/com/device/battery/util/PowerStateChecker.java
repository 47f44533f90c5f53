package com.device.battery.util;

/**
 * The lock screen panel's name for com.power.battery.state.PowerStateChecker.
 */
public class PowerStateChecker extends com.power.battery.state.PowerStateChecker {
}
