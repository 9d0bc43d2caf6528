/*
 * Process-wide singleton holding a continuous-operation model and a single-thread executor whose
 * thread comes from NamedThreadFactory type 0. Submitted tasks run one at a time in submission
 * order.
 */
package executor.factory;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.continuousShootOperationView.model.ContinuousOperationModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShootOperationExecutor {
    public static final ShootOperationExecutor instance = new ShootOperationExecutor();
    public ContinuousOperationModel model = new ContinuousOperationModel();
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
}
