/*
 * Tells one caller which heartbeats are due for a given SDK: it asks the shared per-context
 * storage about that SDK's heartbeat and the global one at one instant and folds the two answers
 * into a single code. component() registers it with the Firebase component system, built by its
 * factory from a required Context.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class DefaultHeartBeatInfo implements HeartBeatInfo {

  private HeartBeatInfoStorage storage;

  DefaultHeartBeatInfo(Context context) {
    storage = HeartBeatInfoStorage.getInstance(context);
  }

  @Override
  @NonNull
  public HeartBeat getHeartBeatCode(@NonNull String secondaryHeartBeat) {
    long currentTimeInterval = System.currentTimeMillis();
    // Both checks run before any branch, and each one records the time when it is due, so in the
    // COMBINED case both timestamps are updated. Example: SDK due and global not gives SDK.
    boolean shouldSendSdkHeartBeat =
        storage.shouldSendSdkHeartBeat(secondaryHeartBeat, currentTimeInterval);
    boolean shouldSendFcmHeartbeat = storage.shouldSendGlobalHeartBeat(currentTimeInterval);

    if (shouldSendSdkHeartBeat && shouldSendFcmHeartbeat) {
      return HeartBeat.COMBINED;
    } else if (shouldSendFcmHeartbeat) {
      return HeartBeat.GLOBAL;
    } else if (shouldSendSdkHeartBeat) {
      return HeartBeat.SDK;
    } else {
      return HeartBeat.NONE;
    }
  }

  @NonNull
  public static Component<HeartBeatInfo> component() {
    return Component.builder(HeartBeatInfo.class)
        .add(Dependency.required(Context.class))
        .factory(DefaultHeartBeatInfoFactory.getInstance())
        .build();
  }
}
