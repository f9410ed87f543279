// Stand-in for the maker's ad/statistics slot (stark.common.basic.event, not served): a plain
// stand-in that shows nothing, so every ad container stays empty.
package stark.common.basic.event;

import android.app.Activity;
import android.view.ViewGroup;

public final class EventStatProxy {
    private static final EventStatProxy INSTANCE = new EventStatProxy();

    private EventStatProxy() {
    }

    public static EventStatProxy getInstance() {
        return INSTANCE;
    }

    public void statEvent1(Activity activity, ViewGroup container) {
        // No ad network here: the slot is left empty.
    }

    public void statEvent5(Activity activity, ViewGroup container) {
        // No ad network here: the slot is left empty.
    }
}
