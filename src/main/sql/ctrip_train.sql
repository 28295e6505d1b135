-- The bundled train database (ctrip_train.db, raw resource 0x51050000): schema and data.
-- build/prepare.sh makes the SQLite file from this script.

-- Stations. cityName: station name; cityName1: its city; airportName: tele code;
-- cityNameEn: pinyin; airportNameEn: short pinyin; cityID: the city's id.
CREATE TABLE TrainStation(stationID INTEGER PRIMARY KEY, cityName VARCHAR, cityName1 VARCHAR,
  airportName VARCHAR, cityNameEn VARCHAR, airportNameEn VARCHAR, cityID INTEGER,
  stationProperty INTEGER DEFAULT 0, hotFlag INTEGER DEFAULT 0, firstLetter VARCHAR);
CREATE INDEX TrainStation_name ON TrainStation(cityName);
CREATE INDEX TrainStation_code ON TrainStation(airportName);

CREATE TABLE TrainDictConfig(_id INTEGER PRIMARY KEY AUTOINCREMENT, dictID INTEGER, dictType VARCHAR,
  dictCode VARCHAR, dictValue VARCHAR, dictDesc VARCHAR, dictSeq VARCHAR, UNIQUE(dictType, dictCode));

CREATE TABLE TrainTicketMonitor(taskId INTEGER PRIMARY KEY AUTOINCREMENT, trainNumber VARCHAR, trainNo VARCHAR,
  fromStationName VARCHAR, fromStationCode VARCHAR, toStationName VARCHAR, toStationCode VARCHAR,
  fromDate VARCHAR, passengerJson VARCHAR, speed INTEGER, voiceSwitch INTEGER, shakeSwitch INTEGER,
  autoSubmit INTEGER, t6UserName VARCHAR, t6Password VARCHAR, monitorCount INTEGER, startDateTime VARCHAR,
  endDateTime VARCHAR, minLeftTicket INTEGER, lastMonitorTime VARCHAR, taskStatus VARCHAR,
  earliestFromTime VARCHAR, latestFromTime VARCHAR, trainType VARCHAR, seatName VARCHAR, checi VARCHAR,
  resultJson VARCHAR, orderNo VARCHAR, isAutoCreateOrder INTEGER);

CREATE TABLE Train6OrderPayLog(_id INTEGER PRIMARY KEY AUTOINCREMENT, electronicOrderNo VARCHAR,
  orderDate VARCHAR, fromStation VARCHAR, toStation VARCHAR, ctripOrderId VARCHAR, paySuccess VARCHAR,
  trainNumber VARCHAR);

CREATE TABLE TrainUserInfo(_id INTEGER PRIMARY KEY AUTOINCREMENT, cachebean VARCHAR, item_key VARCHAR,
  item_value VARCHAR, user VARCHAR);

CREATE TABLE TrainCityQueryHistory(_id INTEGER PRIMARY KEY AUTOINCREMENT, business_type INTEGER,
  cityDataID VARCHAR, cityID VARCHAR, cityName VARCHAR, cityName_Combine VARCHAR, cityNameEn VARCHAR,
  countryEnum VARCHAR, cityCode VARCHAR, districtID VARCHAR, stationID VARCHAR, stationProperty VARCHAR,
  airportCode VARCHAR, airportName VARCHAR, date VARCHAR);

