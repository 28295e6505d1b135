/*
 * View model for one sale-package line, filled from a TrainSalePackageDetailModel or left at empty
 * defaults.
 */
package ctrip.android.train.view.model;

import ctrip.android.train.business.basic.model.TrainSalePackageDetailModel;
import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

public class TrainSalePackageDetailViewModel extends ViewModel{
	public String productType = "";// 产品类型
	public String productName = "";// 服务名称
	public PriceType productPrice = new PriceType();// 价格
	public String purchaseCount = "";// 购买数量
	public String productDesc = "";// 释义

	public TrainSalePackageDetailViewModel(){}
	/**
	 * Assigns references, so productPrice is the same PriceType object as the source's.
	 * purchaseNumber becomes text by concatenation, so 2 becomes "2". A null saleModel throws
	 * NullPointerException.
	 */
	public TrainSalePackageDetailViewModel(TrainSalePackageDetailModel saleModel){
		this.productType = saleModel.productType;
		this.productName = saleModel.productName;
		this.productPrice = saleModel.productPrice;
		this.purchaseCount = saleModel.purchaseNumber+"";
		this.productDesc = saleModel.productDesc;
	}
}
