package com.google.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.google.firebase.components.e;
import com.google.firebase.f.c_2;
import com.google.firebase.i.d;
import com.google.firebase.i.f;
import com.google.firebase.i.h;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Does the host runtime's part: builds each component and calls its factory with a container. */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

  private static final long DAY = 24L * 60 * 60 * 1000;

  /** Holds a Context and a set of library versions. */
  private static e container(Set<f> versions) {
    Context context = RuntimeEnvironment.getApplication();
    return new e() {
      @Override
      public <T> T a(Class<T> type) {
        return type.cast(type == Context.class ? context : null);
      }

      @SuppressWarnings("unchecked")
      @Override
      public <T> Set<T> b(Class<T> type) {
        return type == f.class ? (Set<T>) versions : Set.of();
      }
    };
  }

  @Test
  public void userAgentJoinsVersionsThenGlobalOnes() {
    com.google.firebase.components.d<h> component = com.google.firebase.i.c_2.b();
    assertEquals(h.class, component.a());
    assertTrue(component.b().get(0).d());
    Set<f> versions = new LinkedHashSet<>(Arrays.asList(new f("x", "1"), new f("y", "2")));

    assertEquals("x/1 y/2", ((h) component.c().a(container(versions))).a());

    f global = new f("z", "3");
    d.b().a().add(global);
    try {
      assertEquals("x/1 y/2 z/3", ((h) component.c().a(container(versions))).a());
    } finally {
      d.b().a().remove(global);
    }
  }

  @Test
  public void heartbeatDueOncePerDay() {
    com.google.firebase.components.d<c_2> component = com.google.firebase.f.b_2.a();
    assertEquals(Context.class, component.b().get(0).c());
    c_2 info = (c_2) component.c().a(container(Set.of()));

    assertEquals(c_2.a_2.COMBINED, info.a("sdk1"));
    assertEquals(c_2.a_2.NONE, info.a("sdk1"));
    assertEquals(c_2.a_2.SDK, info.a("sdk2"));

    com.google.firebase.f.d storage =
        com.google.firebase.f.d.a(RuntimeEnvironment.getApplication());
    long now = System.currentTimeMillis();
    assertFalse(storage.a("sdk1", now));
    assertTrue(storage.a("sdk1", now + DAY + 1));
    assertTrue(storage.a(now + DAY + 1));
  }
}
