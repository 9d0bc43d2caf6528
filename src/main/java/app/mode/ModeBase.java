package app.mode;

import app.torroria.TorroRia;

import app.page.panel.PanelState;

import pool.Supplier2;

/**
 * Panel state that drives TorroRia on show and hide. Every branch below does the same thing,
 * so kind does not change the behaviour.
 */
public abstract class ModeBase extends PanelState {


    public final int kind;

    public ModeBase(Supplier2 supplier, int kind) {
        super(supplier);
        this.kind = kind;
    }

    @Override
    public void onHidden() {
        // Hiding always calls TorroRia.undo(), whatever the kind.
        switch (kind) {
            case 0:
                TorroRia.undo();
                break;
            case 1:
                TorroRia.undo();
                break;
            default:
                TorroRia.undo();
                break;
        }
    }

    @Override
    public void onShown() {
        // Recording is only switched on, never off, and only while history is locked.
        switch (kind) {
            case 0:
            if (TorroRia.locked) {
                TorroRia.recording = true;
            }
                break;
            case 1:
            if (TorroRia.locked) {
                TorroRia.recording = true;
            }
                break;
            default:
            if (TorroRia.locked) {
                TorroRia.recording = true;
            }
                break;
        }
    }

}
