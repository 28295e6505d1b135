/*
 * View state for an order's payment and cancellation flow. Numeric result codes start at -1, and
 * the four isXxxOk methods treat only 0 as success, so every check reads as failed until a
 * response writes 0. Text fields start as empty strings rather than null.
 */
package ctrip.android.train.sender.train6.model;

import ctrip.android.train.business.basic.model.TrainOrderDetailAppendInfoModel;
import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

import java.util.ArrayList;

public class Train6DZLViewModel extends ViewModel {
    /**
     * 通用的错误消息
     */
    public String message = "";

    public int retCode = -1;

    public String orderStatus = "";
    public boolean isCanPay = false;
    public boolean isCanCtripPay = false;
    public boolean isCanCancel = false;
    public String lastPayTime = "";
    /**
     * Created up front so readers can use the amount without a null check.
     */
    public PriceType packageAmount = new PriceType();

    public String packageTitle = "";
    public String topMessage = "";
    public String topMessageUrl = "";
    public String bottomMessage = "";
    public String bottomMessageUrl = "";
    public boolean isRealTimePay = false;
    public int payTypeList = 0;
    public int subPayTypeList = 0;

    public String dZLPayType = "";

    /**
     * Starts as an empty list, so iteration works before any products are added.
     */
    public ArrayList<TrainOrderDetailAppendInfoModel> appendProductList = new ArrayList<>();

    /**
     * 实时出票 是否可支付
     */
    public String canPayMessage = "";
    public int canPayResult = -1;
    /**
     * 实时出票 是否可退票
     */
    public String canCancelMessage = "";
    public int canCancelResult = -1;
    /**
     * 推送支付是否可以支付
     */
    public String pushPayMessage = "";
    public int pushPayResult = -1;
    /**
     * 推送支付结果
     */
    public String payResultMessage = "";
    public int payResult = -1;
    /**
     * 轮询需要的标识
     */
    public int pushTimes = 0;
    public int waitSecond = 0;

    public String waitMessage = "";


    /**
     * True only when retCode is exactly 0; the initial -1 and any other code, such as 1, give
     * false.
     */
    public boolean isDetailResultOk() {
        return retCode == 0;
    }

    public boolean isCanPayResultOk() {
        return canPayResult == 0;
    }

    public boolean isCanCancelResultOk() {
        return  canCancelResult == 0;
    }

    public boolean isPushPayResultOk() {
        return pushPayResult == 0;
    }
}
