/*
 * Holds one shared factory that component() hands to the component system, and each create call
 * builds a new DefaultHeartBeatInfo.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Factory for DefaultHeartBeatInfo. It takes its Context from the container it is given.
 */
final class DefaultHeartBeatInfoFactory implements ComponentFactory<HeartBeatInfo> {

  private static final DefaultHeartBeatInfoFactory INSTANCE = new DefaultHeartBeatInfoFactory();

  private DefaultHeartBeatInfoFactory() {}

  public static ComponentFactory<HeartBeatInfo> getInstance() {
    return INSTANCE;
  }

  @Override
  public HeartBeatInfo create(ComponentContainer container) {
    // The Context comes from the required dependency that component() declares.
    return new DefaultHeartBeatInfo(container.get(Context.class));
  }
}
