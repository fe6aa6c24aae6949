// Stand-in for AdMob's com.google.android.gms.ads.AdSize (only BANNER).
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
