package com.google.firebase.f;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.components.n;

public class b_2 implements c_2 {

  private d a;

  b_2(Context context) {
    a = d.a(context);
  }

  /**
   * Combines two independent due-checks into one of four results.
   */
  @Override
  @NonNull
  public c_2.a_2 a(@NonNull String secondaryHeartBeat) {
    // One timestamp feeds both checks, so they judge the same instant.
    long currentTimeInterval = System.currentTimeMillis();
    boolean shouldSendSdkHeartBeat =
        a.a(secondaryHeartBeat, currentTimeInterval);
    boolean shouldSendFcmHeartbeat = a.a(currentTimeInterval);

    // Both due gives COMBINED. Otherwise the one that is due wins, and neither gives NONE.
    if (shouldSendSdkHeartBeat && shouldSendFcmHeartbeat) {
      return c_2.a_2.COMBINED;
    } else if (shouldSendFcmHeartbeat) {
      return c_2.a_2.GLOBAL;
    } else if (shouldSendSdkHeartBeat) {
      return c_2.a_2.SDK;
    } else {
      return c_2.a_2.NONE;
    }
  }

  @NonNull
  public static com.google.firebase.components.d<c_2> a() {
    return com.google.firebase.components.d.a(c_2.class)
        .a(n.a(Context.class))
        .a(com.google.firebase.f.a_2.a())
        .b();
  }
}
