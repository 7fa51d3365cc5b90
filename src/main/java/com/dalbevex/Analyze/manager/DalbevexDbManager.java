/*
 * Keeps analytics events in a local xUtils database and turns the stored rows into one JSON upload
 * message. init must run first: it records the context, creates the singleton with its Gson, and
 * opens the database into the static db field that save, find, findAll and clearDB use. save
 * stamps the device id and channel on an event before writing it. findAll reads each table in
 * eventClasses into an EventType group, and getAllToJson and both size methods are built on it.
 * Static helpers convert strings between encodings and unicode escape text.
 */
package com.dalbevex.Analyze.manager;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalbevex.Analyze.bean.NetMessage;
import com.dalbevex.Analyze.bean.events.BaseEvent;
import com.dalbevex.Analyze.bean.events.BillingEvent;
import com.dalbevex.Analyze.bean.events.CheckpointEvent;
import com.dalbevex.Analyze.bean.events.DeviceEvent;
import com.dalbevex.Analyze.bean.events.EventType;
import com.dalbevex.Analyze.bean.events.GradeEvent;
import com.dalbevex.Analyze.bean.events.LoginEvent;
import com.dalbevex.Analyze.bean.events.LogoutEvent;
import com.dalbevex.Analyze.bean.events.PropEvent;
import com.dalbevex.Analyze.bean.events.RegisterEvent;
import com.dalbevex.Analyze.bean.events.VirtualCoinEvent;
import com.dalbevex.Analyze.bean.filter.JsonExcludeStrategy;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DalbevexDbManager {

    /**
     * Set by init and read by save to look up the device id.
     */
    public static Context sContext;
    /**
     * Created on the first getInstance call and reused after that.
     */
    static DalbevexDbManager instance = null;
    /**
     * 数据库
     */
    private static DbManager db;
    /**
     * Built with JsonExcludeStrategy, so fields that strategy rejects are left out of getAllToJson
     * output.
     */
    Gson gson;

    /**
     * Tables read by findAll and dropped by clearDB, in this order, which is also the order of
     * groups in the uploaded message; an event class absent from this array can be saved but is
     * never read back or dropped here.
     */
    Class[] eventClasses = {BillingEvent.class, LoginEvent.class, LogoutEvent.class
            , RegisterEvent.class, DeviceEvent.class, CheckpointEvent.class
            , GradeEvent.class, PropEvent.class, VirtualCoinEvent.class};

    private DalbevexDbManager() {
        super();
        gson = new GsonBuilder().setExclusionStrategies(
                new JsonExcludeStrategy()).create();

    }

    public static DalbevexDbManager getInstance() {

        if (instance == null) {
            instance = new DalbevexDbManager();
        }
        return instance;
    }

    /**
     * Stores the context, creates the singleton, then opens the database; call it before any other
     * method, since those read db and sContext.
     */
    public static void init(Context context) {
        sContext = context;
        getInstance();
        initDb(context);
    }

    private static void initDb(Context context) {
        // xUtils needs its global init with the Application before x.getDb can build a database.
        x.Ext.init((Application) context.getApplicationContext());
        // The verifier delegates to the platform default HttpsURLConnection verifier, so host
        // checks behave as they would without it.
        x.Ext.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        // Database dalbevex_db at version 2; the upgrade listener is empty, so opening an older
        // version leaves existing tables as they are.
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("dalbevex_db").setDbVersion(2)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onDbOpened(DbManager db) {
                        // 开启WAL
                        db.getDatabase().enableWriteAheadLogging();
                    }
                }).setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    }
                });
        try {
            // A failure is only printed, which leaves db null for all later calls.
            db = x.getDb(daoConfig);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    protected void dbAdd() throws DbException {
    }


    /**
     * Overwrites deviceId and channel on the caller's event, then writes it; a database error is
     * logged and returns false instead of throwing, so callers should check the result.
     */
    public boolean save(BaseEvent ob) {
        LogUtils.i("saveBindingId:" + ob.type);
        ob.deviceId = Utiles.getDeviceId(sContext);
        ob.channel = GlobalParams.DALBEVEX_CHANNEL;
        try {
            return db.saveBindingId(ob);
        } catch (DbException e) {
            LogUtils.i("saveBindingId errpr:" + e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Drops each event table rather than deleting its rows; a failure on one table is printed and
     * the loop goes on with the next.
     */
    public void clearDB() {
        LogUtils.i("clearDB");
        for (Class clazz : eventClasses) {

            try {
                db.dropTable(clazz);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads every row of each class in eventClasses and wraps each non-empty table in one
     * EventType whose type comes from its first row. Empty tables and tables whose query throws
     * are skipped, so the result may be empty but is never null. For example, three LoginEvent
     * rows and nothing else give one group of type 2 holding three events.
     */
    public ArrayList<EventType<BaseEvent>> findAll() {
        ArrayList<EventType<BaseEvent>> events = new ArrayList<EventType<BaseEvent>>();
        for (Class clazz : eventClasses) {
            try {

                List<BaseEvent> list = db.selector(clazz).findAll();
                if (list != null && !list.isEmpty()) {
                    EventType<BaseEvent> eventType = new EventType<BaseEvent>();
                    eventType.addAll(list);
                    events.add(eventType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return events;
    }

    /**
     * The list stays null if the query throws, so callers must handle a null result.
     */
    public List<BaseEvent> find(Class clazz) {

        List<BaseEvent> list = null;
        try {
            list = db.selector(clazz).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds the upload body from findAll: an empty string when no table holds rows, otherwise a
     * NetMessage carrying the game id and every group, serialized through gson.
     */
    public String getAllToJson() {

        String eventsJson = "";
        ArrayList<EventType<BaseEvent>> events = findAll();
        if (!events.isEmpty()) {
            // resultContent, resultcode and reason stay null, and Gson omits null fields by
            // default, so they do not appear in the JSON.
            NetMessage netMessage = new NetMessage();
            netMessage.eventsList = events;
            netMessage.gameId = GlobalParams.DALBEVEX_GAME_ID;
            eventsJson = gson.toJson(netMessage);

        }
        return eventsJson;
    }

    /**
     * 将String转换为URL编码的utf-8文字
     *
     * @param xml
     * @return
     */
    public static String getUTF8XMLString(String xml) {
        // 转换Message编码
        StringBuffer sb = new StringBuffer();
        sb.append(xml);
        String xmlUTF8 = "";
        try {
            // new String(bytes) decodes with the default charset, which is UTF-8 on Android,
            // giving back the same text; URLEncoder then form-encodes it, so "a b&c" becomes
            // "a+b%26c".
            xmlUTF8 = java.net.URLEncoder.encode(
                    new String(sb.toString().getBytes("UTF-8")), "UTF-8");
            System.out.println("utf-8 编码：" + xmlUTF8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returns an empty string if the charset lookup throws.
        return xmlUTF8;
    }

    /**
     * unicode编码转为中文
     *
     * @param unicode
     * @return
     */
    private static String unicodeToCn(String unicode) {
        /** 以 \ u 分割，因为java注释也能识别unicode，因此中间加了一个空格 */
        String[] strs = unicode.split("\\\\u");
        String returnStr = "";
        // 由于unicode字符串以 \ u 开头，因此分割出的第一个字符是""。
        for (int i = 1; i < strs.length; i++) {
            returnStr += (char) Integer.valueOf(strs[i], 16).intValue();
        }
        return returnStr;
    }

    /**
     * 中文转unicode编码
     *
     * @param cn
     * @return
     */
    private static String cnToUnicode(String cn) {
        char[] chars = cn.toCharArray();
        String returnStr = "";
        for (int i = 0; i < chars.length; i++) {
            returnStr += "\\u" + Integer.toString(chars[i], 16);
        }
        return returnStr;
    }

    /**
     * 将字符串按默认编码取字节后以UTF-8重新解码
     */
    public static String toUTF8(String str) {
        // Returns the input unchanged if the charset name is rejected; a null input comes back as
        // null through changeCharSet.
        String result = str;
        try {
            result = changeCharSet(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 字符串编码转换的实现方法
     *
     * @param str        待转换编码的字符串
     * @param newCharset 目标编码
     * @return
     * @throws UnsupportedEncodingException
     */
    private static String changeCharSet(String str, String newCharset)
            throws UnsupportedEncodingException {
        // getBytes uses the default charset, so when that already matches the target, as UTF-8
        // does on Android, the text comes back unchanged.
        if (str != null) {
            // 用默认字符编码解码字符串。
            byte[] bs = str.getBytes();
            // 用新的字符编码生成字符串

            str = new String(bs, newCharset);
        }
        return str;
    }

    /**
     * Counts the tables that currently hold rows, running a full findAll on each call.
     */
    public int getEventTypeSize() {
        return findAll().size();


    }

    /**
     * Total rows across all event tables, also through a full findAll; for example, 3 login rows
     * and 2 device rows give 5.
     */
    public int getEventSize() {

        int size = 0;
        List<EventType<BaseEvent>> list = findAll();
        for (EventType<BaseEvent> baseEvent : list) {
            size += baseEvent.eventList.size();

        }

        return size;
    }
}
