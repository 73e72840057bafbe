// Stand-in for the Facebook SDK's CodelessMatcher: a mapping's event parameters read from the views.
package com.facebook.appevents.n;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

public class b_2 {

    /** Each parameter takes the text of its view under the root view; views not found are left out. */
    public static Bundle d(com.facebook.appevents.n.f.a_2 mapping, View rootView, View hostView) {
        Bundle params = new Bundle();
        if (rootView == null) {
            return params;
        }
        for (Map.Entry<String, Integer> p : mapping.viewParameters.entrySet()) {
            View view = rootView.findViewById(p.getValue());
            if (view instanceof TextView) {
                params.putString(p.getKey(), ((TextView) view).getText().toString());
            }
        }
        return params;
    }
}
