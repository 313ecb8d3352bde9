package com.google.android.gms.ads;

/** Stand-in for the ad listener (the ad service is not rebuilt); a() is called once the ad loaded. */
public class a_2 {
    public void a() {
    }
}
