/*
 * Holds the state of the train order list page as public fields with defaults: a query status, a
 * total, a canceled flag, the loaded order items, a flag for whether more orders remain, and the
 * selected order.
 */
package ctrip.android.train.sender.cachebean;

import ctrip.android.train.business.basic.model.OrderItemInforModel;
import ctrip.android.basebusiness.pagedata.PageCacheBean;

import java.util.ArrayList;

/**
 * 火车票
 * 订单列表数据层
 */
public class TrainOrderListCacheBean extends PageCacheBean {

    // 火车票订单查询状态
    public int trainOrderStatus = 0;

    public int orderTotalRail = 0;

    public boolean trainOrderCanceled = false;

    // 订单应用程序使用集合
    public ArrayList<OrderItemInforModel> orderInforItemList = new ArrayList<OrderItemInforModel>();

    // 火车票 判断是否还有更多的订单
    public boolean hasMoreTrainOrder = false;

    public OrderItemInforModel selectOrderModel = new OrderItemInforModel();


}
