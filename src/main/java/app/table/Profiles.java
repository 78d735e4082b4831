package app.table;

/**
 * The holder a {@link Profile} is assigned to. It starts with the registry's default profile and
 * counts its updates, so state computed under an earlier profile can be told apart. The one
 * {@link CalculatorRegistry} is created here and handed out by {@link #getRegistry()}.
 */
public class Profiles {

    /**
     * Created once when the class loads and shared by every holder.
     */
    private static final CalculatorRegistry registry=new CalculatorRegistry(null);

    /**
     * Reads the shared registry, which is set up before any instance is built.
     */
    private Profile profile=registry.getDefaultProfile();

    /** Raised by each update. */
    int revision;

    public static CalculatorRegistry getRegistry() {
        return registry;
    }

    void update() {
        // Comparing revisions tells whether state predates the current profile. The int wraps
        // after about two billion updates.
        revision++;
    }

    static Profile getProfile(Profiles profiles) {
        return profiles.profile;
    }

    static void setProfile(Profiles profiles,Profile profile) {
        profiles.profile=profile;
    }
}
