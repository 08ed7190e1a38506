// Stand-in for the Facebook Audience Network SDK's interstitial listener: ad services are not rebuilt here.
// a(Ad) reports a loaded ad, a(Ad, AdError) a failed load; b to e are the other ad events.
package com.facebook.ads;

public interface j {
    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    void e(Ad ad);

    void a(Ad ad, AdError adError);
}
