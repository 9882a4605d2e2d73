package com.google.firebase.f;

import android.content.Context;

import com.google.firebase.components.e;
import com.google.firebase.components.g;

/**
 * Factory for b_2. It takes its Context from the container it is given.
 */
final class a_2 implements g {

  /**
   * The factory holds no state, so one shared instance serves every registration.
   */
  private static final a_2 a = new a_2();

  private a_2() {}

  public static g a() {
    return a;
  }

  @Override
  public Object a(e container) {
    return new b_2(container.a(Context.class));
  }
}
