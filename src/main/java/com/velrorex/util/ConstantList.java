/*
 * Holds app-wide settings and mutable global state as static fields, such as service endpoints and
 * account values, the current city, the logged-in user, a sign-in flag and GPS flags. Alongside
 * them sit static helpers for cleaning SOAP text, checking phone numbers and prices, measuring
 * distance between coordinates, decoding and saving bitmaps, comparing times and pinging a host.
 * The mutable statics are shared across the process; for example, GetTravelListDao reads cityName
 * on every request. GetLongDistance is an instance method, unlike the other helpers, so it needs
 * an object to call it.
 */
package com.velrorex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ParseException;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.velrorex.tourist.vo.LoginUser;
import com.velrorex.wxapi.WXPayEntryActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/******************************************************
 * 描述：常数维护表<br>
 *******************************************************
 */
public class ConstantList {

    /**
     * 判断是否是debuge模式
     */
    public static class Config {
        /**
         * As a static final constant, its value is inlined wherever it is read, so changing it
         * means recompiling those readers.
         */
        public final static boolean DEVELOPER_MODE = false;
    }

    /**
     * 微信Activity
     */
    public static WXPayEntryActivity wxPayEntryActivity = null;

    /**
     * ws url
     */
    public static final String url = "http://ws.example/appWs";
    /**
     * 作业系统URL
     */
    public static final String packageurl = "http://service.example/";
    public static final String opcode = "YOUR_OPCODE";
    public static final String pswd = "YOUR_PASSWORD";

    public static final String sikeOpcode = "YOUR_SIKE_OPCODE";
    public static final String sikePwd = "YOUR_SIKE_PASSWORD";


    public static final String url_lyj = "http://otherws.example/otherWs";
    public static final String packageurl_lyj = "http://service.otherws.example/";
    public static final String opcode_lyj = "other";
    public static final String pswd_lyj = "YOUR_OTHER_PASSWORD";

    public static final String reamUrl = "www.app.example";

    /**
     * 是否签到
     */
    public static String atdSts = "0";

    /**
     * 支付url
     */
    public static final String pay_url = "http://wap.app.example/combinationPay.action?orderId=";

    //LocationUtil类中执行locationSts标识
    public static final int locationSts = 1;
    //构造位置更新最小间隔
    public static final int locationTime = 3000;

    /**
     * 当前城市
     */
    public static String cityName = "大连";
    public static String cityId = "40";

    /**
     * 当前登录用户
     */
    public static LoginUser user = null;

    /**
     * 是否启动了GPC定位
     */
    public static int gps_sts = 0;

    /**
     * 是否自动开启GPC定位
     */
    public static Boolean gps_dis_sts = true;

    /***
     * 是否自动显示GPS定位-
     */
    public static int gps_dis = 1;

    /** 定位成功，但未定位到城市  */
    public static int PanoramicSts = 2;

    /**
     * DEF_R is an earth radius in metres, so both distance methods return metres.
     */
    static double DEF_PI = 3.14159265359; // PI
    static double DEF_2PI = 6.28318530712; // 2*PI
    static double DEF_PI180 = 0.01745329252; // PI/180.0
    static double DEF_R = 6370693.5; // radius of earth

    /**
     * 读取图库相册数据字段
     */
    public static final String[] STORE_IMAGES = {
            MediaStore.Images.Media.DISPLAY_NAME, //显示名字
            MediaStore.Images.Media.LATITUDE, //纬度
            MediaStore.Images.Media.LONGITUDE, //经度
            MediaStore.Images.Media._ID, //Id
    };

    /**
     * @param str
     * XMl文档转String(去除空格，空值，判断是否是anyType{}格式)
     */
    public static String getString(String str) {
        // null, "" and ksoap2's "anyType{}" text for an empty element all return "" before any
        // regex runs. For example, "<b>Hi</b>&nbsp;!" becomes "Hi!".
        if (str != null && !"".equals(str) && !"anyType{}".equals(str)) {
            return StringFrmatHtml(str);
        } else {
            return "";
        }
    }

    /**
     * 验证手机号
     */
    public static Boolean valiTel(String tel) {
        Boolean b = false;
        try {
            // Any text that parses as a signed long passes, so "-5" and "0" give true, while null,
            // "", text with spaces and numbers too long for a long give false.
            long ltel = Long.valueOf(tel);
            b = true;
        } catch (Exception e) {
            b = false;
        }

        return b;
    }

