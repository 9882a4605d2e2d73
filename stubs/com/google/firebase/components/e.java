// Stand-in for the Firebase components runtime's container interface: written from its callers in
// com.google.firebase.f and .i
package com.google.firebase.components;

import java.util.Set;

/** What a factory gets its dependencies from. */
public interface e {

  /** The one instance of the given type. */
  <T> T a(Class<T> type);

  /** Every instance of the given type. */
  <T> Set<T> b(Class<T> type);
}
