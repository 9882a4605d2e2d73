// Stand-in for Firebase's library version entry (firebase-common, which also holds the project's own
// DefaultUserAgentPublisher): written from its callers in com.google.firebase.platforminfo
package com.google.firebase.platforminfo;

/** A library's name and version. */
public final class LibraryVersion {

  private final String name;
  private final String version;

  public LibraryVersion(String name, String version) {
    this.name = name;
    this.version = version;
  }

  public String getLibraryName() {
    return name;
  }

  public String getVersion() {
    return version;
  }
}
