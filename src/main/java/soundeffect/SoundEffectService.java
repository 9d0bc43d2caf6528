/*
 * Singleton holding sound-effect state: a SoundPool, a map from sound key to the id stored for it,
 * a set of sounds still loading, and a model. The constructor starts a dedicated HandlerThread and
 * binds a Handler to its looper.
 */
package soundeffect;

import android.media.SoundPool;
import android.os.Handler;
import android.os.HandlerThread;

import com.weltetec.depthEditor.app.page.edit.serviceManager.soundEffect.SoundEffectModel;

import java.util.HashMap;
import java.util.HashSet;

public final class SoundEffectService {

    public static final SoundEffectService INSTANCE = new SoundEffectService();
    /**
     * This is an alias of INSTANCE, so both names reach the same object.
     */
    public static final SoundEffectService instance = INSTANCE;

    public SoundPool soundPool;
    public final HashMap<Integer, Integer> streamIds = new HashMap<>();
    public final HashSet<Integer> pendingSounds = new HashSet<>();
    public SoundEffectModel model;

    public final Handler handler;

    public SoundEffectService() {
        final HandlerThread thread = new HandlerThread("SoundEffectServiceManag");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

}
