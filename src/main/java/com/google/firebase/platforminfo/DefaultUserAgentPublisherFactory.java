/*
 * Supplies the component runtime with DefaultUserAgentPublisher instances: getInstance hands out
 * one shared factory, and each create call reads the container's LibraryVersion set together with
 * the process-wide registrar.
 */
package com.google.firebase.platforminfo;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class DefaultUserAgentPublisherFactory implements ComponentFactory<UserAgentPublisher> {

  /**
   * The factory keeps no fields, so this single instance can serve every registration.
   */
  private static final DefaultUserAgentPublisherFactory INSTANCE = new DefaultUserAgentPublisherFactory();

  private DefaultUserAgentPublisherFactory() {
  }

  public static ComponentFactory<UserAgentPublisher> getInstance() {
    return INSTANCE;
  }

  @Override
  public UserAgentPublisher create(ComponentContainer container) {
    // Builds the publisher from the container's library versions plus the global registrar.
    return new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
  }
}
