// Stand-in for Facebook Audience Network's Ad: the type its ads share, handed to their listeners.
package com.facebook.ads;

public interface Ad {
}
