/*
 * Carries one billing event: a fixed type plus optional payload fields (goods id, goods info by
 * id, pay record), which stay null until assigned. toString prints all four under the
 * CnBillingEvent label.
 */
package billing;

import com.weltetec.domesticpay.bean.PayGoodsInfo;
import com.weltetec.domesticpay.bean.PayRecordResponse;

import java.util.Map;

public final class BillingEvent {
    public final int type;
    public String purchaseGoodsId;
    public Map<String, PayGoodsInfo> goodsInfoMap;
    public PayRecordResponse payRecordResponse;

    public BillingEvent(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CnBillingEvent{" +
                "type=" + type +
                ", purchaseGoodsId='" + purchaseGoodsId + '\'' +
                ", goodsInfoMap=" + goodsInfoMap +
                ", payRecordResponse=" + payRecordResponse +
                '}';
    }
}
