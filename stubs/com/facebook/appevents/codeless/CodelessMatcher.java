// Stand-in for the Facebook SDK's CodelessMatcher: a mapping's event parameters read from the views.
package com.facebook.appevents.codeless;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.appevents.codeless.internal.EventBinding;

import java.util.Map;

public class CodelessMatcher {

    /** Each parameter takes the text of its view under the root view; views not found are left out. */
    public static Bundle getParameters(EventBinding mapping, View rootView, View hostView) {
        Bundle params = new Bundle();
        if (rootView == null) {
            return params;
        }
        for (Map.Entry<String, Integer> p : mapping.viewParameters.entrySet()) {
            // The SDK finds views by recorded path, not by id.
            View view = rootView.findViewById(p.getValue());
            if (view instanceof TextView) {
                params.putString(p.getKey(), ((TextView) view).getText().toString());
            }
        }
        return params;
    }
}
