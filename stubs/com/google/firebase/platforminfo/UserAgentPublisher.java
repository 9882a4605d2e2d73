// Stand-in for Firebase's user-agent interface (firebase-common, which also holds the project's own
// DefaultUserAgentPublisher): written from its callers in com.google.firebase.platforminfo
package com.google.firebase.platforminfo;

/** The user agent: library versions as "name/version" pairs. */
public interface UserAgentPublisher {

  String getUserAgent();
}
