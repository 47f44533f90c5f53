/*
 * A single-method contract for an object that carries out an action once it is confirmed.
 */
package com.evlarix.upgrade.ui;

/**
 * 确认执行接口
 *
 */
public interface Confirmable {
	void confirm();
}
