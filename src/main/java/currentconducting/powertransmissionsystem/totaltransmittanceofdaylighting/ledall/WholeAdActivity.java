package currentconducting.powertransmissionsystem.totaltransmittanceofdaylighting.ledall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

import ads.loader.NativeLoader;
import dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp.R;
import separatedtime.ciestandardclearskycie.generatortriping.compat.ResultListener;

/**
 * Draws a fallback native ad out of the app: its text, which takes the ad's clicks, and a close
 * button.
 */
public class WholeAdActivity extends Activity {

    public static void launch(Context context, ResultListener loader, String type, String scene) {
        LargeAdActivity.hand(context, WholeAdActivity.class, loader);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultListener loader = LargeAdActivity.handed.remove(WholeAdActivity.class);
        if (!(loader instanceof NativeLoader)) {
            finish();
            return;
        }
        setContentView(R.layout.whole_ad);
        NativeAd ad = ((NativeLoader) loader).nativeAd;
        TextView text = findViewById(R.id.whole_ad_text);
        text.setText(ad.getAdTitle());
        ad.registerViewForInteraction(text);
        findViewById(R.id.whole_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
