// Stand-in for Firebase's user-agent interface: written from its callers in com.google.firebase.i
package com.google.firebase.i;

/** The user agent: library versions as "name/version" pairs. */
public interface h {

  String a();
}
