// Stand-in for Firebase's heartbeat storage (firebase-common, which also holds the project's own
// DefaultHeartBeatInfo): written from its callers in com.google.firebase.heartbeatinfo
package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Last heartbeat times, per SDK and global, in a private SharedPreferences file. A heartbeat is due
 * once a day: when none was recorded, or 24 hours have passed since the last one.
 */
public class HeartBeatInfoStorage {

  private static final String PREFS = "com.google.firebase.heartbeatinfo";
  private static final String GLOBAL = "global";
  private static final String SDK = "sdk:";
  private static final long DAY = 24L * 60 * 60 * 1000;

  private static HeartBeatInfoStorage instance;

  private final Context context;
  private final SharedPreferences prefs;

  private HeartBeatInfoStorage(Context context) {
    this.context = context;
    prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  /** One instance per application context. */
  public static synchronized HeartBeatInfoStorage getInstance(Context context) {
    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    if (instance == null || instance.context != app) {
      instance = new HeartBeatInfoStorage(app);
    }
    return instance;
  }

  /** Whether the SDK's heartbeat is due at now; when due, records now. */
  public synchronized boolean shouldSendSdkHeartBeat(String sdk, long now) {
    return due(SDK + sdk, now);
  }

  /** Whether the global heartbeat is due at now; when due, records now. */
  public synchronized boolean shouldSendGlobalHeartBeat(long now) {
    return due(GLOBAL, now);
  }

  private boolean due(String key, long now) {
    if (prefs.contains(key) && now - prefs.getLong(key, 0) < DAY) {
      return false;
    }
    prefs.edit().putLong(key, now).apply();
    return true;
  }
}
