package dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp;

import app.torch.FlashController;
import app.torch.PreferenceStore;

import org.robolectric.util.ReflectionHelpers;

import separatedtime.ciestandardclearskycie.generatortriping.compat.AdPool;
import separatedtime.ciestandardclearskycie.generatortriping.compat.FallbackAdPool;
import separatedtime.ciestandardclearskycie.generatortriping.compat.LoaderManager;

/**
 * The app as a new process starts it: Robolectric keeps the app's static fields from one test to the
 * next, so the singletons that hold a context or state start fresh before the real onCreate runs.
 */
public class TestApp extends ghCompositeLami {
    @Override
    public void onCreate() {
        for (Class<?> c : new Class<?>[]{AdPool.class, FallbackAdPool.class, LoaderManager.class, PreferenceStore.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        ReflectionHelpers.<java.util.List<?>>getStaticField(AdPool.class, "pool").clear();
        ReflectionHelpers.<java.util.List<?>>getStaticField(FallbackAdPool.class, "pool").clear();
        ReflectionHelpers.<java.util.List<?>>getStaticField(LoaderManager.class, "loaders").clear();
        FlashController.getInstance().resetState();
        ReflectionHelpers.setField(FlashController.getInstance(), "cameraManager", null);
        super.onCreate();
    }
}
