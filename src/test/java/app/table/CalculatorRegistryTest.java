/*
 * Exercises the profile registry shared through Profiles.getRegistry(). The first test registers a
 * profile from a component map keyed by class, looks components up by name and class, assigns the
 * profile twice and then removes it. The second test covers refused maps and names. Because the
 * registry is shared across tests, each test removes the names it registers.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class CalculatorRegistryTest {

    private final CalculatorRegistry registry = Profiles.getRegistry();

    @Test
    void registersLooksUpAndAssignsAProfile() {
        // A raw map keyed by component class and prefilled with defaults; the test overrides some
        // entries before registering.
        Map components = registry.defaultComponents();
        Calculator calculator = new Calculator() {};
        int[] configured = {0, -1};
        components.put(Calculator.class, calculator);
        // The mapper counts its calls and records the profile revision it sees, so the test can
        // tell whether it ran before or after the revision changed.
        components.put(Mapper.class, (Mapper) p -> {
            configured[0]++;
            configured[1] = p.revision;
        });
        // The name set is fetched before registering, and the assertions below expect it to
        // reflect later registrations and removals while refusing changes of its own.
        Set names = registry.getProfileNames();
        registry.register("A", components);
        assertTrue(names.contains("A"));
        assertSame(calculator, registry.getComponent("A", Calculator.class));
        assertInstanceOf(DefaultSettings.class, registry.getComponent("A", Renderer.class));
        // A class left out of the map, a class that is not a component type, and an unknown
        // profile name all give null rather than an exception.
        assertNull(registry.getComponent("A", Router.class));
        assertNull(registry.getComponent("A", String.class));
        assertNull(registry.getComponent("Z", Calculator.class));

        Profiles profiles = new Profiles();
        registry.assign(profiles, "A");
        assertEquals("A", Profiles.getProfile(profiles).name);
        // Assigning the same name a second time is expected to leave the mapper count at one.
        registry.assign(profiles, "A");
        assertArrayEquals(new int[] {1, 0}, configured); // configured once, before the one update
        assertEquals(1, profiles.revision);

        registry.remove("A");
        assertFalse(names.contains("A"));
        assertThrows(UnsupportedOperationException.class, () -> names.add("A"));
    }

    @Test
    void refusesIncompleteMapsAndUnknownNames() {
        // Registering B first lets the test check below that a refused re-registration under the
        // same name keeps B's earlier components.
        registry.register("B", registry.defaultComponents());
        Object renderer = registry.getComponent("B", Renderer.class);
        Map noBender = registry.defaultComponents();
        noBender.remove(Bender.class);
        Map noRenderer = registry.defaultComponents();
        noRenderer.remove(Renderer.class);
        // The message names PathCalculator when the Bender entry is removed, and BendHandler when
        // the Renderer entry is removed.
        assertEquals("Need PathCalculator instance!",
            assertThrows(IllegalArgumentException.class, () -> registry.register("C", noBender)).getMessage());
        assertEquals("Need BendHandler instance!",
            assertThrows(IllegalArgumentException.class, () -> registry.register("B", noRenderer)).getMessage());
        assertFalse(registry.getProfileNames().contains("C"));
        assertSame(renderer, registry.getComponent("B", Renderer.class));
        registry.remove("B");
        assertThrows(IllegalArgumentException.class, () -> registry.assign(new Profiles(), "B"));
        // Assign refuses a name that has just been removed and also the name DEFAULT.
        assertThrows(IllegalArgumentException.class, () -> registry.assign(new Profiles(), "DEFAULT"));
    }
}
