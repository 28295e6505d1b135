/*
 * Loads the bundled station list into the local database when the stored data version is missing
 * or older. getInstance creates the singleton and sets the shared status from the version saved in
 * the database. init reads the compressed asset, uncompresses it and passes the text to
 * updateStations. That method parses it, replaces the station table, saves the version and reloads
 * one cached city. The status field is public and static, so other code can poll it.
 */
package ctrip.android.train.view;

import ctrip.android.train.business.basic.model.TrainStationModel;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.sender.train.help.ZipUtil;
import ctrip.android.train.view.city.CityManager;
import ctrip.android.train.view.util.Train6Util;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * @功能描述 : 火车站 相关查询
 */
public class TrainStationUtil {

	private static TrainStationUtil instance;
	private final String stationDataPath = "third_res_train/station/train_station_{date}.dat";
	public static TrainStationInitStatus trainStationInitStatus;

	private TrainStationUtil() {

	}

	public static TrainStationUtil getInstance() {
		if (instance == null) {
			instance = new TrainStationUtil();
			/* 判断数据库缓存版本 */
			String zipStationVersion = TrainDBUtil.getValueByKey("station.last.update.time.v2");
			// Lexical comparison against the bundled stamp; equal-width digit strings order
			// lexically the same way they do numerically.
			if (StringUtil.emptyOrNull(zipStationVersion) || zipStationVersion.compareTo("20170504160000") < 0) {
				trainStationInitStatus = TrainStationInitStatus.INIT_ING;
			} else {
				trainStationInitStatus = TrainStationInitStatus.INTI_SUCCESS;
			}
		}
		return instance;
	}

	/**
	 * The flag is ignored; this behaves exactly like init.
	 */
	public void refresh(boolean shouldTimeRefresh) {
		init();
	}

	/**
	 * 解析本地车站数据
	 */
	public void init() {
		// Only success short-circuits, so a failed load is retried on the next call.
		if (trainStationInitStatus == TrainStationInitStatus.INTI_SUCCESS) {
			return;
		}
		LogUtil.e("trianStationUtil init");
		trainStationInitStatus = TrainStationInitStatus.INIT_ING;
		try {
			LogUtil.e("init start");
			// The same stamp is saved as the version after a successful write, so the stored
			// version names the file that was loaded.
			byte[] bytes = Train6Util.readAssetByte(stationDataPath.replace("{date}", "20170504160000"));
			byte[] local_stations = ZipUtil.uncompress(bytes);
			// Decoded with the platform default charset.
			String stationsVersion = new String(local_stations);
			updateStations(stationsVersion);
		} catch (Exception e) {
			LogUtil.e("init error:" + e.getMessage());
			trainStationInitStatus = TrainStationInitStatus.INIT_FAIL;
		}
	}

	public void updateStations(String data) {
		LogUtil.e("updateData");
		// Empty input returns without touching the status, which stays INIT_ING.
		if (StringUtil.emptyOrNull(data)) {
			return;
		}
		// Records are separated by '@' and fields by '|'. Example: "1|a|b|c|2|d|e|0" gives
		// stationID 1, ctripCityID 2 and hotFlag 0. Records with fewer than 8 fields are skipped,
		// and extra fields are ignored.
		String[] zipedObjects = data.split("@");
		ArrayList<TrainStationModel> list = new ArrayList<>();
		for (String stationStr : zipedObjects) {
			if (StringUtil.emptyOrNull(stationStr)) {
				continue;
			}
			String[] zipedObject = stationStr.split("\\|");
			if (zipedObject.length >= 8) {
				TrainStationModel stationModel = new TrainStationModel();
				stationModel.stationID = Integer.valueOf(zipedObject[0]);
				stationModel.stationName = zipedObject[1];
				stationModel.pinYin = zipedObject[2];
				stationModel.pinYinHead = zipedObject[3];
				stationModel.ctripCityID = Integer.valueOf(zipedObject[4]);
				stationModel.cityName = zipedObject[5];
				stationModel.teleCode = zipedObject[6];
				stationModel.hotFlag = Integer.valueOf(zipedObject[7]);
				list.add(stationModel);
			}

		}
		LogUtil.e("updateData size:" + list.size());
		if (list.size() > 0) {
			// The version is saved only when the write reports true, so a new instance sees the
			// old version and loads again.
			TrainDBUtil.deleteTrainStation();
			if (TrainDBUtil.updateTrainStation(list, true)) {
				TrainDBUtil.saveKeyValue("station.last.update.time.v2", "20170504160000");
				// A cached entry for this city ID is dropped and reloaded so it reflects the new
				// table.
				if (CityManager.getInstance().cityMap.containsKey(4121)) {
					CityManager.getInstance().cityMap.remove(4121);
					CityManager.getInstance().loadCity(4121);
				}

			}
			LogUtil.e("trainStationUtil init success");
		}
		// Reached even when no record parsed, which still marks success.
		trainStationInitStatus = TrainStationInitStatus.INTI_SUCCESS;
	}

	/**
	 * @功能描述 : 初始化状态
	 */
	public enum TrainStationInitStatus {
		INIT_ING, // 初始化中
		INTI_SUCCESS,// 初始化成功
		INIT_FAIL; // 初始化失败
	}

}
