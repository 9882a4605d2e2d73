// Stand-in for Firebase's heartbeat-info interface: written from its callers in com.google.firebase.f
package com.google.firebase.f;

/** Tells which heartbeats are due for an SDK. */
public interface c_2 {

  a_2 a(String sdk);

  enum a_2 {
    NONE,
    SDK,
    GLOBAL,
    COMBINED
  }
}
