// Stand-in for Google's AdListener: g() closed, h(code) failed, j() opened, k() loaded, l() clicked.
package com.google.android.gms.ads;

public abstract class b_2 {

    public void g() {
    }

    public void h(int errorCode) {
    }

    public void j() {
    }

    public void k() {
    }

    public void l() {
    }
}
