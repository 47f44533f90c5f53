package com.mobvista.msdk.out;

import java.util.List;

/**
 * A frame: campaigns delivered together, with the frame's template.
 */
public class d {
    private List<? extends Campaign> a;
    private int b;

    public void a(List<? extends Campaign> campaigns) {
        this.a = campaigns;
    }

    public void a(int template) {
        this.b = template;
    }
}
