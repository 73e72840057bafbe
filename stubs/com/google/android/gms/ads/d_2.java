// Stand-in for Google's AdRequest and its builder (d_2.a_2, d() builds).
package com.google.android.gms.ads;

public class d_2 {

    private d_2() {
    }

    public static class a_2 {
        public d_2 d() {
            return new d_2();
        }
    }
}
