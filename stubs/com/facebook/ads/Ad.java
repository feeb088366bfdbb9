// Stand-in for Facebook Audience Network's Ad (not the real SDK): what its listeners are told about.
package com.facebook.ads;

public interface Ad {
}
