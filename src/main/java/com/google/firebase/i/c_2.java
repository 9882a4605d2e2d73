package com.google.firebase.i;

import com.google.firebase.components.n;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements h {

  private final String a;

  private final d b;

  c_2(Set<f> libraryVersions, d provider) {
    // The version string is joined once here, so later changes to the set are not reflected.
    this.a = a(libraryVersions);
    this.b = provider;
  }

  public static com.google.firebase.components.d<h> b() {
    return com.google.firebase.components.d.a(h.class)
        .a(n.b(f.class))
        .a(b_2.a())
        .b();
  }

  @Override
  public String a() {
    // With nothing from b, only the fixed string is returned.
    if (b.a().isEmpty()) {
      return a;
    }
    return a + ' ' + a(b.a());
  }

  /**
   * Joins entries as "a()/b()" with single spaces and no trailing space. For example, x/1 and y/2
   * give "x/1 y/2". An empty set gives "".
   */
  private static String a(Set<f> set) {
    StringBuilder sb = new StringBuilder();
    Iterator<f> iter = set.iterator();
    while (iter.hasNext()) {
      f version = iter.next();
      sb.append(version.a());
      sb.append('/');
      sb.append(version.b());
      if (iter.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }
}
