// Stand-in for Firebase's library version entry: written from its callers in com.google.firebase.i
package com.google.firebase.i;

/** A library's name and version. */
public final class f {

  private final String a;
  private final String b;

  public f(String name, String version) {
    a = name;
    b = version;
  }

  public String a() {
    return a;
  }

  public String b() {
    return b;
  }
}
