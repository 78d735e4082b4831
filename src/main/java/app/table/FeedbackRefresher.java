package app.table;

import java.util.ArrayList;
import java.util.List;

/**
 * Refreshes a view's drop feedback: the view is updated once a registered sink shows another
 * target than at the last refresh.
 */
final class FeedbackRefresher {

    private final View view;
    private final List<DropSink> sinks=new ArrayList<>();
    /**
     * Matches sinks by index: the target each sink showed at the last refresh.
     */
    private final List<NodeRealizer> shown=new ArrayList<>();

    FeedbackRefresher(View view) {
        this.view=view;
    }

    void register(DropSink sink) {
        sinks.add(sink);
        shown.add(sink.target);
    }

    void refresh() {
        boolean changed=false;
        for (int i=0;i<sinks.size();i++) {
            // Compared by identity, so a different realizer object counts as a change.
            if (shown.get(i)!=sinks.get(i).target) {
                shown.set(i,sinks.get(i).target);
                changed=true;
            }
        }
        if (changed) {
            // All changed sinks together lead to one update.
            view.updateView();
        }
    }
}
