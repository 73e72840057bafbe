/*
 * Shows a themed dialog built from dialog_prompt, whose close button dismisses it and notifies an
 * optional DismissListener. When the dialog is created it also stores a fixed long under a key in
 * the ampshalogenlamp preferences file, through the application context from ghCompositeLami.
 */
package from.directionallighting.radiantflux.thermosettingresin.switched;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp.ghCompositeLami;

public class PromptDialog extends Dialog {

	private DismissListener listener;
	public interface DismissListener{
		void onDismissed();
	}
	
	public PromptDialog(Context context) {
		this(context, R.style.FShadow_s);
	}

	public PromptDialog(Context context, int themeResId) {
		super(context, themeResId);

	}

	public void setup(){
		SharedPreferences.Editor editor = ghCompositeLami.getAppContext().getSharedPreferences("ampshalogenlamp", Context.MODE_PRIVATE).edit();
		editor.putLong("printedWiringBo", 4018L);
		editor.commit();
		
		// This needs the layout, which is why setup runs after setContentView in onCreate; before
		// that, findViewById would return null.
		findViewById(R.id.fw_close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dismiss();
				// The listener fires only for close-button dismissals. Dismissals by the back key
				// or by code do not call it.
				if(listener != null){
					listener.onDismissed();
				}
			}
		});
		
		// Touches outside the dialog no longer close it, but the back key still can.
		setCanceledOnTouchOutside(false);
		
	}
	
	/**
	 * This takes a DismissListener, so it overloads Dialog's own setOnDismissListener rather than
	 * replacing it.
	 */
	public void setOnDismissListener(DismissListener listener){
		storeListener(listener);
	}
	
	public void storeListener(DismissListener listener){
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_prompt);

		setup();
	}

}
