// Stand-in for Audience Network's Ad interface (shrunk a): what the ad listener callbacks are handed.
package com.facebook.ads;

public interface a_2 {
}
