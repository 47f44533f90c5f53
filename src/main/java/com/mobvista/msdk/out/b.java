package com.mobvista.msdk.out;

import java.util.List;

/**
 * Hears a native ad load: a(List) with the loaded campaigns, b(List) with them grouped in frames,
 * a(String) with the reason when no ad came, and a(Campaign) when a campaign is clicked.
 */
public interface b {

    void a(List<Campaign> campaigns);

    void a(String reason);

    void a(Campaign campaign);

    void b(List<d> frames);
}
