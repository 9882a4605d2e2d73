package com.google.firebase.i;

final class b_2 implements com.google.firebase.components.g {

  private static final b_2 a = new b_2();

  private b_2() {
  }

  public static com.google.firebase.components.g a() {
    return a;
  }

  @Override
  public Object a(com.google.firebase.components.e container) {
    // Builds c_2 from the container's set of f plus d.b().
    return new c_2(container.b(f.class), d.b());
  }
}
