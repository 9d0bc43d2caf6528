package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa;

/**
 * Adds no fields. These methods take NormalDalnoZaModel, so they overload rather than override,
 * and calls through a base reference run the base versions.
 */
public final class NormalDalnoZaModel extends BaseMNDalnoZaModel {
    public void copyValueFrom(NormalDalnoZaModel ano) {
        super.copyValueFrom(ano);
    }
    public boolean isTheSameAsAno(NormalDalnoZaModel ano) {
        return super.isTheSameAsAno(ano);
    }
    public NormalDalnoZaModel(NormalDalnoZaModel ano) {
        super(ano);
    }
    public NormalDalnoZaModel() {
    }
}
