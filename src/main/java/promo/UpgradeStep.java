/*
 * Base for one upgrade action: subclasses put the work in run and keep a stepCode.
 */
package promo;

public abstract class UpgradeStep {
    public final int stepCode;

    public abstract void run();

    /**
     * Only stepCode is stored on the object.
     */
    public UpgradeStep(int beforeCode, int stepCode) {
        this.stepCode = stepCode;
    }
}
