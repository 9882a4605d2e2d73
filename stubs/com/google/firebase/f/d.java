// Stand-in for Firebase's heartbeat storage: written from its callers in com.google.firebase.f
package com.google.firebase.f;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Last heartbeat times, per SDK and global, in a private SharedPreferences file. A heartbeat is due
 * once a day: when none was recorded, or 24 hours have passed since the last one.
 */
public class d {

  private static final String PREFS = "com.google.firebase.f.heartbeats";
  private static final String GLOBAL = "global";
  private static final String SDK = "sdk:";
  private static final long DAY = 24L * 60 * 60 * 1000;

  private static d a;

  private final Context b;
  private final SharedPreferences c;

  private d(Context context) {
    b = context;
    c = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  /** One instance per application context. */
  public static synchronized d a(Context context) {
    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    if (a == null || a.b != app) {
      a = new d(app);
    }
    return a;
  }

  /** Whether the SDK's heartbeat is due at now; when due, records now. */
  public synchronized boolean a(String sdk, long now) {
    return due(SDK + sdk, now);
  }

  /** Whether the global heartbeat is due at now; when due, records now. */
  public synchronized boolean a(long now) {
    return due(GLOBAL, now);
  }

  private boolean due(String key, long now) {
    if (c.contains(key) && now - c.getLong(key, 0) < DAY) {
      return false;
    }
    c.edit().putLong(key, now).apply();
    return true;
  }
}
