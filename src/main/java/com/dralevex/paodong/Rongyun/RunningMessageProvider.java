/*
 * Renders RunningMessage items in the Rongyun chat list. newView inflates the item layout once and
 * stores its child views in a ViewHolder set as the view's tag. bindView reuses that holder, picks
 * a right or left bubble by message direction, and fills in distance, pace, duration, date and the
 * track map from the running record looked up by the message's extra id. Clicking an item maps
 * that remote id to a local record id and opens the run result screen. The conversation list shows
 * a fixed summary text for these messages.
 */
package com.dralevex.paodong.Rongyun;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity_new.RunResultActivity_new;
import com.dralevex.paodong.biz.RunBizService;
import com.dralevex.paodong.model.database.Running;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.ImageLoader;
import com.dralevex.paodong.utils.TimeUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Description : The customer item provider for render item view
 */
@ProviderTag(messageContent = RunningMessage.class
)
public class RunningMessageProvider extends IContainerItemProvider.MessageProvider<RunningMessage> {

    public class ViewHolder {
        RelativeLayout messageLayout;
        TextView distanceText;
        TextView paceText;
        TextView durationText;
        TextView dateText;
        ImageView mapImage;

    }


    @Override
    public void bindView(final View view, int i, RunningMessage runningMessage, UIMessage uiMessage) {
        // Relies on newView having stored the holder as the view's tag, so the view passed here
        // must come from newView.
        final ViewHolder holder = (ViewHolder) view.getTag();
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.messageLayout.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.messageLayout.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }
        String runningId = runningMessage.getExtra();
        // When the record is null or the load fails, the views keep whatever text they already
        // showed.
        RunBizService.getInstance().loadChatViewWithRunningId(runningId, new RunBizService.LoadCallback() {

            @Override
            public void loadSuccess(Running running) {
                if (running == null) {
                    return;
                }
                holder.distanceText.setText("您用跑动跑了" + CommonUtils.formatterDis(running.getDistance()) + "km");
                holder.paceText.setText("配速：" + CommonUtils.getFormatPaceString(running.getAvgPace()));
                // Running time is divided by 1000 before formatting, so it is held in milliseconds
                // and formatted in seconds; for example, 1,800,000 becomes 1800.
                holder.durationText.setText("用时：" + CommonUtils.getFormatTimeString(running.getRunningTime() / 1000L));
                holder.dateText.setText(TimeUtils.dateToString(running.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                ImageLoader.displayImageCenterCrop(view.getContext(), running.getTraceImgUrl(), holder.mapImage, R.drawable.icon_about_pao_dong);
            }

            @Override
            public void loadFailure() {

            }
        });

    }

    @Override
    public Spannable getContentSummary(RunningMessage runningMessage) {
        return new SpannableString("[跑动记录]");
    }

    @Override
    public void onItemClick(View view, int i, RunningMessage runningMessage, UIMessage uiMessage) {
        String runningId = runningMessage.getExtra();
        // Converts the remote id carried in the message to the local record id that the result
        // screen expects.
        String localId = RunBizService.getInstance().obtainRunningDtoByRemoteId(runningId).getId();
        view.getContext().startActivity(RunResultActivity_new.createIntent(view.getContext(), localId));
    }


    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // The layout is inflated with no parent, so the layout params of its root element are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_running_message, null);
        ViewHolder holder = new ViewHolder();
        holder.messageLayout = (RelativeLayout) view.findViewById(R.id.message);
        holder.distanceText = (TextView) view.findViewById(R.id.tv_distance);
        holder.paceText = (TextView) view.findViewById(R.id.tv_pace);
        holder.durationText = (TextView) view.findViewById(R.id.tv_duration);
        holder.dateText = (TextView) view.findViewById(R.id.tv_date);
        holder.mapImage = (ImageView) view.findViewById(R.id.iv_map);
        view.setTag(holder);
        return view;
    }


}
