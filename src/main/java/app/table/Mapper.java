package app.table;

/**
 * A component of a {@link Profile} that configures the {@link Profiles} the profile is assigned to.
 */
public interface Mapper {

    /**
     * Called by {@link CalculatorRegistry#assign} once the profile is set and before the holder updates.
     */
    void configure(Profiles profiles);
}
