// Stand-in for the Firebase components runtime's component description: written from its callers in
// com.google.firebase.f and .i
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A component: the interface it provides, what it depends on and the factory that builds it. */
public final class d<T> {

  private final Class<T> a;
  private final List<n> b;
  private final g c;

  private d(Class<T> iface, List<n> dependencies, g factory) {
    a = iface;
    b = Collections.unmodifiableList(dependencies);
    c = factory;
  }

  public static <T> a<T> a(Class<T> iface) {
    return new a<>(iface);
  }

  public Class<T> a() {
    return a;
  }

  public List<n> b() {
    return b;
  }

  public g c() {
    return c;
  }

  /** Builder: collects dependencies and the factory. */
  public static final class a<T> {

    private final Class<T> a;
    private final List<n> b = new ArrayList<>();
    private g c;

    private a(Class<T> iface) {
      a = iface;
    }

    public a<T> a(n dependency) {
      b.add(dependency);
      return this;
    }

    public a<T> a(g factory) {
      c = factory;
      return this;
    }

    public d<T> b() {
      if (c == null) {
        throw new IllegalStateException("Missing factory for " + a.getName());
      }
      return new d<>(a, new ArrayList<>(b), c);
    }
  }
}
