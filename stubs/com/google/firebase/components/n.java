// Stand-in for the Firebase components runtime's dependency description: written from its callers
// in com.google.firebase.f and .i
package com.google.firebase.components;

/** A dependency of a component: one required instance, or a set. */
public final class n {

  private final Class<?> a;
  private final boolean b;

  private n(Class<?> type, boolean set) {
    a = type;
    b = set;
  }

  /** One required instance of the type. */
  public static n a(Class<?> type) {
    return new n(type, false);
  }

  /** The set of instances of the type. */
  public static n b(Class<?> type) {
    return new n(type, true);
  }

  public Class<?> c() {
    return a;
  }

  public boolean d() {
    return b;
  }
}
