// Stand-in for Firebase's global library version registrar: written from its callers in
// com.google.firebase.i
package com.google.firebase.i;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The process-wide set of library versions, initially empty; entries are added to a(). */
public final class d {

  private static final d a = new d();

  private final Set<f> b = new CopyOnWriteArraySet<>();

  private d() {}

  public static d b() {
    return a;
  }

  public Set<f> a() {
    return b;
  }
}
