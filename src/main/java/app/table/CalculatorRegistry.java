/*
 * Maps profile names to Profile objects, each holding up to sixteen typed components taken from a
 * Class-keyed map. register builds and stores a profile, getComponent reads one component back by
 * name and type, and assign installs a stored profile into a Profiles object and refreshes it. A
 * separate default profile with only a renderer and a bender is built in the constructor and kept
 * out of the name map.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry of named profiles, each holding the components a calculator uses.
 */
public final class CalculatorRegistry {

    private final Profile defaultProfile;
    /**
     * Keyed by profile name; holds every registered profile.
     */
    Map profiles;
    /**
     * A read-only view of the map's keys, so it changes as profiles are registered or removed.
     */
    Set profileNames;
    
    private CalculatorRegistry() {
        
        defaultProfile=new Profile("DEFAULT");
        
        defaultProfile.renderer=new DefaultSettings();
        defaultProfile.bender=new DefaultHints();
        
        profiles=new HashMap();
        
        profileNames=Collections.unmodifiableSet(profiles.keySet());
    
    }
    
    /**
     * Builds fresh instances on each call; it holds the Renderer and Bender that register
     * requires, so it can serve as a starting map for a new profile.
     */
    public Map defaultComponents() {
        
        Map components=new HashMap();
        
        components.put(Renderer.class,new DefaultSettings());
        components.put(Bender.class,new DefaultHints());
        
        return components;
    
    }
    
    public void register(String name,Map components) {
        
        Profile profile=new Profile(name);
        
        // A type that is missing from the map leaves its field null; a value of the wrong type
        // throws ClassCastException before anything is stored.
        profile.calculator=(Calculator)components.get(Calculator.class);
        profile.router=(Router)components.get(Router.class);
        profile.handler=(Handler)components.get(Handler.class);
        profile.resolver=(Resolver)components.get(Resolver.class);
        profile.painter=(Painter)components.get(Painter.class);
        profile.bender=(Bender)components.get(Bender.class);
        profile.pathfinder=(Pathfinder)components.get(Pathfinder.class);
        profile.grid=(Grid)components.get(Grid.class);
        profile.scaler=(Scaler)components.get(Scaler.class);
        profile.wires=(Wires)components.get(Wires.class);
        profile.renderer=(Renderer)components.get(Renderer.class);
        profile.lens=(Lens)components.get(Lens.class);
        profile.tracer=(Tracer)components.get(Tracer.class);
        profile.mapper=(Mapper)components.get(Mapper.class);
        profile.layout=(Layout)components.get(Layout.class);
        profile.auxiliaryCalculator=(AuxiliaryCalculator)components.get(AuxiliaryCalculator.class);
        
        // Bender and Renderer are required; if either is missing, an exception is thrown and no
        // profile is stored under the name.
        if (profile.bender==null) {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        }
        
        if (profile.renderer==null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
        }
        
        // An existing profile with the same name is replaced.
        profiles.put(name,profile);
        
    }
    
    /**
     * Returns null for an unknown name, for a type not checked below, or for a component that was
     * never supplied.
     */
    public Object getComponent(String name,Class type) {
     
        Profile profile=(Profile)profiles.get(name);
        
        if (profile==null) {
            return null;
        }
        
        if (type==Calculator.class) {
            return profile.calculator;
        }
        if (type==Router.class) {
            return profile.router;
        }
        if (type==Handler.class) {
            return profile.handler;
        }
        if (type==Resolver.class) {
            return profile.resolver;
        }
        if (type==Painter.class) {
            return profile.painter;
        }
        if (type==Bender.class) {
            return profile.bender;
        }
        if (type==Pathfinder.class) {
            return profile.pathfinder;
        }
        else if (type==Grid.class) {
            return profile.grid;
        }
        else if (type==Scaler.class) {
            return profile.scaler;
        }
        else if (type==Wires.class) {
            return profile.wires;
        }
        else if (type==Renderer.class) {
            return profile.renderer;
        }
        else if (type==Lens.class) {
            return profile.lens;
        }
        else if (type==Tracer.class) {
            return profile.tracer;
        }
        else if (type==Mapper.class) {
            return profile.mapper;
        }        
        else if (type==Layout.class) {
            return profile.layout;
        }
        else if (type==AuxiliaryCalculator.class) {
            return profile.auxiliaryCalculator;
        }
        
        return null;
        
    }
    
    Profile getDefaultProfile() {
        return defaultProfile;
    }
    
    public void assign(Profiles profiles,String name) {
        
        Profile profile=(Profile)this.profiles.get(name);
        
        if (profile==null) {
            throw new IllegalArgumentException();
        }

        //nothing to do if the profile is already assigned
        if (Profiles.getProfile(profiles)!=profile) {

            Profiles.setProfile(profiles,profile);

            // The mapper configures the target before update runs, so update sees the mapper's
            // settings.
            if (Profiles.getProfile(profiles).mapper!=null) {
                Profiles.getProfile(profiles).mapper.configure(profiles);
            }

            profiles.update();

            if (Flags.alternate) {
                throw new IllegalArgumentException();
            }
        }
    }
    
    public Set getProfileNames() {
        return profileNames;
    }
    
    public void remove(String name) {
        // Removing a name that isn't present does nothing.
        profiles.remove(name);
    }
    
    CalculatorRegistry(RegistryAccess access) {
        this();
    }
    
    private static final long key=HashChain.register(1289442647683694256L,615892234712803567L,null).advance(125765789453901L);
    
}
