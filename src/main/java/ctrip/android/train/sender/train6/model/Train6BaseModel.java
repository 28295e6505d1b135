/*
 * Common serializable parent for train models, giving each subclass a public extraData JSON object
 * that starts null.
 */
package ctrip.android.train.sender.train6.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 火车票基础类
 */
public class Train6BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 额外的业务字段
     */
    public JSONObject extraData;
}
