package app.table;

/**
 * A simple error collector: keeps the last error reported to it.
 */
class ErrorCollector implements Sink {

    private final Throwable[] errors;
    private final Context context;
    
    ErrorCollector(Context context,Throwable[] errors) {
        this.context=context;
        this.errors=errors;
    }
    
    /**
     * Every call overwrites slot 0, so only the latest error is kept; errors needs a length of at
     * least one.
     */
    public void accept(Throwable e) {
                
        errors[0]=e;
        
    }
    
}
