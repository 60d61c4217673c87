/*
 * Runs a long-lived Android service that opens a WebSocket for the logged-in user when created. It
 * turns each incoming text message into a notification, a local broadcast, a badge refresh or a
 * forced logout. The listener parses text frames into BaseResultModel and passes them to
 * handleMessage. handleMessage picks a handling mode from the message type and records it, with
 * the target page and role flag, in instance fields that showNotify and the broadcast helpers then
 * read. These fields persist across messages, so a branch that leaves one unset reuses the value
 * from an earlier message. Bound clients receive an orderBinder that exposes the service instance.
 */
package com.garvoro.dd.bdb.Service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.NotificationUtils;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.WebSocket.WsManager;
import com.garvoro.dd.base.WebSocket.WsStatusListener;
import com.garvoro.dd.bdb.Activity.LoginUserActivity;
import com.garvoro.dd.bdb.Activity.MessageActivity;
import com.garvoro.dd.bdb.Model.WebMsgModel;
import com.garvoro.dd.qy.demand.activity.DemandAcceptApplyList;
import com.garvoro.dd.qy.demand.activity.DemandApplyMoney;
import com.garvoro.dd.qy.demand.activity.DemandInternalOrderDetail;
import com.garvoro.dd.qy.demand.activity.DemandInternalTodo;
import com.garvoro.dd.qy.demand.activity.DemandOrderDetails;
import com.garvoro.dd.qy.demand.activity.DemandWorkLog;
import com.garvoro.dd.qy.demand.activity.DemandWorkReportDetail;
import com.garvoro.dd.qy.demand.utils.ActivityCollector;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.privirix.badges.IconBadgeNumManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

//后台service
public class StatusService extends Service{
    //由绑定方设置的数据
    private String data="";
    //服务是否开启
    private boolean enabled=false;

    //通知数量
    int notifyCount=0;

    //通知处理方式（0弹出通知，1发送广播，2发送带数据的广播，3弹出通知并发送广播，4退出登录）
    private int notifyMode=0;
    //通知信息类型（订单相关，消息相关）
    private int notifyType;
    //接收广播名称
    private String receiverName = "";
    //通知主页标识
    private String pageTag="0";
    //是否发送新通知广播
    private boolean hasNotice = false;
    //是否需要更新徽章
    private boolean needBadgeRefresh = false;

