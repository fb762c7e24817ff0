// Stand-in for Facebook Audience Network, not served here: any of its ads.
package com.facebook.ads;

public interface Ad {
}
