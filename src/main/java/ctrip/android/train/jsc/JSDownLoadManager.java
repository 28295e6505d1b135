/*
 * Keeps the train script bundle on disk under app_train/js and serves file contents from it.
 * Packages come from the app assets through init when the stored version is missing or older, or
 * from a URL through the two HTTP install methods. Every path ends in saveJSFileByZip, which
 * unpacks a zip into the js directory, records sScriptVersion as the installed version and clears
 * the content cache. The install methods share the sScriptUrl, sScriptVersion and context fields,
 * so these must be set before downLoadFile or saveJSFileByZip runs. getJSFileContent reads the
 * stored files back and caches them by name.
 */
package ctrip.android.train.jsc;

import android.content.Context;
import android.os.Environment;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.sender.train.help.Md5Maker;
import ctrip.android.train.utils.PubFun;
import ctrip.android.train.sender.train.help.ZipUtil;
import ctrip.android.train.utils.ConfigStore;
import ctrip.android.train.utils.TrainStringUtil;
import ctrip.android.train.view.util.Train6Util;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.dialog.CtripDialogHandleEvent;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JSDownLoadManager {
    private static JSDownLoadManager instance = null;
    /**
     * Caches file contents by file name. Only saveJSFileByZip and clearJSFileContentCache empty
     * it.
     */
    private static HashMap<String, String> jsFileContentMap = new HashMap();
    public static final String LOCAL_FILE_PATH = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/");
    /**
     * Resolves to a sibling of the app's files directory, with js files one level below it.
     */
    public static final String TRAIN_FILE_PATH = (CtripBaseApplication.getInstance().getFilesDir().getParent() + File.separator + "app_train");
    public static final String TRAIN_JS_FILE_PATH = (TRAIN_FILE_PATH + File.separator + "js" + File.separator);
    private Context context = null;
    private final String DEFAULT_APP_JS_VERSION = "20170815104650";
    private final String JS_VERSION_KEY = "train.js.version";
    private String sScriptUrl = "";
    private String sScriptVersion = "";

    private JSDownLoadManager() {
    }

    /**
     * Created lazily on the first call and reused after that.
     */
    public static JSDownLoadManager getInstance() {
        if (instance == null) {
            instance = new JSDownLoadManager();
        }
        return instance;
    }

    /**
     * Versions are equal-length digit strings, so comparing them as strings orders them like
     * numbers. sScriptVersion must be set before the asset install because saveJSFileByZip stores
     * it as the installed version.
     */
    public void init() {
        String jsVersion = getJSVersion();
        if (StringUtil.emptyOrNull(jsVersion) || jsVersion.compareTo(DEFAULT_APP_JS_VERSION) < 0) {
            this.sScriptVersion = DEFAULT_APP_JS_VERSION;
            installPackagesForAssets("third_res_train", "");
        }
    }

    public void clearJSFileContentCache() {
        jsFileContentMap.clear();
    }

    private void setJSVersion(String version) {
        ConfigStore.getInstance().setValue(JS_VERSION_KEY, version);
    }

    public String getJSVersion() {
        return ConfigStore.getInstance().getValue(JS_VERSION_KEY);
    }

    /**
     * In a test environment with the script core on and the tag "local", files are read raw from
     * external storage and never cached. Otherwise each file is read once, decoded, decompressed
     * and cached. An empty result is not cached, so the next call tries the disk again.
     */
    public String getJSFileContent(String fileName) {
        String tag = TrainDBUtil.getValueByKey("get_zua_from_tag");
        if (JSFactory.isUseJSCore && Env.isTestEnv() && "local".equalsIgnoreCase(tag)) {
            return readLocalJSFile(fileName);
        }
        if (!jsFileContentMap.containsKey(fileName)) {
            String fileStr = readJSFile(String.format("%s%s", TRAIN_JS_FILE_PATH, fileName), true);
            if (StringUtil.emptyOrNull(fileStr)) {
                return "";
            }
            jsFileContentMap.put(fileName, fileStr);
        }
        return jsFileContentMap.get(fileName);
    }

    /**
     * Reads the whole file in one read sized by available(). Compressed files go through
     * EncodeUtil.Decode and then ZipUtil.uncompress. Any failure yields an empty string.
     */
    private String readJSFile(String url, boolean isCompress) {
        String fileContent = "";
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
            byte[] bytes = new byte[fis.available()];
            fis.read(bytes);
            if (isCompress) {
                fileContent = new String(ZipUtil.uncompress(EncodeUtil.Decode(bytes)));
            } else {
                fileContent = new String(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return fileContent;
    }

    /**
     * Walks the asset tree from url. An asset that lists no children is treated as a package file
     * and installed.
     */
    private void installPackagesForAssets(String url, String fileName) {
        FileOutputStream fos = null;
        try {
            String[] fileList = CtripBaseApplication.getInstance().getAssets().list(url);
            if (fileList.length > 0) {
                String mUrl = url;
                for (String str : fileList) {
                    // The "station" and "lua" subtrees are skipped. mUrl is extended for the
                    // recursive call and cut back after it, so sibling paths do not pile up.
                    if (!str.equalsIgnoreCase("station") && !str.equalsIgnoreCase("lua")) {
                        mUrl = mUrl + "/" + str;
                        installPackagesForAssets(mUrl, str);
                        mUrl = mUrl.substring(0, mUrl.lastIndexOf('/'));
                    }
                }
            } else {
                File root = new File(TRAIN_FILE_PATH);
                if (!root.exists()) {
                    root.mkdir();
                }
                File jsdir = new File(TRAIN_JS_FILE_PATH);
                if (!jsdir.exists()) {
                    jsdir.mkdir();
                }
                byte[] trainBuffer = Train6Util.readAssetByte(url);
                // The copy is named by the text before the first dot, so "app.js.zip" becomes
                // "app". The copy is deleted once it has been unpacked.
                File trainJSFile = new File(jsdir, fileName.substring(0, fileName.indexOf(".")));
                fos = new FileOutputStream(trainJSFile);
                fos.write(trainBuffer);
                saveJSFileByZip(trainJSFile, "");
                trainJSFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Accepts only a 14-character integer string that is numerically greater than the stored
     * version. If the stored version is missing or not a number, parsing throws and the result is
     * false, so HTTP installs need a prior asset install.
     */
    private boolean checkScriptVersion(String version) {
        boolean isNewer = false;
        try {
            if (PubFun.isInteger(version) && version.length() == 14 && Long.parseLong(getJSVersion()) < Long.parseLong(version)) {
                isNewer = true;
            }
            return isNewer;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Fields are set before the thread starts because downLoadFile and saveJSFileByZip read them
     * rather than the arguments. The download and unpack run off the calling thread, and the
     * temporary zip is deleted afterwards.
     */
    public void installPackagesForHttp(Context mContext, String scriptUrl, String scriptVersion, final String md5) {
        if (checkScriptVersion(scriptVersion) && !StringUtil.emptyOrNull(scriptUrl)) {
            this.context = mContext;
            this.sScriptUrl = scriptUrl;
            this.sScriptVersion = scriptVersion;
            new Thread() {
                public void run() {
                    File file;
                    try {
                        file = JSDownLoadManager.this.downLoadFile();
                        if (file.exists()) {
                            JSDownLoadManager.this.saveJSFileByZip(file, md5);
                            file.delete();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }.start();
        }
    }

    private File downLoadFile() throws IOException {
        if (!this.sScriptUrl.startsWith("http")) {
            this.sScriptUrl = "http://" + this.sScriptUrl;
        }
        LogUtil.e("sScriptUrl:" + this.sScriptUrl);
        URL url = new URL(this.sScriptUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5000);
        InputStream inputStream = conn.getInputStream();
        File mFile = this.context.getFilesDir();
        // This path equals the files directory plus trainScript.zip, and each download overwrites
        // it.
        File file = new File((mFile.getParent() + File.separator + mFile.getName()) + File.separator + "trainScript.zip");
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        byte[] buf = new byte[1024];
        try {
            while (true) {
                int len = bis.read(buf);
                // read returns -1 at the end of the stream, which ends the copy loop.
                if (len <= 0) {
                    break;
                }
                fileOutputStream.write(buf, 0, len);
            }
        } finally {
            fileOutputStream.close();
            inputStream.close();
        }
        return file;
    }

    /**
     * Every entry is written flat into the js directory under its entry name. Entries that have
     * empty names or contain "../" or "..\" are skipped.
     */
    private void saveJSFileByZip(File file, String md5) {
        try {
            // An empty md5 skips the integrity check
            if (!StringUtil.emptyOrNull(md5) && !md5.equalsIgnoreCase(Md5Maker.getFileMD5Str(file))) {
                return;
            }
            ZipFile zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> en = zipFile.entries();
            while (true) {
                if (en.hasMoreElements()) {
                    ZipEntry zipEntry = (ZipEntry) en.nextElement();
                    String fileName = zipEntry.getName();
                    if (!StringUtil.emptyOrNull(fileName) && !fileName.contains("../") && !fileName.contains("..\\")) {
                        byte[] buffer = Train6Util.inputStream2Byte(zipFile.getInputStream(zipEntry));
                        File mFile = new File(TRAIN_FILE_PATH);
                        if (!mFile.exists()) {
                            mFile.mkdir();
                        }
                        File jsdir = new File(TRAIN_JS_FILE_PATH);
                        if (!jsdir.exists()) {
                            jsdir.mkdir();
                        }
                        FileOutputStream fos = new FileOutputStream(new File(jsdir, fileName));
                        fos.write(buffer);
                        fos.close();
                    }
                } else {
                    // The version is recorded only after all entries have been written. The cache
                    // is cleared so later reads pick up the new files.
                    setJSVersion(this.sScriptVersion);
                    clearJSFileContentCache();
                    zipFile.close();
                    // Only callers that pass an md5 trigger a script reload. The asset and
                    // pre-publish installs pass an empty string.
                    if (!StringUtil.emptyOrNull(md5)) {
                        JSFactory.instance().reLoadJS();
                        return;
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback runs exactly once on every path: at once when the config is invalid or not
     * newer, otherwise after the background download finishes or fails.
     */
    public void installPrePublishPackagesForHttp(Context mContext, final CtripDialogHandleEvent callback) {
        this.context = mContext;
        String tmpInfo = TrainDBUtil.getDictConfigValue("ctrip.config.train", "pre.publish.js");
        // The config value must be "version|url", splitting into exactly two parts.
        if (StringUtil.emptyOrNull(tmpInfo) || tmpInfo.split("\\|").length != 2) {
            callback.callBack();
            return;
        }
        this.sScriptVersion = tmpInfo.split("\\|")[0];
        this.sScriptUrl = tmpInfo.split("\\|")[1];
        if (checkScriptVersion(this.sScriptVersion) && !StringUtil.emptyOrNull(this.sScriptUrl)) {
            new Thread() {
                public void run() {
                    File file;
                    try {
                        file = JSDownLoadManager.this.downLoadFile();
                        if (file.exists()) {
                            JSDownLoadManager.this.saveJSFileByZip(file, "");
                            file.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        callback.callBack();
                    }
                }
            }.start();
        } else {
            callback.callBack();
        }
    }

    /**
     * Reads the file uncompressed from the external storage root and returns an empty string on
     * any failure.
     */
    private String readLocalJSFile(String fileName) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(String.format("%s%s", LOCAL_FILE_PATH, fileName));
            byte[] bytes = new byte[fis.available()];
            fis.read(bytes);
            String fileStr = new String(bytes);
            return fileStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
