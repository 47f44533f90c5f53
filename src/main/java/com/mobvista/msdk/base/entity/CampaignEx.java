package com.mobvista.msdk.base.entity;

import com.mobvista.msdk.out.Campaign;

/**
 * A campaign with what the SDK keeps for it: the ad network's own ad object and the template.
 */
public class CampaignEx extends Campaign {
    private Object nativead;
    private int template;

    public Object getNativead() {
        return nativead;
    }

    public void setNativead(Object nativead) {
        this.nativead = nativead;
    }

    public void setTemplate(int template) {
        this.template = template;
    }
}
