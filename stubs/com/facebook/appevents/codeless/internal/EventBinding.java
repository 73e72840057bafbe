// Stand-in for the Facebook SDK's codeless EventBinding: an event name and its parameters, each read from a view's text.
package com.facebook.appevents.codeless.internal;

import java.util.Map;

public class EventBinding {

    private final String eventName;
    /** Parameter name to the id of the view, under the root view, whose text is its value. */
    public final Map<String, Integer> viewParameters;

    public EventBinding(String eventName, Map<String, Integer> viewParameters) {
        this.eventName = eventName;
        this.viewParameters = viewParameters;
    }

    public String getEventName() {
        return eventName;
    }
}
