/*
 * Describes one request to the render graph. It names the triggering node, its purpose as
 * triggerType 1 to 7, an optional user cause code and description, and the clearUnRun and
 * requireTempOutput flags. Only type 1 requests show those two flags in toString, which renders
 * the request for logs.
 */
package app.render.graph;

public final class TriggerRequest {
    public String userTriggerCauseDesc;
    public boolean clearUnRun;
    public int userTriggerCauseCode;
    public final String triggerNodeId;
    public final int triggerType;
    public boolean requireTempOutput;

    /**
     * Cause code 0 and an empty description stay until a caller assigns the public fields.
     * requireTempOutput keeps Java's default of false.
     */
    public TriggerRequest(String str, int type) {
        this.userTriggerCauseCode = 0;
        this.userTriggerCauseDesc = "";
        this.clearUnRun = false;
        this.triggerNodeId = str;
        this.triggerType = type;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TriggerRequest{");
        // A null node id prints as 'null' rather than failing.
        String triggerNodeIdPart = "triggerNodeId='" + this.triggerNodeId + "'";
        sb.append(triggerNodeIdPart);
        String triggerForWhat;
        // Each type from 1 to 7 maps to exactly one label. Any other value throws, so toString on
        // new TriggerRequest("n", 0) fails.
        if (triggerType != 1) {
            if (triggerType != 2) {
                if (triggerType != 3) {
                    if (triggerType != 4) {
                        if (triggerType != 5) {
                            if (triggerType != 6) {
                                if (triggerType == 7) {
                                    triggerForWhat = "TRIGGER_FOR_DISABLE_NODE";
                                } else {
                                    throw new RuntimeException("should not reach here.");
                                }
                            } else {
                                triggerForWhat = "TRIGGER_FOR_ENABLE_NODE";
                            }
                        } else {
                            triggerForWhat = "TRIGGER_FOR_RELEASE_NODE";
                        }
                    } else {
                        triggerForWhat = "TRIGGER_FOR_RELEASE_NODE_OUTPUT";
                    }
                } else {
                    triggerForWhat = "TRIGGER_FOR_INVALIDATE_NODE_OUTPUT";
                }
            } else {
                triggerForWhat = "TRIGGER_FOR_RELEASE_CONTEXT";
            }
        } else {
            triggerForWhat = "TRIGGER_FOR_PROCESS_TO_TARGET_NODE";
        }
        String triggerForWhatPart = "triggerForWhat=" + triggerForWhat;
        sb.append(", " + triggerForWhatPart);
        sb.append(", userTriggerCauseCode=" + this.userTriggerCauseCode);
        sb.append(", userTriggerCauseDesc='" + this.userTriggerCauseDesc + "'");
        // Only type 1 appends the two flags, and requireTempOutput is printed under the label
        // requireTempOutputForCreateThread. For example, ("n", 3) gives
        // TriggerRequest{triggerNodeId='n', triggerForWhat=TRIGGER_FOR_INVALIDATE_NODE_OUTPUT,
        // userTriggerCauseCode=0, userTriggerCauseDesc=''}.
        if (this.triggerType == 1) {
            sb.append(", clearUnRun=" + clearUnRun);
            sb.append(", requireTempOutputForCreateThread=" + this.requireTempOutput);
        }
        sb.append("}");
        return sb.toString();
    }
}
