package whitebalance

import com.weltetec.depthEditor.databinding.PageHomeCameraBalanceQuestionnaireViewBinding

class WhiteBalanceHolder {

    /**
     * state must be assigned before first read, or access throws. binding is null while the
     * questionnaire view is not shown.
     */
    lateinit var state: WhiteBalanceState
    var binding: PageHomeCameraBalanceQuestionnaireViewBinding? = null

}
