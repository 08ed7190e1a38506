// Stand-in for the Facebook Audience Network SDK's load error: ad services are not rebuilt here.
package com.facebook.ads;

public class AdError {
}
