/*
 * Builds request parameters with only the base class's app id and key; the one-argument
 * constructor passes 0 as the unused int.
 */
package com.mobvista.msdk.b.b;

import android.content.Context;

import com.mobvista.msdk.base.common.net.a_2;
import com.mobvista.msdk.base.common.net.g;

public class a extends a_2 {

    public a(Context context, int button) {
        super(context, button);
    }

    public a(Context context) {
        super(context, 0);
    }

    @Override
    protected void a(g params) {
        super.a(params);

    }
}
