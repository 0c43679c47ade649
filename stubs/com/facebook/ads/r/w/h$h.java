// Stand-in for Audience Network's shrunk ad action host (h$h): gives the event bus that ad views report their events to.
package com.facebook.ads.r.w;

public interface h$h {
    Bus getEventBus();

    interface Bus {
        void a(h$i$m event);
    }
}
