package app.branovia;

import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.List;

/**
 * Hands a loaded list to its holder; kind 0 is the filter intro presenter, whose items become the
 * loaded intro beans (its view pages through them).
 */
public final class ListResultCallback implements ResultCallback<List> {
    public final Object target;
    public final int kind;

    public ListResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResult(List result) {
        switch (kind) {
            case 0: {
                BranoViaPresenter presenter = (BranoViaPresenter) target;
                presenter.items.clear();
                presenter.items.addAll(result);
                break;
            }
        }
    }
}
