// Stand-in for the Firebase components runtime's component factory interface: written from its
// callers in com.google.firebase.f and .i
package com.google.firebase.components;

/** Builds a component's instance from a container. */
public interface g {

  Object a(e container);
}
