/*
 * Stand-in for RongCloud IM (io.rong, RongCloud's chat SDK, an outside chat service that can't be had here): see
 * README. There is no RongCloud server, so connecting and sending report failure through their callbacks (on the
 * main thread); what the app registers is kept, and the conversation screens are the app's own, opened by uri.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Context appContext;
    private static String token;
    private static final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
    private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> messageTemplates =
            new HashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    // 记下用户的 token；没有融云服务器，连接总是失败
    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        RongIM.token = token;
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // This callback is always onError, so onSuccess never runs. RongIM's connect
                    // instead hands the token to RongCloud's server and calls onSuccess with the
                    // user id once the server accepts it.
                    callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
                }
            });
        }
    }

    public static void registerMessageType(Class<? extends MessageContent> messageContentClass) {
        messageTypes.add(messageContentClass);
    }

    // 按模板的 @ProviderTag 记下它显示的消息内容
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        messageTemplates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    // 打开应用的会话界面：rong://<包名>/conversation/<类型>?targetId=...&title=...
    public void startConversation(Context context, Conversation.ConversationType conversationType, String targetId,
                                  String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    // 没有融云服务器，消息发不出去
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(message, RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
                }
            });
        }
    }
}
