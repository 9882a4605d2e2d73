// Stand-in for Firebase's global library version registrar (firebase-common, which also holds the
// project's own DefaultUserAgentPublisher): written from its callers in
// com.google.firebase.platforminfo
package com.google.firebase.platforminfo;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The process-wide set of library versions, initially empty; entries are added to
 * getRegisteredVersions().
 */
public final class GlobalLibraryVersionRegistrar {

  private static final GlobalLibraryVersionRegistrar INSTANCE = new GlobalLibraryVersionRegistrar();

  private final Set<LibraryVersion> versions = new CopyOnWriteArraySet<>();

  private GlobalLibraryVersionRegistrar() {}

  public static GlobalLibraryVersionRegistrar getInstance() {
    return INSTANCE;
  }

  public Set<LibraryVersion> getRegisteredVersions() {
    return versions;
  }
}
