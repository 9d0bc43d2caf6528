package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa;

/**
 * The first flare as older project files stored it: the base values plus light and line radius.
 * It is upgraded to a DalnoZa1Model.
 */
public class DalnoZa1ModelForDeserialize extends NormalDalnoZaModelForDeserialize {
    public int lightRadius = DalnoZa1Model.LIGHT_RADIUS_DEF;
    public int lineRadius = DalnoZa1Model.LINE_RADIUS_DEF;

    public void copyValueFrom(DalnoZa1ModelForDeserialize ano) {
        super.copyValueFrom(ano);
        lightRadius = ano.lightRadius;
        lineRadius = ano.lineRadius;
    }

    @Override
    public BaseMNDalnoZaModel upgrade() {
        BaseMNDalnoZaModel model = upgradeInto(new DalnoZa1Model());
        model.setLightRadius(lightRadius);
        model.setLineRadius(lineRadius);
        return model;
    }
}
