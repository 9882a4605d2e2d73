// Stand-in for Firebase's heartbeat-info interface (firebase-common, which also holds the
// project's own DefaultHeartBeatInfo and so can't sit beside it): written from its callers in
// com.google.firebase.heartbeatinfo
package com.google.firebase.heartbeatinfo;

/** Tells which heartbeats are due for an SDK. */
public interface HeartBeatInfo {

  HeartBeat getHeartBeatCode(String sdk);

  enum HeartBeat {
    NONE,
    SDK,
    GLOBAL,
    COMBINED
  }
}
