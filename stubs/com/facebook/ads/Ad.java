// Stand-in for Facebook Audience Network (com.facebook.ads), which no registry serves: it serves no ad.
package com.facebook.ads;

public interface Ad {
}