    /**
     * @param text
     * 清空TextView
     */
    public static void setTextViewNull(TextView text) {
        // Hiding and then showing the view leaves it visible, so the net effect is empty text and
        // an empty tag on a visible view.
        text.setText("");
        text.setTag("");
        text.setVisibility(View.GONE);
        text.setVisibility(View.VISIBLE);
    }

    /***** 价格去掉小数 **********/
    public static String priceLoad(String price) {
        // "12.50" becomes "12", "12" is kept, "" becomes "0" and ".5" becomes "". Decimals are cut
        // off, not rounded, and a null price throws NullPointerException.
        if (!price.equals("") && price.indexOf(".") != -1) {
            price = price.substring(0, price.indexOf("."));
        } else {
            if (!price.equals("") && price.indexOf(".") == -1
                    && price.length() > 0) {

            } else {
                price = "0";
            }
        }

        return price;
    }

    /**
     * @param inputStr
     * 清除html类型标签（用于从服务器中获得的值）
     */
    public static String StringFrmatHtml(String inputStr) {
        // 去除网页上的标签
        String str = inputStr.replaceAll("<(.|\n)*?>", "");

        // The tag pattern spans newlines and stops at the first '>'. Entities are removed, not
        // decoded, so "a&nbsp;b" becomes "ab".
        str = str.replaceAll("&lt;", "");
        str = str.replaceAll("&gt;", "");
        str = str.replaceAll("&times;", "");
        str = str.replaceAll("&divide;", "");
        str = str.replaceAll("&quot;", "");
        str = str.replaceAll("&ndash;", "");
        str = str.replaceAll("&mdash;", "");
        str = str.replaceAll("&lsquo;", "");
        str = str.replaceAll("&rsquo;", "");
        str = str.replaceAll("&ldquo;", "");
        str = str.replaceAll("&rdquo;", "");
        str = str.replaceAll("&nbsp;", "");
        str = str.replaceAll("&deg;", "");
        str = str.replaceAll("&rarr;", "");

        return str;
    }

