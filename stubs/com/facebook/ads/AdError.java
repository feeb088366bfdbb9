// Stand-in for Facebook Audience Network's AdError (not the real SDK); the stand-ins never fail.
package com.facebook.ads;

public class AdError {
}
