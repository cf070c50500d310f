/*
 * Static helpers that format and mask strings, parse a bracketed location string, build
 * form-encoded request bodies from integer maps, color parts of text, and fetch a server config
 * entry whose content is passed to a contact action. The config fetch runs asynchronously:
 * getSystemConfigByType enqueues a request through HttpManager's API, and the callback uses the
 * type id to pick which private helper gets the returned content (dialer, clipboard with dialog,
 * or an external app URI). All user-facing text comes from CommonUtil.getString, so the
 * application instance must exist before these methods run.
 */
package com.jalterel.loan.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.jalterel.loan.R;
import com.jalterel.loan.entity.BaseSuccessEntity;
import com.jalterel.loan.entity.SystemMsgEntity;
import com.jalterel.loan.net.HttpManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BizUtil {
    /**
     * Inserts splitChar after the fourth and sixth characters and drops anything past the eighth,
     * e.g. "12345678" with "/" gives "1234/56/78". Null or empty input is returned as is, and a
     * non-empty string shorter than eight characters throws StringIndexOutOfBoundsException.
     */
    public static String formatDateString(String time, String splitChar){
        String newTime=time;
        if (time!=null&&!"".equals(time)){
            newTime=time.substring(0, 4) + splitChar +
                    time.substring(4, 6) + splitChar + time.substring(6, 8);
        }
        return newTime;
    }

    /**
     * Takes the text between the first "[" and the last "]", splits it on commas and each part on
     * "=", and maps the first half to the second, e.g. "X[a=1,b=2]" gives {a=1, b=2}. Every part
     * must contain "=", otherwise reading ss[1] throws. Null or empty input gives an empty map.
     */
    public static Map<String, String> parseLoaction(String location) {
        Map<String, String> maps = new HashMap<String, String>();
        if (location != null && !"".equals(location)) {
            location = location.substring(location.indexOf("[") + 1,
                    location.lastIndexOf("]"));
            String[] strings = location.split(",");
            for (String str : strings) {
                String[] ss = str.split("=");
                // For a part like addressLines=[0:"Main St"], the brackets are stripped, the text
                // after the colon is taken, and its surrounding quotes are removed. That text,
                // Main St, becomes the key, while the value stays [0:"Main St"].
                if ("addressLines".equals(ss[0])) {
                    String newValue = ss[1].substring(1, ss[1].length() - 1);
                    String[] ns = newValue.split(":");
                    newValue = ns[1];
                    ss[0] = newValue.substring(1, newValue.length() - 1);
                }
                maps.put(ss[0], ss[1]);
            }
        }
        return maps;
    }

    /**
     * Returns the text between the first and second double quotes, e.g. a "Main St" b gives Main
     * St. The string must hold at least two quotes, otherwise a -1 index reaches substring and it
     * throws.
     */
    public static String getLocationString(String location) {
        return location.substring(location.indexOf("\"", 0) + 1,
                location.indexOf("\"",
                        location.indexOf("\"", 0) + 1));
    }

    /**
     * @功能说明:银行卡号中间星号隐藏 12345678901234->xxxxxxxxx1234
     */
    public static String getStarString(String s, int start, int end) {
        // Replaces characters start to end-1 with asterisks, e.g. "6222021234567890" with 4 and 12
        // gives "6222********7890". Both bounds must lie in 0 to length-1, so an end equal to the
        // length returns s unchanged, as does start >= end.
        if (start < s.length() && start >= 0 && end < s.length() && end >= 0) {
            if (start >= end) {
                return s;
            }

            StringBuilder builder = new StringBuilder();
            for (int i = start; i < end; i++) {
                builder.append("*");
            }

            return s.substring(0, start) + builder.toString() + s.substring(end, s.length());
        } else {
            return s;
        }
    }

    /**
     * @功能说明: 12345678901->12xxxxxx901
     */
    private static String getStarString2(String s, int beforeLength, int afterLength) {
        // Keeps beforeLength leading and afterLength trailing characters and stars the rest, e.g.
        // "13812345678" with 3 and 4 gives "138****5678". If the kept parts cover the whole
        // string, or either count is negative or not below the length, s is returned unchanged.
        if (beforeLength < s.length() && beforeLength >= 0 && afterLength < s.length() && afterLength >= 0) {
            if (beforeLength + afterLength >= s.length()) {
                return s;
            }

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < s.length() - beforeLength - afterLength; i++) {
                builder.append("*");
            }

            return s.substring(0, beforeLength) + builder.toString() + s.substring(s.length() - afterLength, s.length());
        } else {
            return s;
        }
    }

    /**
     * On a body with code 1 and non-null data, passes system_content to the handler for typeId:
     * "10" opens a chat URI, "12" a group URI, "14" copies with a dialog, "3" opens the dialer. A
     * missing body, another code, a type with no branch, or a transport failure shows a
     * network-error toast, and null data shows nothing. The context is used later in the callback,
     * so it must still be able to start activities and show dialogs then.
     */
    public static void  getSystemConfigByType(Context context,String typeId){
        HttpManager.getInstance().getApi().getSystemMsg(typeId,"15","1").enqueue(new Callback<BaseSuccessEntity<SystemMsgEntity>>() {
                    @Override
                    public void onResponse(Call<BaseSuccessEntity<SystemMsgEntity>> call, Response<BaseSuccessEntity<SystemMsgEntity>> response) {
                        BaseSuccessEntity<SystemMsgEntity> result = response.body();
                        if (result != null && result.getCode() == 1) {
                            SystemMsgEntity entity=result.getData();
                            if (entity!=null){
                                if ("10".equals(typeId)){
                                    openQQ(entity.getSystem_content(),context);
                                }else if ("12".equals(typeId)){
                                    openQun(entity.getSystem_content(),context);
                                }else if ("14".equals(typeId)){
                                    copyWeChatNumber(entity.getSystem_content(),context);
                                }else if ("3".equals(typeId)){
                                    callPhone(entity.getSystem_content(),context);
                                }else if ("4".equals(typeId)){
                                    entity.getSystem_content();
                                    setAgreement();
                                }else {
                                    ToastUtils.show(context,CommonUtil.getString(R.string.text_network_error));
                                }

                            }
                        } else {
                            ToastUtils.show(context, CommonUtil.getString(R.string.text_network_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseSuccessEntity<SystemMsgEntity>> call, Throwable t) {
                        ToastUtils.show(context, CommonUtil.getString(R.string.text_network_error));
                    }
                });
    }

    private static void setAgreement() {
    }

    /**
     * Same request fixed to type "10" with other arguments. Only a successful entry is acted on,
     * by opening the chat URI; other results and failures show no message.
     */
    public static void  getSystemConfigByType(Context context){
        HttpManager.getInstance().getApi().getSystemMsg("10","1","1").enqueue(new Callback<BaseSuccessEntity<SystemMsgEntity>>() {
            @Override
            public void onResponse(Call<BaseSuccessEntity<SystemMsgEntity>> call, Response<BaseSuccessEntity<SystemMsgEntity>> response) {
                BaseSuccessEntity<SystemMsgEntity> result = response.body();
                if (result != null && result.getCode() == 1) {
                    SystemMsgEntity entity=result.getData();
                    if (entity!=null){
                       openQQ(entity.getSystem_content(),context);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseSuccessEntity<SystemMsgEntity>> call, Throwable t) {

            }
        });
    }

    public static void customerPhoneNumber(TextView phoneNumber,String content){
        phoneNumber.setText(content);
    }
    /**
     * 调用通话功能
     * @param phoneNum
     */
    private static void callPhone(String phoneNum, Context context) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. No catch surrounds this call, so a device without a dialer throws from inside
        // the callback.
        Uri telUri = Uri.parse("tel:" + phoneNum);
        context.startActivity(new Intent(Intent.ACTION_DIAL, telUri));
    }

    private static void copyWeChatNumber(String content, final Context context){
        // The content is on the clipboard before the dialog appears, so it stays copied even if
        // the user cancels.
        ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
         //将文本内容放到系统剪贴板里
        cm.setText(content);
        // Showing the dialog needs a context that can host windows, such as an Activity. The
        // positive button hands off to openWeChat.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(CommonUtil.getString(R.string.text_apply_permission))
                .setMessage(CommonUtil.getString(R.string.text_weChat_number)+content+ CommonUtil.getString(R.string.text_copy_weChat_number))
                .setPositiveButton(CommonUtil.getString(R.string.text_open_weChat), new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openWeChat(context);
                    }
                })
                .setNegativeButton(CommonUtil.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private static void openWeChat(Context context){
        try {
            // Targets the package's launcher activity by explicit component.
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, and a missing
            // app raises ActivityNotFoundException, which is shown as a toast.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context,CommonUtil.getString(R.string.text_uninstall_weChat));
        }
    }

    /****************
     *
     * 发起手Q申请加群流程
     *
     * @param key 由官网生成的key
     ******************/
    private static void openQun(String key,Context context){
        Intent intent = new Intent();
        // The key is appended without encoding to the end of an already percent-encoded URL nested
        // in the URI. Any exception from starting the activity, not only a missing app, shows the
        // not-installed toast.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(context, CommonUtil.getString(R.string.text_uninstall_qq));
        }
    }

    /*
     * 跳转到qq聊天
     * @param qq  qqNumber
     */
    private static void openQQ(String qq, Context context) {
        try{
            // The number is concatenated into the uin query parameter without encoding. Any
            // exception from starting the activity is logged and reported as the app not being
            // installed.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin="+qq;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.show(context, CommonUtil.getString(R.string.text_uninstall_qq));
        }


    }

    /**
     * Packs the four listing parameters under fixed keys, in the map shape that getRequestBody
     * accepts.
     */
    public static HashMap<String,Integer> homeListRaw(int type, int pageNumber, int pageSize, int appStore) {
        HashMap<String,Integer> map=new HashMap<String,Integer>();
        map.put("type",type);
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);
        map.put("appStore",appStore);
        return map;
    }

    /**
     * Joins entries as key=value pairs separated by "&" in HashMap iteration order, so parameter
     * order is not fixed; e.g. {pageSize=10, type=1} yields "pageSize=10&type=1" or the reverse. A
     * null or empty map gives an empty body, and no URL encoding is applied.
     */
    public static RequestBody getRequestBody(HashMap<String,Integer> map){
        // 解析params
        StringBuffer params = new StringBuffer();
        String tempParams = "";
        if (null != map && map.size() > 0) {
            Iterator it = map.entrySet().iterator();
            while(it.hasNext()) {
                Map.Entry element = (Map.Entry) it.next();
                // 将参数存入params
                params.append(element.getKey()).append("=").append(element.getValue()).append("&");
            }
        }
        // The trailing "&" is trimmed only when something was appended, which keeps substring from
        // getting -1 on an empty buffer.
        if (params.length() > 0) {
            // 去掉末尾的"&"
            tempParams = params.substring(0, params.length() - 1);
        }

        return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), tempParams);
    }

    /**
     * Colors characters start to stop-1, which must lie within text; flag is a Spanned SPAN_*
     * constant. Color.parseColor throws IllegalArgumentException for a string it cannot parse,
     * such as anything that is not like "#ff0000".
     */
    public static SpannableStringBuilder getSpannableString(String text,String color,int start,int stop,int flag){
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(color));
        builder.setSpan(span,start,stop,flag);
        return builder;
    }

    /**
     * Wraps the text between "申请" and the full-width comma, and the text after "下款" up to the last
     * character, in red font tags, then parses the result as HTML. E.g. "申请100人，下款50人。" colors
     * "100人" and "50人". Every occurrence of each piece is replaced, and a missing comma makes
     * substring throw.
     */
    public static Spanned changeStringColor(String s){
       int commaIndex=s.indexOf("，");
        int applyIndex=s.indexOf("申请");
        int lendIndex=s.indexOf("下款");
        String applied=s.substring(applyIndex+2, commaIndex);
        String lent=s.substring(lendIndex+2, s.length()-1);
        return Html.fromHtml(s.replace(applied, "<font color='#ff0000'>" + applied + "</font>").replace(lent, "<font color='#ff0000'>" + lent + "</font>"));
    }




}
