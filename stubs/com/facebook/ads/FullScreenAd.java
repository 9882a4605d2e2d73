// Stand-in for the Audience Network ad SDK: what its interstitial and rewarded ads share. No
// network; the ad reports itself loaded and, when shown, reports itself shown then closed.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class FullScreenAd<L extends AdListener> implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private L listener;
    private boolean loaded;
    private boolean destroyed;

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (!destroyed) {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public boolean show() {
        if (!isAdLoaded()) {
            return false;
        }
        loaded = false;
        handler.post(() -> {
            if (listener != null) {
                shown(listener);
            }
        });
        handler.post(() -> {
            if (listener != null) {
                closed(listener);
            }
        });
        return true;
    }

    abstract void shown(L listener);

    abstract void closed(L listener);

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }
}
