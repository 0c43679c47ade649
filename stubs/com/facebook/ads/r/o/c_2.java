// Stand-in for Audience Network's shrunk ad configuration (c), handed through to the click action.
package com.facebook.ads.r.o;

public class c_2 {
}
