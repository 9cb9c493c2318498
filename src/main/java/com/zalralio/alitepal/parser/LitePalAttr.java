package com.zalralio.alitepal.parser;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * assets/litepal.xml 的内容：数据库名、版本号和映射的实体类。
 * &lt;litepal&gt;&lt;dbname value="x"/&gt;&lt;version value="1"/&gt;&lt;list&gt;&lt;mapping class="..."/&gt;&lt;/list&gt;&lt;/litepal&gt;
 */
public class LitePalAttr {
    private static final String TAG = "LitePalAttr";
    private static final String CONFIG_FILE = "litepal.xml";
    private static LitePalAttr sInstance;

    private String dbName = "litepal";
    private int version = 1;
    private final List<String> classNames = new ArrayList<>();

    public static synchronized LitePalAttr getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LitePalAttr();
            sInstance.parse(context);
        }
        return sInstance;
    }

    private void parse(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("dbname".equals(name)) {
                        dbName = parser.getAttributeValue(null, "value");
                    } else if ("version".equals(name)) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                    } else if ("mapping".equals(name)) {
                        classNames.add(parser.getAttributeValue(null, "class").trim());
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Log.e(TAG, "读取 " + CONFIG_FILE + " 失败: " + e);
        }
        if (!dbName.endsWith(".db")) {
            dbName = dbName + ".db";
        }
    }

    public String getDbName() {
        return dbName;
    }

    public int getVersion() {
        return version;
    }

    public List<String> getClassNames() {
        return classNames;
    }
}