-- The same tables that TrainDBUtil creates on upgrade.
CREATE TABLE IF NOT EXISTS Train6OrderHistory(_id INTEGER  PRIMARY KEY  AUTOINCREMENT NOT NULL,ctripOrderID VARCHAR ,type VARCHAR , mAccoutName VARCHAR,orderType VARCHAR ,oldTicketDate VARCHAR ,orderDate VARCHAR, realPay VARCHAR, orderTimeoutDate VARCHAR,orderAction VARCHAR, shortOrderNo12306 VARCHAR, orderStatus VARCHAR,canCancel INTEGER,canPay INTEGER,canReturn INTEGER,canResignPay INTEGER,canResign INTEGER,canChange INTEGER,cacheOrder INTEGER,topMessage VARCHAR,topMessageUrl VARCHAR,isWaitPay INTEGER,payMode VARCHAR,statusValue INTEGER,ticketsInfo VARCHAR);
CREATE TABLE IF NOT EXISTS TrainStudent_School(_id INTEGER  PRIMARY KEY  AUTOINCREMENT NOT NULL,chineseName VARCHAR ,allPin VARCHAR , simplePin VARCHAR,stationTelecode VARCHAR ,provinceCode VARCHAR ,provinceName VARCHAR);
CREATE TABLE IF NOT EXISTS TrainStudent_City(_id INTEGER  PRIMARY KEY  AUTOINCREMENT NOT NULL,chineseName VARCHAR ,allPin VARCHAR , simplePin VARCHAR,stationTelecode VARCHAR);

