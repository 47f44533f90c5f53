/*
 * Abstract subclass of d whose two callbacks ignore their input.
 */
package com.mobvista.msdk.b.b;

import com.mobvista.msdk.base.common.net.a.d;

import org.json.JSONObject;

public abstract class b extends d {

	@Override
	public void a(JSONObject response) {
	}

	@Override
	public void a(String error) {
	}

}
