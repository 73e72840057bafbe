/*
 * Shows a single fixed layout in onCreate; it holds no state and handles no input.
 */
package dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class orMisPickskActi extends AppCompatActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mislabel_missymbols_wrong_ratspet);
    }


}
