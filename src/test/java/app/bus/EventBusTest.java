/*
 * This test checks that an event bus subscription built with select and skipRepeats sees only
 * changes of the selected navigation name. Two identical SETTINGS_PAGE dispatches give one
 * notification, the next action gives null, and nothing reaches the subscriber after unsubscribe.
 */
package app.bus;

import static org.junit.Assert.assertEquals;

import app.home.state.SecondaryNavigationState;
import app.shared.events.navigation.WebViewEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import n.d.f_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void dispatchReachesSubscribersThroughSelectAndSkipRepeats() {
        List<String> seen = new ArrayList<>();
        f_2<String> subscriber = new f_2<String>() {
            @Override
            public void newState(String name) {
                seen.add(name);
            }
        };
        // select maps each app state to the secondary navigation name, or null when there is none.
        // skipRepeats then drops a value equal to the one just delivered.
        EventBus.getInstance().subscribe(subscriber, states -> states
                .select(app -> {
                    SecondaryNavigationState navigation = app.getSecondaryNavigationState();
                    return navigation == null ? null : navigation.getName();
                })
                .skipRepeats());
        // Clearing here drops whatever the subscriber received while subscribing, so only the
        // dispatches below are counted.
        seen.clear();

        EventBus.getInstance().dispatch(new WebViewEvent("HOME", "SETTINGS_PAGE", null, null));
        // The repeated SETTINGS_PAGE dispatch produces the same name and is skipped.
        EventBus.getInstance().dispatch(new WebViewEvent("HOME", "SETTINGS_PAGE", null, null));
        // any other action clears the navigation request
        EventBus.getInstance().dispatch(new n.d.a() {
        });
        EventBus.getInstance().unsubscribe(subscriber);
        // This dispatch comes after unsubscribe, so MORE_PAGE must not appear in seen.
        EventBus.getInstance().dispatch(new WebViewEvent("HOME", "MORE_PAGE", null, null));

        assertEquals(Arrays.asList("SETTINGS_PAGE", null), seen);
    }
}
