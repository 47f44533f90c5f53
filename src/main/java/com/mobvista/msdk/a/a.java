/*
 * Builds ad-statistics request parameters: it adds device info and the adstats action, and it does
 * not call super, so the base class's app id and key are not added.
 */
package com.mobvista.msdk.a;

import android.content.Context;

import com.mobvista.msdk.base.common.c.b_2;
import com.mobvista.msdk.base.common.net.a_2;
import com.mobvista.msdk.base.common.net.g;

public class a extends a_2 {

	public a(Context context) {
		super(context);

	}

	public a(Context context, int button) {
		super(context, button);
	}

	@Override
	protected void a(g params) {
		params.a("m_device_info", b_2.a(a_4, null));
		params.a("m_action", "adstats");
	}


}
