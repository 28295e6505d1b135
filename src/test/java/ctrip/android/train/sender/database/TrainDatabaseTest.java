/*
 * Checks the train database helpers against a freshly copied bundled database under Robolectric.
 * Before every test the database file is deleted and rebuilt by constructing the handler. The
 * tests then go through TrainDBUtil's static methods: lookups, search, the grouped city list,
 * dictionary-config rewrites, key-value storage, schools, birthdays and cached orders. Several
 * assertions depend on rows in the bundled data, such as tele codes and the hot-city order, and
 * some tests change that data, so the per-test copy is what keeps each test's starting state the
 * same.
 */
package ctrip.android.train.sender.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ctrip.android.train.sender.database.model.DictConfigModel;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.view.TrainStationUtil;
import ctrip.android.train.view.model.TrainStudentSchoolModel;
import ctrip.android.train.view.util.Train6Util;
import ctrip.business.orm.DbManage;
import ctrip.foundation.FoundationContextHolder;

@RunWith(RobolectricTestRunner.class)
public class TrainDatabaseTest {

    /** The host asks the bundle for its database handler, which copies the bundled database (raw 0x51050000). */
    @Before
    public void copyBundledDatabase() {
        File file = FoundationContextHolder.getApplication().getDatabasePath(TrainDatabaseHandler.DB_TRAIN_FILE);
        // Open databases are closed before the file is deleted, so the delete and the rebuild
        // below do not work against a file that is still open.
        DbManage.closeAllDB();
        file.delete();
        // Only the constructor's side effect is wanted here: it recreates the file at this path,
        // and the object itself is discarded.
        new TrainDatabaseHandler(DbManage.DBType.DB_Train, TrainDatabaseHandler.DB_TRAIN_FILE);
        // A non-empty file shows the copy ran; the delete above ensures this is not a leftover
        // file from an earlier test.
        assertTrue(file.length() > 0);
    }

    @Test
    public void lookupsAnswerFromTheBundledDatabase() {
        assertEquals("VNP", TrainDBUtil.getTrainTeleCodeByName("北京南"));
        assertEquals("上海", TrainDBUtil.getRailwayCityNameByStationName("上海虹桥"));
        assertEquals("广州南", TrainDBUtil.getStationNameByTeleCode("IZQ"));
        // init reads the station table from the same database and reports its outcome through the
        // static trainStationInitStatus field, not through a return value.
        TrainStationUtil.getInstance().init();
        assertEquals(TrainStationUtil.TrainStationInitStatus.INTI_SUCCESS, TrainStationUtil.trainStationInitStatus);
    }

    @Test
    public void searchFindsStationsByShortPinyinAndByName() {
        // SHHQ is the head letters of 上海虹桥's pinyin. The same second argument is passed to both
        // searches, so only the keyword differs between them.
        ArrayList<CityModelForCityList> byHead = TrainDBUtil.getResultCities("SHHQ", 4121);
        assertEquals("上海虹桥", byHead.get(0).cityModel.cityName);
        ArrayList<CityModelForCityList> byName = TrainDBUtil.getResultCities("虹桥", 4121);
        // For a match by name, the first result's airportName field holds the station's
        // three-letter code.
        assertEquals("AOH", byName.get(0).cityModel.airportName);
    }

    @Test
    public void cityListPutsHotStationsFirstThenGroupsByLetter() {
        HashMap<String, ArrayList<CityModelForCityList>> map = TrainDBUtil.getTrainCityListV2();
        // Key "-1" holds the hot stations in the configured order, so 北京 is at index 0 and 上海 at
        // index 1.
        assertEquals("北京", map.get("-1").get(0).cityModel.cityName);
        assertEquals("上海", map.get("-1").get(1).cityModel.cityName);
        // In the S group the hot 上海 and 深圳 come first, in the hot list's order.
        ArrayList<CityModelForCityList> s = map.get("S");
        assertEquals("上海", s.get(0).cityModel.cityName);
        assertEquals("深圳", s.get(1).cityModel.cityName);
        // Groups are keyed by upper-case letter, while cityNameEn is lower-case, so every entry
        // under "B" starts with "b".
        for (CityModelForCityList item : map.get("B")) {
            assertTrue(item.cityModel.cityNameEn.startsWith("b"));
        }
    }

