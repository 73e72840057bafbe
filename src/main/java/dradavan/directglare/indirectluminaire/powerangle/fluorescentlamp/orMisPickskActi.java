package dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp;

import android.os.Bundle;

/**
 * Only shows a fixed layout.
 */
public class orMisPickskActi extends android.support.v7.app.c_2  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mislabel_missymbols_wrong_ratspet);
    }


}
