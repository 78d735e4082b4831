package app.table;

public final class Util {

    private Util() {
        //not from outside
    }
    
    /**
     * Only delegates to the private constructor; Util has no instance members.
     */
    Util(UtilAccess access) {
        this();
    }
    
}