    @Test
    public void dictConfigRewriteReplacesTheOldRows() {
        DictConfigModel hot = new DictConfigModel();
        hot.dictType = "ctrip.config.train";
        hot.dictCode = "hotcity";
        hot.dictValue = "深圳,广州";
        hot.operateType = 1;
        DictConfigModel dropped = new DictConfigModel();
        dropped.dictType = "ctrip.config.train";
        dropped.dictCode = "trainrobdays";
        // No dictValue is set on this model; after the rewrite its code reads back as an empty
        // string.
        dropped.operateType = 3;
        ArrayList<DictConfigModel> rewrite = new ArrayList<>();
        rewrite.add(hot);
        rewrite.add(dropped);
        TrainDBUtil.updateTableDictConfig(rewrite);

        // A single hotcity row shows that the write replaced the bundled row rather than adding a
        // second one.
        assertEquals(1, TrainDBUtil.getDictConfigList("ctrip.config.train", "hotcity").size());
        assertEquals("深圳,广州", TrainDBUtil.getDictConfigValue("ctrip.config.train", "hotcity"));
        assertEquals("", TrainDBUtil.getDictConfigValue("ctrip.config.train", "trainrobdays"));
        // The rewritten hot list feeds the city list: its "-1" group now starts with 深圳, the first
        // name in "深圳,广州".
        assertEquals("深圳", TrainDBUtil.getTrainCityListV2().get("-1").get(0).cityModel.cityName);
        TrainDBUtil.saveKeyValue("jsLoadUrl", "file:///a.html");
        assertEquals("file:///a.html", TrainDBUtil.getValueByKey("jsLoadUrl"));
    }

    /** Schools are found by their province's code, the way they were saved. */
    @Test
    public void schoolsAreFoundByProvinceCode() {
        TrainStudentSchoolModel school = new TrainStudentSchoolModel();
        school.chineseName = "北京大学";
        school.provinceCode = "11";
        school.provinceName = "北京";
        // saveSchoolInfo takes an ArrayList, so the immutable List.of result is copied into one.
        TrainDBUtil.saveSchoolInfo(new ArrayList<>(List.of(school)));
        assertEquals("北京大学", TrainDBUtil.getSchoolInfoByProvinceCode("11").get(0).chineseName);
    }

    /** A stored birthday is found again for a passport number with lower-case letters. */
    @Test
    public void birthdayIsFoundForAMixedCaseId() {
        TrainDBUtil.save12306PersonBirthday("张三护照e1234567", "2015-06-01");
        assertEquals("2015-06-01", TrainDBUtil.get12306PersonBirthday("张三护照e1234567"));
    }

    /** Orders that fail to parse leave the account's cached orders of that type in place. */
    @Test
    public void unparsableOrdersKeepTheCachedOnes() throws Exception {
        // The order table is created before anything is saved into it.
        TrainDBUtil.creatTrain6HistoryOrder();
        // Orders are stored and read under the current 12306 login name, so it is set first and
        // reset to "" at the end.
        Train6Util.setLogin12306UserName("zhang");
        TrainDBUtil.saveOrdersByTypeAndName("1", new JSONArray("[{\"orderType\":\"1\"}]"));
        // The second save is for the same type but holds a bare string instead of an order object;
        // a count of one afterwards means the first save's row survived.
        TrainDBUtil.saveOrdersByTypeAndName("1", new JSONArray("[\"broken\"]"));
        assertEquals(1, TrainDBUtil.getOrderListBy12306UserName("zhang").size());
        Train6Util.setLogin12306UserName("");
    }
}
