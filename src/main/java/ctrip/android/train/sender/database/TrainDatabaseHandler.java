/*
 * Keeps the train SQLite file present and moves older data into it. Construction looks the file up
 * in the app's database directory and, if it is missing, closes all open databases and writes the
 * prebuilt copy from a raw resource; retryCopy forces the same copy. upgradeDatabase moves rows
 * from an older train file and from the user-info database, creates extra tables, and only then
 * runs the base upgrade. The two user-info copies are guarded by "true" flags kept in
 * TrainDBUtil's key-value store, so once a flag is saved that copy does not run again.
 * cleanDatabaseCache clears train history, user info and orders before the base cleanup.
 */
package ctrip.android.train.sender.database;

import android.content.Context;

import ctrip.android.train.business.basic.model.UserSelectRecord;
import ctrip.android.train.sender.database.model.DictConfigModel;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.view.model.TrainOrderPayLogModel;
import ctrip.android.train.view.model.TrainTicketMonitorModel;
import ctrip.business.database.DatabaseHandler;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbManage.DBType;
import ctrip.business.orm.SqliteException;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TrainDatabaseHandler extends DatabaseHandler {
	/**
	 * Name of the current train database file; initTrainDB checks for it and copyTrainDataBase
	 * writes it.
	 */
	public static final String DB_TRAIN_FILE = "ctrip_train.db";
	/**
	 * Name of the older train database file; its rows are moved into the current file during
	 * upgrade, then it is deleted.
	 */
	private static final String DB_TRAIN_FILE_OLD = "ctrip_traininfo.db";

	public TrainDatabaseHandler(DBType dbtype, String dbName) {
		super(dbtype, dbName);
		// Runs after the base constructor, so the file exists before any later query on this
		// handler, unless the copy failed silently.
		initTrainDB();
	}

	@Override
	public boolean upgradeDatabase(Context c) {
		// Steps run in this order and each one swallows its own failures, so one failed step does
		// not stop the later ones or the base upgrade.
		copyTrainDataFromOldDB();
		copyUserInfoDataToTrainDB(c);
		copyQueryHistoryDataToTrainDB(c);
		creatHistoryOrder();
		creatStudentTables();
		return super.upgradeDatabase(c);
	}

	@Override
	public boolean cleanDatabaseCache(Context context) {
		// 清除城市查询历史和用户信息
		TrainDBUtil.clearQueryHistoryOfCityForTrain();
		TrainDBUtil.clearUserInfoForTrain();
		// 清除新版历史订单
		TrainDBUtil.clearTrain6Order();
		return super.cleanDatabaseCache(context);
	}

	public static void initTrainDB() {
		try {
			File dbFile = null;
			// From API level 16 the path comes from the framework; below that it is built from a
			// fixed data directory with the same file name.
			if (DeviceInfoUtil.getSDKVersionInt() >= 16) {
				dbFile = FoundationContextHolder.getApplication().getDatabasePath(DB_TRAIN_FILE);
			} else {
				dbFile = new File("/data/data/ctrip.android.view/databases/" + DB_TRAIN_FILE);
			}

			// Only a missing file triggers the copy; an existing but damaged file is left for
			// retryCopy. All databases are closed first so no open handle points at the file being
			// written.
			if (!dbFile.exists()) {
				DbManage.closeAllDB();
				copyTrainDataBase();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Copies the prebuilt database again, over a train database file that is there but unusable.
	 */
	public static void retryCopy() {
		DbManage.closeAllDB();
		copyTrainDataBase();
	}

	private static void copyTrainDataBase() {
		// Reads the whole raw resource into one buffer sized by available(), then writes it in a
		// single call. FileOutputStream truncates any existing file, which is what lets retryCopy
		// replace a damaged one.
		LogUtil.e("copy Train DB.");
		File sourceFile = null;
		if (DeviceInfoUtil.getSDKVersionInt() >= 16) {
			File databasePath = FoundationContextHolder.getApplication().getDatabasePath(DB_TRAIN_FILE);
			sourceFile = new File(databasePath.getAbsolutePath());
		} else {
			sourceFile = new File("/data/data/ctrip.android.view/databases/" + DB_TRAIN_FILE);
		}

		InputStream myInput = null;
		FileOutputStream myOutput = null;
		byte[] buffer = null;
		try {
			// 预置的火车票数据库 raw 资源
			myInput = FoundationContextHolder.getApplication().getResources().openRawResource(1359282176);
			BufferedInputStream bis = new BufferedInputStream(myInput);
			int length = bis.available();
			buffer = new byte[length];
			bis.read(buffer);
			// Any failure while reading or writing is swallowed; both streams are still closed in
			// finally, and the finish message is logged either way.
			myOutput = new FileOutputStream(sourceFile);
			myOutput.write(buffer);
		} catch (Exception ex) {
		} finally {
			try {
				if (null != myOutput) {
					myOutput.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (null != myInput) {
					myInput.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		LogUtil.e("database copy finish");
	}

	/**
	 * 把老的ctrip_traininfo中有用的数据迁移到新的ctrip_train中.
	 */
	private void copyTrainDataFromOldDB() {
		LogUtil.e("copyTrainDataFromOldDB");
		try {
			File oldDB = null;
			if (DeviceInfoUtil.getSDKVersionInt() >= 16) {
				oldDB = FoundationContextHolder.getApplication().getDatabasePath(DB_TRAIN_FILE_OLD);
			} else {
				oldDB = new File("/data/data/ctrip.android.view/databases/" + DB_TRAIN_FILE_OLD);
			}
			// Nothing happens when the old file is absent, so repeated upgrades after a successful
			// move do nothing here.
			if (oldDB != null && oldDB.exists()) {
				// 这个库可能未配置，所以先判断下是否配置
				if (DbManage.getInstance(DBType.ctripTrainInfo) == null) {
					DbManage.configDB(DBType.ctripTrainInfo, DB_TRAIN_FILE_OLD);
				}
				// 移动 TicketMonitor
				ArrayList<TrainTicketMonitorModel> monitorList = new ArrayList<TrainTicketMonitorModel>();
				// Set when any of the three reads fails; the old file is then kept, so the next
				// upgrade can try the move again.
				boolean readFailed = false;
				try {
					LogUtil.e("getTicketMonitorList");
					ArrayList<HashMap> getTicketMonitorList = DbManage.getInstance(DBType.ctripTrainInfo).selectListByBindsParams("getTicketMonitor",
							HashMap.class, null);
					TrainDBUtil.createTicketMonitorModel(monitorList, getTicketMonitorList);
				} catch (Exception e) {
					readFailed = true;
					e.printStackTrace();
				}
				if (!monitorList.isEmpty()) {
					LogUtil.e("getTicketMonitorList to save");
					for (TrainTicketMonitorModel monitor : monitorList) {
						TrainDBUtil.insertTicketMonitor(monitor);
					}
				}
				// 移动 支付日志
				ArrayList<HashMap> getTrain6OrderPayLogAll = new ArrayList<HashMap>();
				try {
					LogUtil.e("Train6OrderPayLog to save");
					getTrain6OrderPayLogAll = DbManage.getInstance(DBType.ctripTrainInfo).selectListByBindsParams("getTrain6OrderPayLogAll", HashMap.class,
							null);
				} catch (SqliteException e) {
					readFailed = true;
					e.printStackTrace();
				}
				ArrayList<TrainOrderPayLogModel> payLogList = TrainOrderPayLogModel.createTicketMonitorModelAll(getTrain6OrderPayLogAll);
				if (!payLogList.isEmpty()) {
					for (TrainOrderPayLogModel payLog : payLogList) {
						TrainDBUtil.insertTrain6OrderPayLog(payLog);
					}
				}
				// 移动TrainDictConfig 数据
				ArrayList<DictConfigModel> allDictConfig = new ArrayList<DictConfigModel>();
				try {
					HashMap paramsMap = new HashMap();
					ArrayList<HashMap> moveDictConfig = DbManage.getInstance(DBType.ctripTrainInfo).selectListByBindsParams("getDictConfigForMove", HashMap.class,
							paramsMap);
					TrainDBUtil.convertTableToModel(allDictConfig, moveDictConfig);
				} catch (Exception e) {
					readFailed = true;
					e.printStackTrace();
				}
				ArrayList<DictConfigModel> updateModelList = new ArrayList<DictConfigModel>();
				if (!allDictConfig.isEmpty()) {
					LogUtil.e("dictType to save");
					for (DictConfigModel model : allDictConfig) {
						// Three version or timestamp keys are skipped so the new file keeps its
						// own values; every other row is marked with operateType 1 before the
						// batch update.
						if (!model.dictCode.equalsIgnoreCase("app.config.version") && !model.dictCode.equalsIgnoreCase("station.last.update.time.v2")
								&& !model.dictCode.equalsIgnoreCase("train.lua.version")) {
							model.operateType = 1;
							updateModelList.add(model);
						}
					}
				}
				if (!updateModelList.isEmpty()) {
					TrainDBUtil.updateTableDictConfig(updateModelList);
				}
				// 移动完数据删除老的
				if (!readFailed) {
					// Reached only when all three reads succeeded; a failed insert or update does
					// not stop the deletion.
					oldDB.delete();
				}
			}
		} catch (Exception e) {
		}
	}

	public static void copyUserInfoDataToTrainDB(Context c) {
		ArrayList<UserSelectRecord> userInfoList = new ArrayList<UserSelectRecord>();
		// The flag is read from the train database; the copy runs only while it is not "true",
		// ignoring case.
		String copyState = TrainDBUtil.getValueByKey("train_userinfo_copy");

		// The flag is saved as "true" even when the read failed or returned no rows, so a failed
		// copy is not tried again.
		if (getUserInfoDB(c) != null && !"true".equalsIgnoreCase(copyState)) {
			try {
				HashMap paramsMap = new HashMap();
				// 获得数据
				userInfoList = getUserInfoDB(c).selectListByBindsParams("getTrainUserInfoPageMap", UserSelectRecord.class, paramsMap);

			} catch (Exception e) {
				LogUtil.d("Exception", e);
			}

			// 移动数据到火车票库中
			if (!userInfoList.isEmpty()) {
				TrainDBUtil.updateUserInfoByList(userInfoList);
			}
			// 修改为已复制
			TrainDBUtil.saveKeyValue("train_userinfo_copy", "true");
		}
	}

	public static void copyQueryHistoryDataToTrainDB(Context c) {
		LogUtil.e("copyQueryHistoryDataToTrainDB");
		ArrayList<CityModelForCityList> cityModelForCityList = new ArrayList<CityModelForCityList>();

		String copyState = TrainDBUtil.getValueByKey("train_history_copy");

		if (getUserInfoDB(c) != null && !"true".equalsIgnoreCase(copyState)) {
			try {
				Map<String, Object> paramsMap = new HashMap<String, Object>();
				// Business type is passed as the string "4121" for the query, but the insert below
				// uses the int 4121; num is 6.
				paramsMap.put("business_type", 4121 + "");
				paramsMap.put("num", 6);
				ArrayList<HashMap> cityHistoryArrayList = getUserInfoDB(c).selectListByBindsParams("getCityQueryHistoryData", HashMap.class, paramsMap);
				// Deletes from the user-info database with the same parameters right after the
				// read and before any row is written to the train file.
				getUserInfoDB(c).excuteBySqlAndMapInTx("deleteNumLimitCityQueryHistory", paramsMap);
				if (cityHistoryArrayList != null && cityHistoryArrayList.size() > 0) {
					for (HashMap item : cityHistoryArrayList) {
						CityModelForCityList query = new CityModelForCityList();
						query.cityModel.airportCode = (String) item.get("airportCode");
						query.cityModel.airportName = (String) item.get("airportName");
						query.cityModel.cityCode = (String) item.get("cityCode");
						// Numeric columns arrive as strings and are converted with
						// StringUtil.toInt; string columns are cast directly.
						query.cityModel.cityDataID = StringUtil.toInt((String) item.get("cityDataID"));
						query.cityModel.cityID = StringUtil.toInt((String) item.get("cityID"));
						query.cityModel.cityName = (String) item.get("cityName");
						query.cityModel.cityName_Combine = (String) item.get("cityName_Combine");
						query.cityModel.cityNameEn = (String) item.get("cityNameEn");
						query.cityModel.districtID = StringUtil.toInt((String) item.get("districtID"));
						query.cityModel.stationID = StringUtil.toInt((String) item.get("stationID"));
						query.cityModel.stationProperty = StringUtil.toInt((String) item.get("stationProperty"));
						cityModelForCityList.add(query);
					}
				}
			} catch (Exception e) {
				LogUtil.d("Exception", e);
			}

			// 移动数据到火车票库中
			if (!cityModelForCityList.isEmpty()) {
				for (CityModelForCityList item : cityModelForCityList) {
					// One insert per row, in the order the query returned them.
					TrainDBUtil.insertQueryHistoryOfCity(4121, item);
				}
			}
			// 修改为已复制
			TrainDBUtil.saveKeyValue("train_history_copy", "true");
		}
	}

	private void creatHistoryOrder() {
		try {
			// Failure is only logged, so upgradeDatabase goes on to the student tables.
			TrainDBUtil.creatTrain6HistoryOrder();
		} catch (Exception e) {
			LogUtil.e("creatHistoryOrder fail");
		}
	}

	private void creatStudentTables() {
		try {
			TrainDBUtil.creatTrainStudent_City();
			// Runs only if the city table was created without an exception; one catch covers both
			// calls.
			TrainDBUtil.creatTrainStudent_School();
		} catch (Exception e) {
			LogUtil.e("creatStudentTable fail");
		}
	}
	
}