    /**
     * 获得缩放后的图片
     */
    public static Bitmap getDecodeStreamBitmap(Context context, int imageId,
                                               int scaleSize) {
        // inSampleSize scales the decode down: a value of 4 gives roughly a quarter of the width
        // and height. The finally block closes the raw stream even when decoding throws.
        InputStream inputStream = context.getResources().openRawResource(imageId);
        BitmapFactory.Options opt = new BitmapFactory.Options();

        opt.inJustDecodeBounds = false;
        opt.inSampleSize = scaleSize;
        Bitmap btp;
        try {
            btp = BitmapFactory.decodeStream(inputStream, null, opt);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return btp;
    }

    /**
     * 求得两点之间的近似距离
     */
    public static String GetShortDistance(double lon1, double lat1, double lon2,
                                          double lat2) {
        double ew1, ns1, ew2, ns2;
        double dx, dy, dew;
        double distance;
        // 角度转换为弧度
        ew1 = lon1 * DEF_PI180;
        ns1 = lat1 * DEF_PI180;
        ew2 = lon2 * DEF_PI180;
        ns2 = lat2 * DEF_PI180;
        // 经度差
        dew = ew1 - ew2;
        // 若跨东经和西经180 度，进行调整
        if (dew > DEF_PI)
            dew = DEF_2PI - dew;
        else if (dew < -DEF_PI)
            dew = DEF_2PI + dew;
        // Flat-earth approximation in which east-west distance is scaled by the cosine of the
        // first latitude. Worked example: (0,0) to (1,0) gives dx = 6370693.5 * 1 * 0.01745329252,
        // about 111189.58 m, and dy = 0.
        dx = DEF_R * Math.cos(ns1) * dew; // 东西方向长度
        dy = DEF_R * (ns1 - ns2); // 南北方向长度
        // 勾股定理求斜边长
        distance = Math.sqrt(dx * dx + dy * dy);
        // The fraction is dropped by cutting the text at the decimal point, so 111189.58 is
        // returned as "111189".
        return String.valueOf(distance).indexOf(".") != -1 ? String.valueOf(distance).substring(0, String.valueOf(distance).indexOf(".")) : String.valueOf(distance);
    }

    /**
     * 求得两点之间的大圆距离
     *
     * @param lon1
     * @param lat1
     * @param lon2
     * @param lat2
     * @return
     */
    public double GetLongDistance(double lon1, double lat1, double lon2,
                                  double lat2) {
        // Uses the spherical law of cosines and returns metres as an unrounded double. Two
        // identical points give a cosine of 1 and a distance of 0.
        double ew1, ns1, ew2, ns2;
        double distance;
        // 角度转换为弧度
        ew1 = lon1 * DEF_PI180;
        ns1 = lat1 * DEF_PI180;
        ew2 = lon2 * DEF_PI180;
        ns2 = lat2 * DEF_PI180;
        // 求大圆劣弧与球心所夹的角(弧度)
        distance = Math.sin(ns1) * Math.sin(ns2) + Math.cos(ns1) * Math.cos(ns2)
                * Math.cos(ew1 - ew2);
        // 调整到[-1..1]范围内，避免溢出
        if (distance > 1.0)
            distance = 1.0;
        else if (distance < -1.0)
            distance = -1.0;
        // 求大圆劣弧长度
        distance = DEF_R * Math.acos(distance);
        return distance;
    }

    /**
     * @param mContext 得到本机MAc地址
     */
    public static String getLocalMacAddressFromWifiInfo(Context mContext) {
        WifiManager wifi = (WifiManager) mContext
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();

        return (info.getMacAddress());
    }

    /**
     * 判断网络是否连接
     */
    public static Boolean verificationUrl(String url) throws IOException,
            InterruptedException {
        // 地址作为单独参数传入，避免被拆分成额外的命令参数
        Process p = Runtime.getRuntime().exec(
                new String[]{"ping", "-c", "1", String.valueOf(url)});
        int status = p.waitFor();
        if (status == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 对比时间
     *
     * @param time1
     * @param time2
     * @return
     */
    public static Boolean valiTime(String time1, String time2) {
        Boolean b = false;
        try {
            // 去除时间尾巴的数据
            String dd_1 = time1.substring(0, time1.indexOf("+"));
            String dd_2 = time2.substring(0, time2.indexOf("+"));

            // 切分日期，时间
            String[] ddStr1 = dd_1.split("T");
            String[] ddStr2 = dd_2.split("T");
            // With the "yyyy-MM-dd HH:mm" pattern, trailing seconds after the minutes are ignored
            // by parse.
            Date date1 = StringToDate(ddStr1[0] + " " + ddStr1[1],
                    "yyyy-MM-dd HH:mm");
            Date date2 = StringToDate(ddStr2[0] + " " + ddStr2[1],
                    "yyyy-MM-dd HH:mm");

            // long型
            long l = date1.getTime() - date2.getTime();
            long day = l / (24 * 60 * 60 * 1000);
            long hour = (l / (60 * 60 * 1000) - day * 24);
            long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long s = ((l / 1000) - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

            // Returns true when time1 is earlier than time2, or later by less than 21 minutes,
            // because the minute part is truncated. A gap of 20 min 59 s gives min 20 and returns
            // true, while 1 h 5 min gives hour 1 and returns false.
            if (day <= 0 && hour <= 0 && min <= 20) {
                b = true;
            } else {
                b = false;
            }

        } catch (Exception e) {
            // A missing "+" or "T", or a date that failed to parse (StringToDate returns null),
            // lands here and returns false.
            b = false;
        }

        return b;

    }

    /**
     * 字符串转Date
     *
     * @param dateStr
     * @param formatStr
     * @return
     */
    public static Date StringToDate(String dateStr, String formatStr) {
        // Uses the default locale. Unparsable text is printed and null is returned, so callers
        // must check the result.
        DateFormat dd = new SimpleDateFormat(formatStr);
        Date date = null;
        try {
            date = dd.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * @return 判断是否有SD卡
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so storage mounted read-only returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param bitmap
     * @param name
     * @return 保存图片到SD卡
     */
    public static String savePicture(Bitmap bitmap, String name) {
        // Writes name + ".jpg" under /sdcard/appPic/ at JPEG quality 100, replacing any file of
        // that name, and creates the folder if needed. Returns null when no storage is mounted or
        // the file cannot be created.
        OutputStream fout = null;

        // 获取SD卡下的文件夹
        String SDPATH = "/sdcard/appPic/";

        String filePath = null;

        // 判断sd卡是否存在
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Log.v("TestFile",
                    "SD card is not avaiable/writeable right now.");
            return null;
        }

        // If the folder cannot be created, opening the file below throws FileNotFoundException and
        // the method returns null.
        File file = new File(SDPATH);

        // 如果文件夹不存在，则建立文件夹
        if (!file.exists()) {
            file.mkdirs();
        }

        Date now = new Date();
        // 图片名字
        filePath = SDPATH + name + ".jpg";

        try {
            fout = new FileOutputStream(filePath);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            filePath = null;
        } finally {
            // Flush and close run whether or not writing succeeded. An IOException here is only
            // printed, and the path is still returned.
            try {
                if (fout != null) {
                    fout.flush();
                    fout.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return filePath;

    }


}
