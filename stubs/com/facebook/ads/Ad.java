// Stand-in for the Audience Network ad SDK: Ad, the type every ad callback receives.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
