package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa;

/**
 * A flare model as older project files stored it, without type information. It is read from
 * those files, copied between the old holders, and upgraded to a NormalDalnoZaModel.
 */
public class NormalDalnoZaModelForDeserialize {
    public int hue = BaseMNDalnoZaModel.HUE_DEF;
    public int opacity = BaseMNDalnoZaModel.OPACITY_DEF;
    public int radius = BaseMNDalnoZaModel.RADIUS_DEF;
    public float flareX;
    public float flareY;

    public void copyValueFrom(NormalDalnoZaModelForDeserialize ano) {
        hue = ano.hue;
        opacity = ano.opacity;
        radius = ano.radius;
        flareX = ano.flareX;
        flareY = ano.flareY;
    }

    /** Copies the base values into a model of the current kind. */
    protected BaseMNDalnoZaModel upgradeInto(BaseMNDalnoZaModel model) {
        model.setHue(hue);
        model.setOpacity(opacity);
        model.setRadius(radius);
        model.setFlareX(flareX);
        model.setFlareY(flareY);
        return model;
    }

    public BaseMNDalnoZaModel upgrade() {
        return upgradeInto(new NormalDalnoZaModel());
    }
}
