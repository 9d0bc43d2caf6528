package whitebalance

import com.weltetec.depthEditor.databinding.PageHomeCameraBalanceQuestionnaireViewBinding

class WhiteBalanceHolder {

    /**
     * Both fields must be assigned before first read, or access throws.
     */
    lateinit var state: WhiteBalanceState
    lateinit var binding: PageHomeCameraBalanceQuestionnaireViewBinding

}