    //websocket 管理工具
    private WsManager wsManager;
    //websocket状态监听器
    private WsStatusListener wsListener = new WsStatusListener(){
        @Override
        public void onOpen(Response response) {
            LogUtil.v("aria","WebSocket连接成功！");
            super.onOpen(response);
        }

        @Override
        public void onMessage(String text) {
            LogUtil.d("aria","WsManager-----onMessage");
            LogUtil.d("aria",text);
            //转成BaseResultModel
            BaseResultModel model=new Gson().fromJson(text,BaseResultModel.class);
            LogUtil.e("socket",model.getType()+" "+model.getResponse());
            handleMessage(model);
        }

        @Override
        public void onMessage(ByteString bytes) {
            LogUtil.d("aria","WsManager-----onMessage");
        }

        @Override
        public void onReconnect() {
            LogUtil.d("aria","服务器重连接中...");
        }

        @Override
        public void onClosing(int code, String reason) {
            LogUtil.d("aria","服务器连接关闭中...");
        }

        @Override
        public void onClosed(int code, String reason) {
            LogUtil.d("aria","服务器连接已关闭");
        }

        @Override
        public void onFailure(Throwable t, Response response) {
            LogUtil.d("aria","服务器连接失败");
        }
    };
    //用户数据存储
    private PreferenceOpenHelper prefs;
    //是否为服务方
    private boolean isProvider;
    //更新桌面标识数量
    private IconBadgeNumManager badgeManager;
    //根据推送信息签名不同推送不同的提醒
    private void handleMessage(BaseResultModel model){
        // Reset for every message. Types that no branch matches, including the four empty cashout
        // and worker branches, stay at mode 0 and are shown as a notification using the pageTag
        // and notifyType left from earlier messages.
        notifyMode = 0;
        if (model.getType().equals("notice_user_new_order")){
            notifyType = 0;
            pageTag = "order_detail";
            //通知订单列表添加完成
            sendReceiverBroadcast("orderAccepted");
            needBadgeRefresh = true;
        }else if(model.getType().equals("notice_dg_new_order")){
            notifyType = 1;
            pageTag = "order_detail";
            needBadgeRefresh = true;
        }else if(model.getType().equals("notice_dg_order_change")){
            notifyType = 1;
            pageTag = "order_detail";
            needBadgeRefresh = true;
        }else if(model.getType().equals("notice_dg_order_cancel")){
            notifyType = 1;
            pageTag = "order_detail";
            needBadgeRefresh = true;
        }else if(model.getType().equals("notice_dg_order_complete")){
            notifyType = 1;
            pageTag = "order_detail";
            needBadgeRefresh = true;
        }
        else if(model.getType().equals("notice_user_status_pay")){
            notifyType = 0;
            pageTag = "order_detail";
            needBadgeRefresh = true;
        }
        else if(model.getType().equals("notice_user_status_reject")){
            notifyType = 0;
            pageTag = "order_detail";
            needBadgeRefresh = true;
        }
        else if(model.getType().equals("notice_user_fee_change")){
            notifyType = 0;
            pageTag = "order_detail";
            needBadgeRefresh = true;
        }
        else if(model.getType().equals("notice_user_status_accept")){
            notifyType = 0;
            pageTag = "order_detail";
            needBadgeRefresh = true;
        //取现和工人审核结果不改变通知状态
        } else if (model.getType().equals("notice_cashout_success")){
        }else if(model.getType().equals("notice_cashout_fail")){
        }else if(model.getType().equals("notice_worker_success")){
        }else if(model.getType().equals("notice_worker_fail")){
        }
        else if(model.getType().equals("notice_dg_near_order")){
            // Mode 1 sends only the named broadcast, so no notification appears and notifyCount
            // does not change.
            notifyMode = 1;
            receiverName = "refreshOrder";
        }else if (model.getType().equals("notice_app_main_msg")){
            // Mode 2 forwards the raw response, as a string, in the broadcast's data extra.
            notifyMode = 2;
            receiverName = "newMessage";
        }
        //需求相关
        else if (model.getType().equals("notice_demand_worklog")){
            // The demand and provider branches set pageTag, and most set isProvider, but none sets
            // notifyType, which keeps its previous value.
            notifyMode = 0;
            pageTag = "worklog";
            isProvider = false;
            needBadgeRefresh = true;
        }
        else if (model.getType().equals("notice_demand_qht")){
            notifyMode = 0;
            pageTag = "detail";
            isProvider = false;
            needBadgeRefresh = true;
        }
        else if (model.getType().equals("notice_demand_check")){
            notifyMode = 0;
            pageTag = "check";
            isProvider = false;
            needBadgeRefresh = true;
        }
        else if(model.getType().equals("notice_demand_index_refresh")){
            notifyMode = 1;
            needBadgeRefresh = true;
        }
        else if(model.getType().equals("notice_demand_bid")){
            notifyMode = 0;
            pageTag = "detail";
            isProvider = false;
            needBadgeRefresh = true;
        }
        else if(model.getType().equals("notice_demand_reject")){
            notifyMode = 0;
            pageTag = "0";
            needBadgeRefresh = true;
        }
        else if(model.getType().equals("notice_demand_accept")){
            notifyMode = 0;
            pageTag = "0";
            needBadgeRefresh = true;
        }
        else if(model.getType().equals("notice_demand_payapply")){
            notifyMode = 0;
            pageTag = "money";
            isProvider = false;
            needBadgeRefresh = true;
        }
        else if(model.getType().equals("notice_provider_qht")){
            notifyMode = 0;
            pageTag = "detail";
            isProvider = true;
            needBadgeRefresh = true;
        }
        else if(model.getType().equals("notice_provider_selected")){
            notifyMode = 0;
            pageTag = "detail";
            isProvider = true;
            needBadgeRefresh = true;
        }
        else if(model.getType().equals("notice_provider_yq")){
            notifyMode = 0;
            pageTag = "detail";
            isProvider = true;
            needBadgeRefresh = true;
        }
        else if(model.getType().equals("notice_provider_checksp")){
            // Mode 3 shows a notification and then also sends a broadcast.
            notifyMode = 3;
            pageTag = "check";
            isProvider = true;
            needBadgeRefresh = true;
        }
        else if(model.getType().equals("notice_provider_payapplysp")){
            notifyMode = 3;
            pageTag = "money";
            needBadgeRefresh = true;
            isProvider = true;
        }
        else if(model.getType().equals("notice_provider_worklog_reply")){
            notifyMode = 3;
            pageTag = "worklog";
            isProvider = true;
            needBadgeRefresh = true;
        }
        else if(model.getType().equals("notice_qy_main_msg")){
            notifyMode = 2;
            receiverName = "qyNewMessage";
            needBadgeRefresh = true;
        }
        else if (model.getType().equals("notice_provider_payapply_success")){
            notifyMode = 3;
            pageTag = "money";
            isProvider = true;
            needBadgeRefresh = true;
        }
        //删除公司成员
        else if (model.getType().equals("notice_company_member_remove")){
            notifyMode = 0;
            pageTag = "memberRemove";
            needBadgeRefresh = true;
        }
        //公司成员增加
        else if (model.getType().equals("notice_company_member_add")){
            notifyMode = 0;
            pageTag = "detail";
            isProvider = true;
            needBadgeRefresh = true;
        }
        else if (model.getType().equals("notice_in_provider_yq")){
            notifyMode = 0;
            pageTag = "detail_paidan";
            isProvider = true;
            needBadgeRefresh = true;
        }else if(model.getType().equals("notice_user_logout")){
            //退出登录
            notifyMode = 4;
            // Mode 4 matches no dispatch branch below, so a logout shows no notification. All
            // activities are finished first. The login screen is then started with NEW_TASK, which
            // Android requires when a service starts an activity.
            ActivityCollector.finishAllActivity();
            Intent intent = new Intent(MainApp.getContext(), LoginUserActivity.class);
            intent.putExtra("reset", "reset");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        else if (model.getType().equals("notice_in_report_add")){
            notifyMode = 0;
            pageTag="report";
            needBadgeRefresh = true;
        }
        //更新未处理订单标识数量
        if (needBadgeRefresh) {
            // Runs before the dispatch below, so the badge check happens for notifying types as
            // well as for broadcast-only types that set the flag.
            BadgeManager.get().checkMsg();
        }
        Gson gson = new Gson();
        if (notifyMode == 0) {
            notifyCount++;
            hasNotice = true;
            // Serializing the response back to JSON and parsing it as WebMsgModel turns the
            // loosely typed response object into the model that showNotify reads.
            showNotify(gson.fromJson(gson.toJson(model.getResponse()), WebMsgModel.class), notifyCount, notifyType, pageTag);
        } else if (notifyMode == 1) {
            //仅发送广播
            sendReceiverBroadcast(receiverName);
        } else if (notifyMode == 2) {
            // The cast throws ClassCastException if the response did not parse as a JSON string.
            sendReceiverBroadcastWithData(receiverName, (String)model.getResponse());
        }else if (notifyMode == 3){
            //弹出通知并发送广播
            notifyCount++;
            hasNotice = true;
            showNotify(gson.fromJson(gson.toJson(model.getResponse()), WebMsgModel.class), notifyCount, notifyType, pageTag);
            sendReceiverBroadcast(receiverName);
        }
    }

    //发送本地广播
    private void sendReceiverBroadcast(String receiver){
        // All local broadcasts share this action, and receivers tell them apart by the receiver
        // extra. LocalBroadcastManager keeps delivery inside this app's process.
        Intent intent=new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("receiver",receiver);
        LocalBroadcastManager.getInstance(MainApp.getContext()).sendBroadcast(intent);
        // Resetting the mode here does not change the current dispatch, which has already chosen
        // its branch.
        notifyMode = 0;
    }
    //发送带数据的本地广播
    private void sendReceiverBroadcastWithData(String receiver,String data){
        Intent intent=new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("receiver",receiver);
        intent.putExtra("data",data);
        LocalBroadcastManager.getInstance(MainApp.getContext()).sendBroadcast(intent);
        notifyMode = 0;
    }

    //关联的Intent,返回IBinder
    @Override
    public IBinder onBind(Intent intent) {
        System.out.println("--onBind()--");
        // A new binder is returned for each bind, and each one leads back to this same service
        // instance.
        return new orderBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("--onCreate()--");
        // The preferences must exist before connectWebSocket runs, because it reads userId from
        // them to build the URL.
        prefs = new PreferenceOpenHelper(MainApp.getContext(),"user");
        //桌面标识数量工具类
        badgeManager = new IconBadgeNumManager();
        connectWebSocket();
    }
    //和服务器连接
    private void connectWebSocket(){
        // Stops and drops any previous manager before a new one is built, so an old connection is
        // not left open.
        if (wsManager != null) {
            wsManager.stopConnect();
            wsManager = null;
        }
        // OkHttp pings every 15 seconds to keep the socket alive and detect a dead peer. The
        // stored userId, or an empty string if none is stored, is appended to the URL path.
        wsManager = new WsManager.Builder(getBaseContext())
                .client(
                        new OkHttpClient().newBuilder()
                                .pingInterval(15, TimeUnit.SECONDS)
                                .retryOnConnectionFailure(true)
                                .build()
                )
                .needReconnect(true)
                .wsUrl("ws://ws.example:8080/BDBAPPServer/websocket//"+prefs.getString("userId",""))
                .build();
        wsManager.setWsStatusListener(wsListener);
        wsManager.startConnect();
    }

    //弹出通知，点击后打开对应页面
    public void showNotify(WebMsgModel msgModel, int notifyCount, int notifyType, String pageTag){
        // Casting the current time in milliseconds to int gives a request code that differs
        // between notifications. Each PendingIntent therefore stays separate instead of one being
        // matched and overwritten by FLAG_UPDATE_CURRENT.
        int requestCode = (int) System.currentTimeMillis();
        NotificationUtils notify = new NotificationUtils(this,notifyCount,R.mipmap.ic_logo_small,"电电有新通知");
        Intent intent;
        // The stored role decides which screen the check and detail pages open.
        String role = prefs.getString("role","");
        if (pageTag.equals("worklog")){
            intent = new Intent(this, DemandWorkLog.class);
            intent.putExtra("ordersid",msgModel.getOrdersid());
            intent.putExtra("isprovider",isProvider);
        }
        else if (pageTag.equals("check")){
            // Roles 5, 6 and 10 open DemandInternalTodo without extras; every other role opens
            // DemandAcceptApplyList for the order.
            if ("5".equals(role) || "6".equals(role) || "10".equals(role)){
                intent = new Intent(this, DemandInternalTodo.class);
            }
            else {
                intent = new Intent(this, DemandAcceptApplyList.class);
                intent.putExtra("ordersid",msgModel.getOrdersid());
                intent.putExtra("isprovider",isProvider);
            }
        }
        else if (pageTag.equals("money")){
            intent = new Intent(this, DemandApplyMoney.class);
            intent.putExtra("ordersid",msgModel.getOrdersid());
            intent.putExtra("isprovider",isProvider);
        }
        else if (pageTag.equals("detail")){
            // Role 8 opens DemandOrderDetails; any other role opens DemandInternalOrderDetail with
            // the same three extras.
            if (prefs.getString("role","").equals("8")) {
                intent = new Intent(this, DemandOrderDetails.class);
                intent.putExtra("isprovider",isProvider);
                intent.putExtra("ordersid", msgModel.getOrdersid());
                intent.putExtra("id", CommonUtils.getServie_id(this));
            }
            else {
                intent = new Intent(this, DemandInternalOrderDetail.class);
                intent.putExtra("isprovider",isProvider);
                intent.putExtra("ordersid", msgModel.getOrdersid());
                intent.putExtra("id", CommonUtils.getServie_id(this));
            }
        }
        else if (pageTag.equals("detail_paidan")){
            intent = new Intent(this, DemandInternalOrderDetail.class);
            intent.putExtra("isprovider",isProvider);
            intent.putExtra("ordersid",msgModel.getOrdersid());
            intent.putExtra("id",CommonUtils.getServie_id(this));
            // Same screen that non-8 roles get for detail, but opened with canscroll set to false.
            intent.putExtra("canscroll",false);
        }
        else if (pageTag.equals("memberRemove")){
            //不打开任何页面
            intent = null;
        }else if (pageTag.equals("report")){
            intent = new Intent(this, DemandWorkReportDetail.class);
            // The message's order id field is passed on as the report id.
            intent.putExtra("reportid",msgModel.getOrdersid());
        }
        else {
            // Fallback for order_detail, "0" and any other tag. MessageActivity receives the tag,
            // notifyType as a string and the order id.
            intent = new Intent(this, MessageActivity.class);
            intent.putExtra("tag",pageTag);
            intent.putExtra("type",String.valueOf(notifyType));
            intent.putExtra("orderid",msgModel.getOrdersid());
        }
        // A null intent, set only for memberRemove, gives a plain notification that opens nothing
        // when tapped.
        if (intent != null){
            // setFlags replaces any existing flags with SINGLE_TOP, so a copy of the screen
            // already on top is reused. NEW_TASK is then added, as Android requires when a service
            // starts an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notify.sendAndSetupIntent(msgModel.getTitle(),msgModel.getMsg(),pendingIntent,false);
        } else {
            notify.sendNotification(msgModel.getTitle(),msgModel.getMsg(),false);
        }
        // Both callers in handleMessage set hasNotice first, so a newNotice broadcast follows each
        // notification. The fields are then cleared for the next message.
        if (hasNotice){
            sendReceiverBroadcast("newNotice");
        }
        receiverName = "";
        hasNotice = false;
    }


    //每次通过startService()启动Service时都会被回调
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("--onStartCommand()--");
        // START_STICKY asks the system to recreate the service after it is killed, and recreation
        // runs onCreate, which reopens the WebSocket.
        return START_STICKY;  //此处为让Service始终在后台执行
    }

    @Override
    //所有客户端断开后被系统回调
    public boolean onUnbind(Intent intent) {
        System.out.println("--onUnbind()--");
        return super.onUnbind(intent);
    }

    //在该Service对象予以回收前被系统回调
    @Override
    public void onDestroy() {
        // wsManager is set in onCreate, so the socket is closed before the service goes away.
        wsManager.stopConnect();
        System.out.println("--onDestroy()--");
        super.onDestroy();
    }

    /**
     * 自定义的Binder类，用于onBind()回调中返回
     */
    public class orderBinder extends Binder{
        public StatusService getService(){    //获取Service实例，进而调用它的公开方法，或直接获取它的公开Field值(以实现数据交换)
            return StatusService.this;   //返回外界Activity的Service对象
        }

        /**
         * Stores a string from the bound client in the service's data field.
         */
        public void setData(String data){
            StatusService.this.data=data;
        }
    }

    /**
     * Callback a client may register to receive string data; it is held here and returned by the
     * getter.
     */
    private DataCallback dataCallback = null;

    public DataCallback getDataCallback() {
        return dataCallback;
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public interface DataCallback{
        void dataChanged(String data);
    }
}
