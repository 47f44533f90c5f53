/*
 * Wraps a listener in a weak reference and forwards a() and a(String) only while it is still
 * reachable; with a null or collected listener both calls do nothing. It also carries an int
 * status code and a boolean flag, each with a getter and a setter.
 */
package com.mobvista.msdk.b.a;

import com.mobvista.msdk.out.j;

import java.lang.ref.WeakReference;

public class a implements j {

	WeakReference<j> a;
	
	private boolean b = false;
	private int c = 0;
	
	public a(j listener) {
		
		if (listener != null) {
			a = new WeakReference<j>(listener);
		}
	}
	
	public int b() {
		return c;
	}

	public void a(int statusCode) {
		this.c = statusCode;
	}



	public boolean c() {
		return b;
	}

	public void a(boolean flagSet) {
		this.b = flagSet;
	}

	@Override
	public void a() {
		if (null != a && null != a.get()) {
			a.get().a();
		}
	}

	@Override
	public void a(String reason) {
		if (null != a && null != a.get()) {
			a.get().a(reason);
		}
	}
}