-- stationID, station, city, tele code, pinyin, short pinyin, city id, hot flag
INSERT INTO TrainStation(stationID, cityName, cityName1, airportName, cityNameEn, airportNameEn, cityID, hotFlag) VALUES
(1011,'北京','北京','BJP','beijing','bj',1,1),
(1001,'北京南','北京','VNP','beijingnan','bjn',1,1),
(1012,'北京西','北京','BXP','beijingxi','bjx',1,1),
(1013,'北京北','北京','VAP','beijingbei','bjb',1,0),
(1014,'北京东','北京','BOP','beijingdong','bjd',1,0),
(1015,'上海','上海','SHH','shanghai','sh',2,1),
(1005,'上海虹桥','上海','AOH','shanghaihongqiao','shhq',2,1),
(1016,'上海南','上海','SNH','shanghainan','shn',2,0),
(1017,'天津','天津','TJP','tianjin','tj',3,1),
(1002,'天津南','天津','TIP','tianjinnan','tjn',3,0),
(1018,'天津西','天津','TXP','tianjinxi','tjx',3,0),
(1019,'重庆','重庆','CQW','chongqing','cq',4,1),
(1020,'重庆北','重庆','CUW','chongqingbei','cqb',4,1),
(1021,'南京','南京','NJH','nanjing','nj',12,1),
(1004,'南京南','南京','NKH','nanjingnan','njn',12,1),
(1022,'杭州','杭州','HZH','hangzhou','hz',17,1),
(1006,'杭州东','杭州','HGH','hangzhoudong','hzd',17,1),
(1023,'广州','广州','GZQ','guangzhou','gz',32,1),
(1009,'广州南','广州','IZQ','guangzhounan','gzn',32,1),
(1024,'广州东','广州','GGQ','guangzhoudong','gzd',32,0),
(1025,'深圳','深圳','SZQ','shenzhen','sz',30,1),
(1010,'深圳北','深圳','IOQ','shenzhenbei','szb',30,1),
(1007,'武汉','武汉','WHN','wuhan','wh',477,1),
(1026,'汉口','武汉','HKN','hankou','hk',477,0),
(1027,'武昌','武汉','WCN','wuchang','wc',477,0),
(1028,'长沙','长沙','CSQ','changsha','cs',206,1),
(1008,'长沙南','长沙','CWQ','changshanan','csn',206,0),
(1029,'济南','济南','JNK','jinan','jn',144,1),
(1003,'济南西','济南','JGK','jinanxi','jnx',144,0),
(1030,'郑州','郑州','ZZF','zhengzhou','zz',559,1),
(1031,'郑州东','郑州','ZAF','zhengzhoudong','zzd',559,1),
(1032,'西安','西安','XAY','xian','xa',10,1),
(1033,'西安北','西安','EAY','xianbei','xab',10,1),
(1034,'成都','成都','CDW','chengdu','cd',28,1),
(1035,'成都东','成都','ICW','chengdudong','cdd',28,1),
(1036,'沈阳','沈阳','SYT','shenyang','sy',451,1),
(1037,'沈阳北','沈阳','SBT','shenyangbei','syb',451,0),
(1038,'哈尔滨','哈尔滨','HBB','haerbin','heb',5,1),
(1039,'哈尔滨西','哈尔滨','VAB','haerbinxi','hebx',5,0),
(1040,'长春','长春','CCT','changchun','cc',158,1),
(1041,'大连','大连','DLT','dalian','dl',6,0),
(1042,'石家庄','石家庄','SJP','shijiazhuang','sjz',428,1),
(1043,'太原','太原','TYV','taiyuan','ty',105,1),
(1044,'合肥','合肥','HFH','hefei','hf',278,0),
(1045,'合肥南','合肥','ENH','hefeinan','hfn',278,0),
(1046,'福州','福州','FZS','fuzhou','fz',258,1),
(1047,'厦门','厦门','XMS','xiamen','xm',25,1),
(1048,'厦门北','厦门','XKS','xiamenbei','xmb',25,0),
(1049,'南昌','南昌','NCG','nanchang','nc',376,1),
(1050,'昆明','昆明','KMM','kunming','km',34,1),
(1051,'贵阳','贵阳','GIW','guiyang','gy',38,1),
(1052,'南宁','南宁','NNZ','nanning','nn',380,0),
(1053,'兰州','兰州','LZJ','lanzhou','lz',100,1),
(1054,'乌鲁木齐','乌鲁木齐','WAR','wulumuqi','wlmq',39,0),
(1055,'呼和浩特','呼和浩特','HHC','huhehaote','hhht',103,0),
(1056,'青岛','青岛','QDK','qingdao','qd',7,1),
(1057,'苏州','苏州','SZH','suzhou','sz',14,1),
(1058,'无锡','无锡','WXH','wuxi','wx',13,0),
(1059,'宁波','宁波','NGH','ningbo','nb',375,1),
(1060,'徐州','徐州','XCH','xuzhou','xz',512,0),
(1061,'桂林','桂林','GLZ','guilin','gl',33,0),
(1062,'三亚','三亚','SEQ','sanya','sy',43,0),
(1063,'海口','海口','VUQ','haikou','hk',42,0),
(1064,'拉萨','拉萨','LSO','lasa','ls',41,0),
(1065,'西宁','西宁','XNO','xining','xn',124,0),
(1066,'银川','银川','YIJ','yinchuan','yc',99,0),
(1067,'洛阳','洛阳','LYF','luoyang','ly',350,0),
(1068,'扬州','扬州','YLH','yangzhou','yz',15,0),
(1069,'常州','常州','CZH','changzhou','cz',213,0),
(1070,'镇江','镇江','ZJH','zhenjiang','zj',16,0),
(1071,'保定','保定','BDP','baoding','bd',185,0),
(1072,'唐山','唐山','TSP','tangshan','ts',468,0),
(1073,'秦皇岛','秦皇岛','QTP','qinhuangdao','qhd',147,0),
(1074,'烟台','烟台','YAK','yantai','yt',533,0),
(1075,'珠海','珠海','ZHQ','zhuhai','zh',31,0),
(1076,'佛山','佛山','FSQ','foshan','fs',251,0),
(1077,'绵阳','绵阳','MYW','mianyang','my',370,0),
(1078,'宜昌东','宜昌','HAN','yichangdong','ycd',515,0),
(1079,'温州南','温州','VRH','wenzhounan','wzn',491,0),
(1080,'九江','九江','JJG','jiujiang','jj',167,0);
UPDATE TrainStation SET firstLetter = upper(substr(cityNameEn, 1, 1));

INSERT INTO TrainDictConfig(dictID, dictType, dictCode, dictValue, dictDesc, dictSeq) VALUES
(1,'ctrip.config.train','hotcity','北京,上海,广州,深圳,杭州,南京,武汉,成都,重庆,西安,长沙,天津,郑州,济南','热门车站','1'),
(2,'ctrip.config.train','trainrobdays','3','抢票天数','2'),
(3,'config.hash.map','station.last.update.time.v2','20170504160000','车站数据版本','0');
