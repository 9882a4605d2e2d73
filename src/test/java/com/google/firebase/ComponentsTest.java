/*
 * Builds a small ComponentRuntime around each component and checks what it hands back: the user
 * agent string, and which heartbeat is due. host runs eager setup inline through Runnable::run and
 * takes no registrars, so only the components passed in exist.
 */
package com.google.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.heartbeatinfo.HeartBeatInfoStorage;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.UserAgentPublisher;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Registers each component with the Firebase component runtime, the host, and asks it for them. */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

  /**
   * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
   */
  private static final long DAY = 24L * 60 * 60 * 1000;

  private static ComponentRuntime host(Component<?>... components) {
    return new ComponentRuntime(Runnable::run, Collections.emptyList(), components);
  }

  @Test
  public void userAgentJoinsVersionsThenGlobalOnes() {
    ComponentRuntime host = host(DefaultUserAgentPublisher.component(),
        Component.intoSet(new LibraryVersion("x", "1"), LibraryVersion.class),
        Component.intoSet(new LibraryVersion("y", "2"), LibraryVersion.class));
    String userAgent = host.get(UserAgentPublisher.class).getUserAgent();
    // A set has no fixed order, so both orders of the two versions are accepted.
    assertTrue(userAgent, userAgent.equals("x/1 y/2") || userAgent.equals("y/2 x/1"));

    LibraryVersion global = new LibraryVersion("z", "3");
    // The registrar is process-wide, and getUserAgent reads it on each call, so an entry added
    // after creation still shows.
    GlobalLibraryVersionRegistrar.getInstance().getRegisteredVersions().add(global);
    try {
      assertEquals(userAgent + " z/3", host.get(UserAgentPublisher.class).getUserAgent());
    } finally {
      // Removed in finally so the entry cannot leak into other tests sharing the registrar.
      GlobalLibraryVersionRegistrar.getInstance().getRegisteredVersions().remove(global);
    }
  }

  @Test
  public void heartbeatDueOncePerDay() {
    Context context = RuntimeEnvironment.getApplication();
    HeartBeatInfo info = host(DefaultHeartBeatInfo.component(),
        Component.of(context, Context.class)).get(HeartBeatInfo.class);

    // First call: both the sdk1 and the global heartbeat are due, so COMBINED.
    assertEquals(HeartBeatInfo.HeartBeat.COMBINED, info.getHeartBeatCode("sdk1"));
    // At once again, neither is due, so NONE.
    assertEquals(HeartBeatInfo.HeartBeat.NONE, info.getHeartBeatCode("sdk1"));
    // sdk2 has never sent, but the global one went out today, so SDK alone.
    assertEquals(HeartBeatInfo.HeartBeat.SDK, info.getHeartBeatCode("sdk2"));

    HeartBeatInfoStorage storage = HeartBeatInfoStorage.getInstance(context);
    long now = System.currentTimeMillis();
    assertFalse(storage.shouldSendSdkHeartBeat("sdk1", now));
    // One day plus one millisecond later, both checks are due again.
    assertTrue(storage.shouldSendSdkHeartBeat("sdk1", now + DAY + 1));
    assertTrue(storage.shouldSendGlobalHeartBeat(now + DAY + 1));
  }
}
